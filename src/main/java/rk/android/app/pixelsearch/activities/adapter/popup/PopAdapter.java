/*
 * Binds PopItem entries to list_pop_up rows for a popup list. Each row shows a title and either a
 * drawable resource or an app Icon, with padding and icon background chosen by the kind of icon.
 * The row background is chosen by position: top, middle or bottom shape. A row tap passes the item
 * and its current position to the listener, which must be set first.
 */
package rk.android.app.pixelsearch.activities.adapter.popup;

import android.content.Context;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.database.popup.PopItem;
import rk.android.app.pixelsearch.utils.Utils;

public class PopAdapter extends RecyclerView.Adapter<PopViewHolder> {
    List<PopItem> list;
    ItemClickListener listener;
    Context context;

    public PopAdapter(Context context) {
        list = new ArrayList<PopItem>();
        this.context = context;
    }

    @Override
    public PopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_pop_up, parent, false);
        PopViewHolder vh = new PopViewHolder(v);

        // The whole row is the click target. The position is read when the tap happens, so
        // recycled holders report their current row.
        v.setOnClickListener(v1 -> listener.onItemClick(get(vh.getBindingAdapterPosition()), vh.getBindingAdapterPosition()));

        return vh;
    }

    @Override
    public void onBindViewHolder(PopViewHolder holder, int position) {
        final PopItem item = get(position);
        holder.title.setText(item.title);
        int p;
        // DEFAULT_ICON marks items with no resource icon; those items show appIcon instead.
        if (item.icon != PopItem.DEFAULT_ICON) {
            p = Utils.getDP(context, 3);
            holder.icon.setImageResource(item.icon);
            holder.icon.setPadding(p, p, p, p);
            holder.icon.setBackground(null);
        } else {
            // Adaptive icons get no padding and no background. Other app icons get 4dp padding on
            // a circle background. The drawable is loaded here only to test its type; setImageIcon
            // below loads it again for display.
            if (item.appIcon.loadDrawable(context) instanceof AdaptiveIconDrawable) {
                p = Utils.getDP(context, 0);
                holder.icon.setBackground(null);
            } else {
                p = Utils.getDP(context, 4);
                holder.icon.setBackgroundResource(R.drawable._background_circle);
            }
            holder.icon.setImageIcon(item.appIcon);
        }

        // Each branch sets p, so this call decides the final padding for every row: 3, 0 or 4 dp.
        holder.icon.setPadding(p, p, p, p);

        // Example with 3 items: row 0 gets top2, row 1 gets middle and row 2 gets bottom. With 1
        // item, row 0 gets the single top shape and the bottom branch is never reached.
        if (position == 0) {
            if (list.size() == 1) {
                holder.background.setBackgroundResource(R.drawable._background_popup_top);
            } else {
                holder.background.setBackgroundResource(R.drawable._background_popup_top2);
            }
        } else if (position == getItemCount() - 1) {
            holder.background.setBackgroundResource(R.drawable._background_popup_bottom);
        } else {
            holder.background.setBackgroundResource(R.drawable._background_popup_middle);
        }
    }

    public PopItem get(int pos) {
        return list.get(pos);
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list reference; clearList then empties that same list.
     */
    public void setDataList(List<PopItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(PopItem popItem, int pos);
    }
}
