/*
 * Shows Search entries, one per app package, in three modes. In quick mode rows use
 * list_search_quick and only the icon is bound. Otherwise rows use list_search with a title made
 * of a prefix plus the app name; the settings mode also shows hide and reorder controls. Row
 * backgrounds depend on position and flip when the bottom-search preference is on. Icons load in
 * the background through TaskRunner and are cached per package. As the ItemMoveCallback contract,
 * the adapter reorders rows on drag and calls onOrderUpdate on the listener after a drop or a
 * removal.
 */
package rk.android.app.pixelsearch.activities.adapter.search;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Icon;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.database.search.Search;
import rk.android.app.pixelsearch.helper.TaskRunner;
import rk.android.app.pixelsearch.helper.sync.icon.LoadIconTask;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.Utils;

public class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> implements ItemMoveCallback.ItemTouchHelperContract {
    List<Search> list;
    ItemClickListener listener;
    /**
     * Maps package name to loaded Icon. Entries are only added, so once a package's icon has
     * arrived, later binds reuse it without a new load.
     */
    HashMap<String, Icon> icons;
    Context context;
    PackageManager packageManager;
    /**
     * The settings constructor leaves isBottomSearch and isQuickSearch false and foregroundColor
     * 0, so settings rows always use top-down order with no tint.
     */
    boolean isBottomSearch = false, isSettings = false, isQuickSearch = false;
    int foregroundColor = 0;

    public SearchAdapter(Context context, int foregroundColor, boolean isQuickSearch) {
        list = new ArrayList<Search>();
        icons = new HashMap<String, Icon>();
        this.context = context;
        packageManager = context.getPackageManager();
        this.foregroundColor = foregroundColor;
        // The preference is read once, so a later change only takes effect in a new adapter.
        this.isBottomSearch = new PreferenceManager(context).isBottomSearchResult();
        this.isQuickSearch = isQuickSearch;
    }

    public SearchAdapter(Context context, boolean isSettings) {
        list = new ArrayList<Search>();
        icons = new HashMap<String, Icon>();
        this.context = context;
        packageManager = context.getPackageManager();
        this.isSettings = isSettings;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate((isQuickSearch ? R.layout.list_search_quick : R.layout.list_search), parent, false);
        SearchViewHolder vh = new SearchViewHolder(v);

        // The listener receives the icon view and a position, not the Search itself; it gets the
        // item through get or getList.
        v.setOnClickListener(view -> listener.onItemClick(vh.icon, vh.getBindingAdapterPosition()));

        v.setOnLongClickListener(view -> listener.onItemLongClick(vh.icon, vh.getBindingAdapterPosition()));

        // The hide listener is attached only outside quick mode, and onBindViewHolder also touches
        // hide only outside quick mode.
        if (!isQuickSearch) {
            vh.hide.setOnClickListener(view -> listener.onHide(vh.getBindingAdapterPosition()));
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        final Search search = get(position);
        if (!isQuickSearch) {
            if (isSettings) {
                // The title is set to a prefix here and the app name is appended below, giving
                // prefix followed by name.
                holder.title.setText(context.getString(R.string.image_desc));
                holder.hide.setVisibility(View.VISIBLE);
                holder.reorder.setVisibility(View.VISIBLE);

                // A visible entry shows ic_show and a hidden one shows ic_hide.
                if (search.isVisible) {
                    holder.hide.setImageResource(R.drawable.ic_show);
                } else {
                    holder.hide.setImageResource(R.drawable.ic_hide);
                }
            } else {
                holder.title.setText(context.getString(R.string.search_prefix));
                holder.hide.setVisibility(View.GONE);
                holder.reorder.setVisibility(View.GONE);
            }

            holder.title.append(Utils.getNameFromPackageName(context, search.packageName));

            // The first branch picks the leading row, the second the trailing row. Normal order
            // with 3 rows: 0 top, 1 middle, 2 bottom. Bottom mode with 3 rows: 2 top, 1 middle, 0
            // bottom. With one row, position 0 matches the first branch and gets the single
            // _background_list shape.
            if ((position == 0 && !isBottomSearch) || (position == getItemCount() - 1 && isBottomSearch)) {
                if (!isSettings) {
                    // INVISIBLE keeps the header's space in the leading row, while GONE in the
                    // other rows removes it. Settings mode leaves the header's visibility
                    // unchanged here.
                    holder.header.setVisibility(View.INVISIBLE);
                }

                if (list.size() == 1) {
                    holder.background.setBackgroundResource(R.drawable._background_list);
                } else {
                    holder.background.setBackgroundResource(R.drawable._background_list_top);
                }
            } else if ((position == getItemCount() - 1 && !isBottomSearch) || (position == 0 && isBottomSearch)) {
                holder.header.setVisibility(View.GONE);
                holder.background.setBackgroundResource(R.drawable._background_list_bottom);
            } else {
                holder.header.setVisibility(View.GONE);
                holder.background.setBackgroundResource(R.drawable._background_list_middle);
            }

            // Only the background is tinted, and only when a non-zero colour was given.
            if (foregroundColor != 0) {
                holder.background.setBackgroundTintList(ColorStateList.valueOf(foregroundColor));
            }
        }

        // Icons are loaded in the background and cached by package. A load that finishes after
        // the holder was bound to another row only fills the cache.
        holder.icon.setTag(search);
        // While a load is still pending the package is not yet in the map, so binding the same
        // package again before it finishes starts another load; the later result simply overwrites
        // the map entry. The tag check uses identity with this Search object.
        if (!icons.containsKey(search.packageName)) {
            new TaskRunner().executeAsync(new LoadIconTask(context.getPackageManager(), new PreferenceManager(context), search.packageName, result -> {
                icons.put(search.packageName, (Icon) result);
                if (holder.icon.getTag() == search) holder.icon.setImageIcon((Icon) result);
            }));
        } else {
            holder.icon.setImageIcon(icons.get(search.packageName));
        }
    }

    public Search get(int pos) {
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

    public void setDataList(List<Search> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * After the removal notice, the neighbour that may now hold an edge role is rebound. Example
     * with 3 rows: removing row 2 leaves size 2, so pos equals size and row 1 rebinds to the
     * bottom shape. Removing row 0 rebinds the new row 0 to the top shape. The listener is then
     * told the order changed.
     */
    public void removeItem(int pos) {
        list.remove(pos);
        notifyItemRemoved(pos);
        if (pos < list.size()) {
            notifyItemChanged(pos);
        }
        if (pos == list.size() && !list.isEmpty()) {
            notifyItemChanged(pos - 1);
        }
        listener.onOrderUpdate();
    }

    public void setItem(Search search, int pos) {
        list.set(pos, search);
        notifyItemChanged(pos);
    }

    public void addItem(Search search) {
        list.add(search);
        // getItemCount is read after the add, so it reports the new last index.
        notifyItemInserted(getItemCount() - 1);
    }

    public List<Search> getList() {
        return list;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Adjacent swaps shift the dragged item one step at a time, so the rows in between keep their
     * relative order. Example: [A,B,C] moved from 0 to 2 becomes B,A,C, then B,C,A. Backgrounds
     * are not rebound here, only the move is reported.
     */
    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }

        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onRowSelected(SearchViewHolder myViewHolder) {
    }

    /**
     * When the drag ends, a full rebind redraws every position-based background and header, and
     * then the listener is told the order changed.
     */
    @Override
    public void onRowClear(SearchViewHolder myViewHolder) {
        notifyDataSetChanged();
        listener.onOrderUpdate();
    }


    /**
     * onHide receives the position of the tapped hide control. onOrderUpdate follows removeItem
     * and the end of each drag.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int pos);

        boolean onItemLongClick(View view, int pos);

        void onHide(int pos);

        void onOrderUpdate();
    }
}
