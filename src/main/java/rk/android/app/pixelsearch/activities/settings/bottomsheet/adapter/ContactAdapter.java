/*
 * Shows the apps found for one contact action as tappable rows, each with the app name, a second
 * line for the activity name, and an icon. Each icon is fetched by a FileAppIconTask through a
 * shared TaskRunner, so binding never waits for it. A null entry in the list becomes a row that
 * points to the Play Store, worded with the title given to the constructor. A tap passes the row's
 * current position to the listener, so setListener must be called before any row is tapped.
 */
package rk.android.app.pixelsearch.activities.settings.bottomsheet.adapter;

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
import rk.android.app.pixelsearch.helper.TaskRunner;
import rk.android.app.pixelsearch.helper.sync.icon.FileAppIconTask;
import rk.android.app.pixelsearch.manager.PreferenceManager;

public class ContactAdapter extends RecyclerView.Adapter<IconPackViewHolder> {

    List<ResolveInfo> list = new ArrayList<>();
    Context context;
    PackageManager packageManager;
    CustomItemClickListener listener;
    TaskRunner runner = new TaskRunner();
    PreferenceManager preferenceManager;
    String title;

    public ContactAdapter(Context context, String title) {
        this.context = context;
        packageManager = context.getPackageManager();
        preferenceManager = new PreferenceManager(context);
        this.title = title;
    }

    @NonNull
    @Override
    public IconPackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_icon_pack, parent, false);
        IconPackViewHolder holder = new IconPackViewHolder(v);
        // The position is read when the tap happens, not at bind time, so it stays correct after
        // rows move; it is -1 (NO_POSITION) if the holder is being removed.
        v.setOnClickListener(view -> listener.onTap(holder.itemView, holder.getBindingAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull IconPackViewHolder holder, int position) {

        ResolveInfo data = get(position);

        if (data != null) {
            // Joining with an empty string turns the CharSequence label into a String.
            String label = "" + packageManager.getApplicationLabel(data.activityInfo.applicationInfo);
            holder.title.setText(label);

            String info = "" + data.loadLabel(packageManager);
            // The second line is hidden when it would repeat the first. For example, an app
            // "Phone" whose activity is also called "Phone" shows a single line.
            if (info.isEmpty() || info.contentEquals(holder.title.getText())) {
                holder.info.setVisibility(View.GONE);
            } else {
                holder.info.setText(info);
                holder.info.setVisibility(View.VISIBLE);
            }

            // The icon arrives later, through the task callback, so binding does not wait for it;
            // it is dropped if the holder was bound to another row meanwhile.
            holder.icon.setTag(data);
            runner.executeAsync(new FileAppIconTask(packageManager, preferenceManager, data,
                    icon -> { if (holder.icon.getTag() == data) holder.icon.setImageIcon((Icon) icon); }));
        } else {
            // A null tag marks the holder as the store row. The callback below then sets the store
            // icon only while the holder still shows that row.
            holder.icon.setTag(null);
            runner.executeAsync(new FileAppIconTask(packageManager, preferenceManager,
                    "com.android.vending", icon -> { if (holder.icon.getTag() == null) holder.icon.setImageIcon((Icon) icon); }));
            // The title given to the constructor is inserted into the store message.
            holder.title.setText(context.getString(R.string.file_play_store_message, title));
            holder.info.setVisibility(View.GONE);
        }

    }

    public ResolveInfo get(int position) {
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

    public void setDataList(List<ResolveInfo> resolveInfo) {
        // Copies the caller's list, so later changes to that list do not reach the adapter until
        // this is called again.
        this.list = new ArrayList<>(resolveInfo);
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public interface CustomItemClickListener {
        void onTap(View view, int position);
    }

    public void setListener(CustomItemClickListener listener) {
        this.listener = listener;
    }
}
