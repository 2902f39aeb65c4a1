/*
 * Finds the views of one list_inline_search row once, so the adapter can bind data and attach
 * listeners through fields. header, headerIcon, headerTitle and headerBackground make up the app
 * header that launches the app. title, icon and background make up the tappable result body.
 */
package rk.android.app.pixelsearch.activities.adapter.inlinesearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import rk.android.app.pixelsearch.R;

public class InLineSearchViewHolder extends RecyclerView.ViewHolder {
    public TextView header, headerTitle, title;
    public ImageView headerIcon, icon, option;
    public RelativeLayout background, headerBackground;

    public InLineSearchViewHolder(View itemView) {
        super(itemView);
        header = itemView.findViewById(R.id.header);
        headerBackground = itemView.findViewById(R.id.header_background);
        headerTitle = itemView.findViewById(R.id.header_title);
        headerIcon = itemView.findViewById(R.id.header_icon);

        title = itemView.findViewById(R.id.title);
        icon = itemView.findViewById(R.id.icon);
        option = itemView.findViewById(R.id.option);
        background = itemView.findViewById(R.id.background);
    }
}
