/*
 * Looks up the icon, open button, date header, title and background of one suggestion row by id
 * once per holder. SuggestionAdapter then sets images, text, visibility, margins and tint on these
 * fields at bind time.
 */
package rk.android.app.pixelsearch.activities.adapter.suggestion;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import rk.android.app.pixelsearch.R;

public class SuggestionViewHolder extends RecyclerView.ViewHolder
{

    public ImageView icon, open;
    public TextView header_title, title;
    public RelativeLayout background;

    public SuggestionViewHolder(View itemView)
    {
        super(itemView);

        this.icon = itemView.findViewById(R.id.icon);
        this.open = itemView.findViewById(R.id.open);
        this.header_title = itemView.findViewById(R.id.header_title);
        this.title = itemView.findViewById(R.id.title);
        this.background = itemView.findViewById(R.id.background);
    }
}
