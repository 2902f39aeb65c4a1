/*
 * Shows saved Search entries as rows with the app name, a note for browsers, and an icon. Icons
 * are cached in a map keyed by package name. A package not yet in the cache starts a LoadIconTask.
 * Its callback stores the icon, and it sets the image only if the holder is still tagged with the
 * same Search object. setDataList keeps the caller's list itself, so getList, setItem and
 * clearList all work on that same list. A tap passes the current position to the listener, which
 * must be set first.
 */
package rk.android.app.pixelsearch.activities.settings.bottomsheet.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Icon;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.database.search.Search;
import rk.android.app.pixelsearch.helper.TaskRunner;
import rk.android.app.pixelsearch.helper.sync.icon.LoadIconTask;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.SearchUtils;
import rk.android.app.pixelsearch.utils.Utils;

public class SearchAdapter extends RecyclerView.Adapter<IconPackViewHolder> {

    List<Search> list = new ArrayList<>();
    Context context;
    PackageManager packageManager;
    ItemClickListener listener;
    HashMap<String, Icon> icons = new HashMap<>();

    public SearchAdapter(Context context) {
        this.context = context;
        packageManager = context.getPackageManager();
    }

    @NonNull
    @Override
    public IconPackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_icon_pack, parent, false);
        IconPackViewHolder holder = new IconPackViewHolder(v);
        v.setOnClickListener(view -> listener.onItemClick(view, holder.getBindingAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull IconPackViewHolder holder, int position) {

        Search data = get(position);
        // Joining with an empty string turns the looked-up name into a String. When it is empty,
        // the title keeps the text already in the view.
        String raw = "" + Utils.getNameFromPackageName(context, data.packageName);
        String name = raw.isEmpty() ? holder.title.getText().toString() : raw;

        // The note is shown only for packages that SearchUtils reports as browsers. It is hidden
        // in every other case, so a recycled row does not keep an old note.
        if (SearchUtils.isBrowser(context, data.packageName)) {
            holder.info.setText(R.string.search_engine_supported);
            holder.info.setVisibility(View.VISIBLE);
        } else {
            holder.info.setVisibility(View.GONE);
        }

        // The cache is filled only when a load finishes. Two binds of the same package before then
        // each start their own load. A load that finishes after the holder was bound to another
        // row only fills the cache.
        holder.icon.setTag(data);
        if (!icons.containsKey(data.packageName)) {
            // Each load gets its own TaskRunner.
            TaskRunner runner = new TaskRunner();
            runner.executeAsync(new LoadIconTask(context.getPackageManager(),
                    new PreferenceManager(context), data.packageName, icon -> {
                icons.put(data.packageName, (Icon) icon);
                if (holder.icon.getTag() == data) holder.icon.setImageIcon((Icon) icon);
            }));

        } else {
            // A cached icon is set right away during the bind, with no task.
            holder.icon.setImageIcon(icons.get(data.packageName));
        }
        // The title is set after the icon request starts. A callback never touches the title, so
        // this order does not change what is shown.
        holder.title.setText(name);

    }

    public Search get(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void clearList(){
        list.clear();
        notifyDataSetChanged();
    }

    public void setDataList(List<Search> list) {
        // No copy is made, so clearList and setItem change the caller's list as well.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setItem(Search data, int position){
        // Replaces the entry at that position and rebinds only that row. List.set throws if the
        // position is outside the list.
        list.set(position, data);
        notifyItemChanged(position);
    }

    public List<Search> getList(){
        return list;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
