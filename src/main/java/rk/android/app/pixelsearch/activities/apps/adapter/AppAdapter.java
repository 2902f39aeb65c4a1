/*
 * Backs the app list with two lists: originalApps holds the full data given to setDataList, and
 * apps holds what is shown, which the filter swaps for matches taken from originalApps. Each bound
 * row gets the app name, an icon loaded asynchronously, a rounded background chosen by the row's
 * place in the list, and an info line. In block-list mode that line shows blocked, pinned or
 * opened state from the rank; otherwise it shows the app's shortcut count. Row clicks go to the
 * ItemClickListener by position, so setListener must be called before the user can tap a row.
 */
package rk.android.app.pixelsearch.activities.apps.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Icon;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.constants.Constants;
import rk.android.app.pixelsearch.database.app.App;
import rk.android.app.pixelsearch.database.shortcuts.ShortcutRepository;
import rk.android.app.pixelsearch.helper.TaskRunner;
import rk.android.app.pixelsearch.helper.sync.icon.LoadAppIconTask;
import rk.android.app.pixelsearch.manager.PreferenceManager;

public class AppAdapter extends RecyclerView.Adapter<AppViewHolder> implements Filterable {

    /**
     * The rows currently shown. After a non-empty filter this is a separate list of matches; with
     * no filter it is the originalApps list itself.
     */
    List<App> apps = new ArrayList<>();
    /**
     * The unfiltered source that every filter pass searches; setDataList sets it together with
     * apps.
     */
    List<App> originalApps = new ArrayList<>();

    Context context;

    ShortcutRepository shortcutRepository;

    boolean isAppBlock;

    ItemClickListener listener;

    public AppAdapter(Context context, ShortcutRepository shortcutRepository, boolean isAppBlock) {
        this.context = context;
        this.shortcutRepository = shortcutRepository;
        this.isAppBlock = isAppBlock;
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_app2, parent, false);
        AppViewHolder viewHolder = new AppViewHolder(view);

        // The position is read when the click happens rather than captured at bind time, so it
        // follows later changes to the list.
        view.setOnClickListener(view1 -> listener.onItemClick(viewHolder.getBindingAdapterPosition()));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        App app = apps.get(position);
        holder.title.setText(app.name);
        // The placeholder is set first so a recycled row does not keep the previous app's icon
        // while the new one loads; a load that finishes after the row was bound to another app
        // is dropped.
        holder.icon.setImageResource(R.drawable._background_circle);
        // The callback compares this tag by reference to tell whether the row still shows the same
        // app.
        holder.icon.setTag(app);

        TaskRunner taskRunner = new TaskRunner();
        taskRunner.executeAsync(new LoadAppIconTask(context, new PreferenceManager(context), app, result -> {
            if (holder.icon.getTag() != app) return;
            try {
                holder.icon.setImageIcon((Icon) result);
            } catch (Resources.NotFoundException e) {
                holder.icon.setImageResource(R.mipmap.ic_launcher);
            }
        }));

        // The background shape depends on the row's place: a lone row gets the fully rounded
        // shape, and with three rows, positions 0, 1 and 2 get the top, middle and bottom shapes.
        if (position == 0) {
            if (apps.size() == 1) {
                holder.background.setBackgroundResource(R.drawable._background_list);
            } else {
                holder.background.setBackgroundResource(R.drawable._background_list_top);
            }
        } else if (position == getItemCount() - 1) {
            holder.background.setBackgroundResource(R.drawable._background_list_bottom);
        } else {
            holder.background.setBackgroundResource(R.drawable._background_list_middle);
        }

        if (isAppBlock) {
            // The rank decides the label. MIN_APP_RANK shows the blocked text with the hide icon,
            // MAX_APP_RANK shows pinned, and any other rank, such as 7, is formatted into the
            // opened string; the unblocked cases get the show icon.
            if (app.rank == Constants.MIN_APP_RANK) {
                holder.info.setText(R.string.app_blocklist_info_blocked);
                holder.option_block.setImageResource(R.drawable.ic_hide);
            } else {
                if (app.rank == Constants.MAX_APP_RANK) {
                    holder.info.setText(R.string.app_blocklist_info_pinned);
                } else {
                    holder.info.setText(context.getString(R.string.app_blocklist_info_opened, app.rank));
                }
                holder.option_block.setImageResource(R.drawable.ic_show);
            }
            holder.option_block.setVisibility(View.VISIBLE);
        } else {
            // The count is queried from the repository during every bind and joined with "
            // shortcuts", for example "3 shortcuts".
            String info = shortcutRepository.getCount(app.packageName) + " shortcuts";
            holder.info.setText(info);
            holder.option_block.setVisibility(View.GONE);
        }
    }

    public App getApp(int position) {
        return apps.get(position);
    }

    @Override
    public int getItemCount() {
        if (apps != null) {
            return apps.size();
        }
        return 0;
    }

    public void clearList() {
        apps.clear();
        originalApps.clear();
        notifyDataSetChanged();
    }

    /**
     * After this call both fields point at the same list object, so the filter's empty-query case
     * gives back exactly this list.
     */
    public void setDataList(List<App> apps) {
        this.apps = apps;
        this.originalApps = apps;
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return apps.isEmpty();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null or empty query returns originalApps unchanged, with its full size as the
                // count. Any other query keeps the names that contain it, ignoring case; for
                // example, "cal" keeps both "Calculator" and "Calendar".
                FilterResults results = new FilterResults();
                List<App> tempList = new ArrayList<>();

                if (constraint == null || constraint.length() == 0 || constraint.toString().isEmpty()) {
                    results.count = originalApps.size();
                    results.values = originalApps;
                    return results;
                }

                String filterPattern = constraint.toString().toLowerCase();

                for (App app : originalApps) {
                    // Prefixing "" turns a null name into the text "null" instead of throwing.
                    if (("" + app.name).toLowerCase().contains(filterPattern)) {
                        tempList.add(app);
                    }
                }
                results.count = tempList.size();
                results.values = tempList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The activity's filter callback gets results.count, while this method swaps in
                // the visible list and redraws every row.
                apps = (List<App>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
