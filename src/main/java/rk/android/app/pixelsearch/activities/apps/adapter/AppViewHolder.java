/*
 * Holds the views of one list_app2 row, looked up once by id when the holder is made so each bind
 * reuses them.
 */
package rk.android.app.pixelsearch.activities.apps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import rk.android.app.pixelsearch.R;

/**
 * Views of one list_app2 row. option_block shows the hide/show state in blocklist mode.
 */
public class AppViewHolder extends RecyclerView.ViewHolder {

    public TextView title, info;
    public ImageView icon, option_block;
    public RelativeLayout background;

    /**
     * findViewById gives null for any id the inflated layout lacks, so this holder must be built
     * on list_app2.
     */
    public AppViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        icon = itemView.findViewById(R.id.icon);
        info = itemView.findViewById(R.id.info);
        option_block = itemView.findViewById(R.id.option_block);
        background = itemView.findViewById(R.id.background);
    }
}
