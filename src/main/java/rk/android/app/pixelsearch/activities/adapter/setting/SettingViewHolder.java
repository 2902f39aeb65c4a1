/*
 * Looks up the views of one settings row by id once, when the holder is built, so SettingAdapter
 * can bind, tint and attach click listeners without searching the layout again. The header field
 * maps to the first_row id, and back_settings wraps the button that opens the settings app.
 */
package rk.android.app.pixelsearch.activities.adapter.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import rk.android.app.pixelsearch.R;

public class SettingViewHolder extends RecyclerView.ViewHolder
{

    public ImageView icon, settings, open;
    public TextView title, header;
    public RelativeLayout background, back_settings;

    public SettingViewHolder(View itemView)
    {
        super(itemView);

        this.icon = itemView.findViewById(R.id.icon);
        this.settings = itemView.findViewById(R.id.settings_icon);
        this.open = itemView.findViewById(R.id.open);
        this.title = itemView.findViewById(R.id.title);
        this.header = itemView.findViewById(R.id.first_row);
        this.background = itemView.findViewById(R.id.background);
        this.back_settings = itemView.findViewById(R.id.back_settings);
    }
}
