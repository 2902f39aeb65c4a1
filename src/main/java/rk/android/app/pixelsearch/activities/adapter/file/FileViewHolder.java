/*
 * Holds the child views of one file row, looked up once by id from the inflated list_file layout
 * so FileAdapter can set them on every bind without searching again. The header comes from the
 * first_row id, and the nested RecyclerView from list shows the handler apps while the row's File
 * is selected. All fields are public and assigned in the constructor.
 */
package rk.android.app.pixelsearch.activities.adapter.file;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import rk.android.app.pixelsearch.R;

public class FileViewHolder extends RecyclerView.ViewHolder {

    public TextView header;
    public ImageView icon, thumbnail, app1, more, expand;
    public TextView title;
    public LinearLayout background;
    public RecyclerView recyclerView;
    public MaterialCardView icon_card, thumbnail_card;

    public FileViewHolder(View itemView) {
        super(itemView);

        header = itemView.findViewById(R.id.first_row);
        icon = itemView.findViewById(R.id.icon);
        icon_card = itemView.findViewById(R.id.icon_card);
        thumbnail_card = itemView.findViewById(R.id.thumbnail_card);
        thumbnail = itemView.findViewById(R.id.thumbnail);
        more = itemView.findViewById(R.id.more);
        title = itemView.findViewById(R.id.title);
        app1 = itemView.findViewById(R.id.app1);
        expand = itemView.findViewById(R.id.expand);
        background = itemView.findViewById(R.id.background);
        recyclerView = itemView.findViewById(R.id.list);

    }

}
