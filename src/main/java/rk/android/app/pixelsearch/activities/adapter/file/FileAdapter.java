/*
 * Binds search-result files to rows that show a name, either a type icon or a MediaStore
 * thumbnail, and a button for the app that will open the file. For each row it asks the
 * PackageManager which activities handle the file's intent, picks the saved app for that MIME
 * group or else the first handler, and loads that app's icon on a TaskRunner. The expand button
 * flips the File's selected flag, and a selected row nests a File2Adapter listing every handler,
 * whose taps launch the file in the tapped app. Row backgrounds and the header depend on position
 * and on the bottom-search preference.
 */
package rk.android.app.pixelsearch.activities.adapter.file;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.drawable.Icon;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.database.file.File;
import rk.android.app.pixelsearch.helper.TaskRunner;
import rk.android.app.pixelsearch.helper.sync.icon.FileAppIconTask;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.LaunchUtils;
import rk.android.app.pixelsearch.utils.Utils;
import rk.android.app.pixelsearch.utils.search.StorageUtils;

public class FileAdapter extends RecyclerView.Adapter<FileViewHolder> {

    public ContentResolver contentResolver;
    PackageManager packageManager;
    PreferenceManager preferenceManager;
    List<File> list;
    ItemClickListener listener;
    Context context;
    /**
     * Zero means no tint; any other value is applied as a color to the row background, cards and
     * buttons in onBindViewHolder.
     */
    int foregroundColor;
    boolean isBottomSearch;

    public FileAdapter(Context context, int foregroundColor) {
        this.context = context;
        this.contentResolver = context.getContentResolver();
        this.list = new ArrayList<>();
        this.foregroundColor = 0;
        this.isBottomSearch = false;
        this.packageManager = context.getPackageManager();
        this.preferenceManager = new PreferenceManager(context);
        this.foregroundColor = foregroundColor;
        // Read once here, so a change to this preference takes effect only in a new adapter.
        this.isBottomSearch = this.preferenceManager.isBottomSearchResult();
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_file, parent, false);

        FileViewHolder viewHolder = new FileViewHolder(view);
        // Tapping the app button or the row itself reports the same onApp1Click, and both pass the
        // app button view.
        viewHolder.app1.setOnClickListener(v -> listener.onApp1Click(viewHolder.app1, viewHolder.getBindingAdapterPosition()));
        viewHolder.expand.setOnClickListener(v -> {
            // Only rows that got a chosen app during binding can expand; the branch for files with
            // no handler does not set app1, and it hides the expand button anyway.
            if (list.get(viewHolder.getBindingAdapterPosition()).app1 != null) {
                list.get(viewHolder.getBindingAdapterPosition()).selected = !(list.get(viewHolder.getBindingAdapterPosition()).selected);
                // Rebinding this single row rebuilds or hides its nested app list according to the
                // new flag.
                notifyItemChanged(viewHolder.getBindingAdapterPosition());
            }
        });
        view.setOnClickListener(v -> listener.onApp1Click(viewHolder.app1, viewHolder.getBindingAdapterPosition()));
        // Returning true consumes the long press so it is not also delivered as a click.
        view.setOnLongClickListener(v -> {
            listener.onLongClick(viewHolder.icon, viewHolder.getBindingAdapterPosition());
            return true;
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        File file = get(position);
        holder.title.setText(file.name);

        // The type icon is used when the file is not a media file or thumbnails are turned off;
        // only media files with thumbnails on get the thumbnail card and a three-line title.
        if (!file.isMediaFile() | !preferenceManager.isFileThumbnail()) {
            holder.icon.setImageResource(file.icon);
            holder.icon_card.setVisibility(View.VISIBLE);
            holder.thumbnail_card.setVisibility(View.GONE);
            holder.title.setMaxLines(2);
        } else {
            // Any MIME containing image/ uses the image thumbnail store and every other media file
            // is treated as video. The thumbnail is fetched synchronously inside this bind call.
            if (file.mime.contains("image/")) {
                holder.thumbnail.setImageBitmap(MediaStore.Images.Thumbnails.getThumbnail(contentResolver, file.id, MediaStore.Images.Thumbnails.MINI_KIND, null));
            } else {
                holder.thumbnail.setImageBitmap(MediaStore.Video.Thumbnails.getThumbnail(contentResolver, file.id, MediaStore.Video.Thumbnails.MINI_KIND, null));
            }
            holder.icon_card.setVisibility(View.GONE);
            holder.thumbnail_card.setVisibility(View.VISIBLE);
            holder.title.setMaxLines(3);
        }
        // The handler list comes from the same intent StorageUtils builds for the file, and its
        // order decides the fallback app below.
        List<ResolveInfo> apps = packageManager.queryIntentActivities(StorageUtils.getIntent(file), 0);

        // For a file with no MIME type, the Samsung file manager's entry is placed first when that
        // package is installed, so it becomes the fallback app.
        if (file.mime == null && Utils.isPackageInstalled(context, "com.sec.android.app.myfiles")) {
            ResolveInfo samsungFiles = StorageUtils.getSamsungFiles(context);
            if (samsungFiles != null)
                apps.add(0, samsungFiles);
        }

        // An icon load that finishes after the holder was bound to another file is dropped.
        holder.app1.setTag(file);
        TaskRunner runner = new TaskRunner();
        if (!apps.isEmpty()) {
            // The saved choice is looked up by the file's general MIME value, not its exact MIME.
            String app1 = preferenceManager.getFileApp(context, file.getGeneralMime());

            // Fall back to the first app when the preferred one can't open this file
            boolean hasDefault = false;
            for (ResolveInfo app : apps) {
                if (app.activityInfo.applicationInfo.packageName.equals(app1)) {
                    hasDefault = true;
                    break;
                }
            }
            if (!hasDefault) {
                // Example: with three handlers and a saved package that is none of them, the loop
                // ends with hasDefault false and the first handler's package is used.
                app1 = apps.get(0).activityInfo.applicationInfo.packageName;
            }
            runner.executeAsync(new FileAppIconTask(packageManager, preferenceManager, app1, result -> { if (holder.app1.getTag() == file) holder.app1.setBackground(((Icon) result).loadDrawable(context)); }));

            get(position).app1 = app1;
            // The chosen package has just been stored on the File, which the expand click handler
            // checks before toggling.
            holder.app1.setVisibility(View.VISIBLE);
            // With a single handler there is nothing to choose between, so the more and expand
            // buttons appear only for two or more.
            holder.more.setVisibility(apps.size() > 1 ? View.VISIBLE : View.GONE);
            holder.expand.setVisibility(apps.size() > 1 ? View.VISIBLE : View.GONE);

        } else {
            // With no handler, the button shows the icon of the package com.android.vending
            // instead, and expanding is not offered.
            runner.executeAsync(new FileAppIconTask(packageManager, preferenceManager, "com.android.vending", result -> { if (holder.app1.getTag() == file) holder.app1.setBackground(((Icon) result).loadDrawable(context)); }));
            holder.expand.setVisibility(View.GONE);
            holder.more.setVisibility(View.GONE);

        }

        if (file.selected) {

            // A new nested adapter is built on each bind of a selected row; its listener builds a
            // file intent aimed at the tapped app's package and launches it.
            File2Adapter adapter = new File2Adapter(context);
            adapter.setListener((view, i) -> LaunchUtils.launchIntent(context, StorageUtils.getFileIntent(context, file, adapter.get(i).activityInfo.applicationInfo.packageName)));

            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            holder.recyclerView.setAdapter(adapter);
            // setDataList copies apps, so the nested list holds the handlers found during this
            // bind.
            adapter.setDataList(apps);

        }
        holder.recyclerView.setVisibility(file.selected ? View.VISIBLE : View.GONE);

        holder.more.setImageResource(file.selected ? R.drawable.icon_collapse : R.drawable.icon_more2);
        holder.expand.setImageResource(file.selected ? R.drawable.icon_collapse2 : R.drawable.icon_expand);

        // Example with three files and bottom search off: position 0 gets the header and top
        // background, 2 the bottom one, 1 the middle one. With bottom search on, the header moves
        // to position 2 and position 0 takes the bottom shape. A single file matches the first
        // branch and gets the fully rounded background.
        if ((position == 0 && !isBottomSearch) || (position == getItemCount() - 1 && isBottomSearch)) {
            holder.header.setVisibility(View.VISIBLE);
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

        // Zero skips tinting, leaving the drawables' own colors.
        if (foregroundColor != 0) {
            holder.background.setBackgroundTintList(ColorStateList.valueOf(foregroundColor));
            holder.thumbnail_card.setCardBackgroundColor(ColorStateList.valueOf(foregroundColor));
            holder.icon_card.setCardBackgroundColor(ColorStateList.valueOf(foregroundColor));
            holder.more.setBackgroundTintList(ColorStateList.valueOf(foregroundColor));
            holder.expand.setBackgroundTintList(ColorStateList.valueOf(foregroundColor));

        }
    }

    public File get(int i) {
        return list.get(i);
    }

    @Override
    public int getItemCount() {
        if (list != null)
            return list.size();

        return 0;
    }

    public void clearList() {
        this.list.clear();
        notifyDataSetChanged();
    }

    /**
     * Unlike File2Adapter, the caller's list is kept, not copied, so clearList empties the
     * caller's own list too.
     */
    public void setDataList(List<File> list) {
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
        void onApp1Click(View view, int position);

        void onLongClick(View view, int position);
    }

}
