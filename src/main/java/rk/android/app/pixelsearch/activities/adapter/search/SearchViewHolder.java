/*
 * Holds the views of one search row for SearchAdapter. header is the first_row view, made
 * invisible or gone depending on position. hide and reorder are the settings-mode controls the
 * adapter shows or removes, and background takes the position-based shape and tint.
 */
package rk.android.app.pixelsearch.activities.adapter.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import rk.android.app.pixelsearch.R;

public class SearchViewHolder extends RecyclerView.ViewHolder {
    public View header;
    public ImageView icon;
    public TextView title;
    public ImageView hide, reorder;
    public RelativeLayout background;

    public SearchViewHolder(View itemView) {
        super(itemView);
        header = itemView.findViewById(R.id.first_row);
        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
        hide = itemView.findViewById(R.id.hide);
        reorder = itemView.findViewById(R.id.reorder);
        background = itemView.findViewById(R.id.background);
    }
}
