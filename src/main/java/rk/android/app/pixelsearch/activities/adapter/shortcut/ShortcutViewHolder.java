/*
 * Finds the header, icon, title, open and background views of one shortcut row by id once per
 * holder. ShortcutAdapter then sets their text, images, visibility and tint on each bind.
 */
package rk.android.app.pixelsearch.activities.adapter.shortcut;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import rk.android.app.pixelsearch.R;

public class ShortcutViewHolder extends RecyclerView.ViewHolder
{

    public TextView header, title;
    public ImageView icon, open;
    public RelativeLayout background;

    public ShortcutViewHolder(View itemView)
    {
        super(itemView);

        this.header = itemView.findViewById(R.id.first_row);
        this.icon = itemView.findViewById(R.id.icon);
        this.title = itemView.findViewById(R.id.title);
        this.open = itemView.findViewById(R.id.open);
        this.background = itemView.findViewById(R.id.background);
    }
}
