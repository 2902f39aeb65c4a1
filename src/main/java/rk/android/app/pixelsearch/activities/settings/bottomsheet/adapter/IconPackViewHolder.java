/*
 * Looks up the item_icon_pack views once per holder, so the adapters can bind icon, title and info
 * directly.
 */
package rk.android.app.pixelsearch.activities.settings.bottomsheet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import rk.android.app.pixelsearch.R;

/**
 * Views of item_icon_pack, shared by the bottom-sheet adapters.
 */
public class IconPackViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title, info;

    /**
     * findViewById gives null for any id the inflated layout lacks.
     */
    public IconPackViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
        info = itemView.findViewById(R.id.info);
    }
}
