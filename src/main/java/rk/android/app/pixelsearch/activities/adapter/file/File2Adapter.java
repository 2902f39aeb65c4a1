/*
 * Shows a list of apps, each given as a ResolveInfo, with its label and an icon loaded in the
 * background, and reports row taps through CustomItemClickListener with the tapped position.
 * FileAdapter uses it as the nested list of apps that can open one file. Callers fill it with
 * setDataList, which copies the given list, or empty it with clearList. setListener must run
 * before any row is tapped, since the click lambda calls the listener directly.
 */
package rk.android.app.pixelsearch.activities.adapter.file;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Icon;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.adapter.suggestion.SuggestionViewHolder;
import rk.android.app.pixelsearch.helper.TaskRunner;
import rk.android.app.pixelsearch.helper.sync.icon.FileAppIconTask;
import rk.android.app.pixelsearch.manager.PreferenceManager;

public class File2Adapter extends RecyclerView.Adapter<SuggestionViewHolder> {

    CustomItemClickListener listener;
    PackageManager packageManager;
    PreferenceManager preferenceManager;
    List<ResolveInfo> list;
    TaskRunner runner;

    public File2Adapter(Context context) {
        this.runner = new TaskRunner();
        this.list = new ArrayList<>();
        this.packageManager = context.getPackageManager();
        this.preferenceManager = new PreferenceManager(context);

    }

    @NonNull
    @Override
    public SuggestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_contact2, parent, false);

        SuggestionViewHolder viewHolder = new SuggestionViewHolder(view);
        // The position is read when the tap happens, not at bind time, so it stays correct after
        // rows move; it is -1 once the row has been removed from the adapter.
        view.setOnClickListener(v -> listener
                .onTap(viewHolder.itemView, viewHolder.getBindingAdapterPosition()));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestionViewHolder holder, int position) {
        ResolveInfo resolveInfo = get(position);
        // loadLabel asks the PackageManager for the app's display label on every bind.
        holder.title.setText(resolveInfo.loadLabel(packageManager));
        // The icon is set when the task completes, not during this bind, unless the holder was
        // bound to another row meanwhile.
        holder.icon.setTag(resolveInfo);
        // Each bind starts a new FileAppIconTask on the shared runner, and nothing here cancels an
        // earlier one. The callback compares the tag by identity, so only the exact ResolveInfo
        // bound here can set the icon.
        runner.executeAsync(new FileAppIconTask(packageManager, preferenceManager, resolveInfo,
                res -> { if (holder.icon.getTag() == resolveInfo) holder.icon.setImageIcon((Icon) res); }));
    }

    public ResolveInfo get(int i) {
        return list.get(i);
    }

    @Override
    public int getItemCount() {
        // The list starts empty and setDataList replaces it with a new ArrayList, so here it is
        // non-null; the check returns 0 otherwise.
        if (list != null)
            return list.size();

        return 0;
    }

    public void clearList() {
        this.list.clear();
        notifyDataSetChanged();
    }

    public void setDataList(List<ResolveInfo> resolveInfo) {
        // Because the list is copied, later changes to the caller's list do not reach the adapter
        // until setDataList is called again. notifyDataSetChanged then rebinds every visible row.
        this.list = new ArrayList<>(resolveInfo);
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public void setListener(CustomItemClickListener listener) {
        this.listener = listener;
    }

    public interface CustomItemClickListener {
        void onTap(View view, int position);
    }

}
