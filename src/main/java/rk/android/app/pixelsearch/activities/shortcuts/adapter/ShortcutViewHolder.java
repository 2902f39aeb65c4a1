/*
 * Holds the views of one shortcut row, looked up once when the holder is created, so the adapter
 * can rebind them without repeating the lookups.
 */
package rk.android.app.pixelsearch.activities.shortcuts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;

import rk.android.app.pixelsearch.R;

/**
 * Views of one list_shortcut row. first_row is the group header shown above a group's first row.
 */
public class ShortcutViewHolder extends RecyclerView.ViewHolder {

    public TextView first_row, title;
    public ImageView icon, open, delete, undo;
    public MaterialSwitch toggle;
    public RelativeLayout background;

    /**
     * Each field is found by id inside itemView; an id missing from the inflated layout leaves
     * that field null.
     */
    public ShortcutViewHolder(View itemView) {
        super(itemView);
        first_row = itemView.findViewById(R.id.first_row);
        title = itemView.findViewById(R.id.title);
        icon = itemView.findViewById(R.id.icon);
        open = itemView.findViewById(R.id.open);
        delete = itemView.findViewById(R.id.delete);
        undo = itemView.findViewById(R.id.undo);
        toggle = itemView.findViewById(R.id.toggle);
        background = itemView.findViewById(R.id.background);
    }
}
