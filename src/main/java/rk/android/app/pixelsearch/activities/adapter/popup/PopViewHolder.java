package rk.android.app.pixelsearch.activities.adapter.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import rk.android.app.pixelsearch.R;

/**
 * Looks up the list_pop_up views once per holder. background carries the row's popup shape.
 */
public class PopViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageView icon;
    public View background;

    public PopViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        icon = itemView.findViewById(R.id.icon);
        background = itemView.findViewById(R.id.background);
    }
}
