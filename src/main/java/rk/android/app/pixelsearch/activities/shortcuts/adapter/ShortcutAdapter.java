/*
 * Feeds a RecyclerView with one flat list of Shortcut rows kept sorted by type, so all rows of one
 * type sit next to each other. Binding compares each row with its neighbours to decide where a
 * group header goes and which rounded background to use. setList merges the stored shortcuts with
 * rows built from the app's create-shortcut activities, plus one generic picker row. Clicks go to
 * an ItemClickListener with the row's current position. A row with an empty package name is drawn
 * as a pending-delete row that shows only its title and an undo button.
 */
package rk.android.app.pixelsearch.activities.shortcuts.adapter;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Icon;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.database.shortcuts.Shortcut;
import rk.android.app.pixelsearch.utils.IconUtils;
import rk.android.app.pixelsearch.utils.ImageUtils;

public class ShortcutAdapter extends RecyclerView.Adapter<ShortcutViewHolder> {

    /**
     * Holds the position of the last tapped row; it stays -1 until a row is tapped.
     */
    public int selected = -1;
    Context context;
    PackageManager packageManager;
    ItemClickListener listener;

    /**
     * getList returns this list itself, but setList swaps in a new instance, so callers should
     * fetch it again instead of keeping it.
     */
    List<Shortcut> list = new ArrayList<>();

    public ShortcutAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        packageManager = context.getPackageManager();
        this.listener = listener;
    }

    @NonNull
    @Override
    public ShortcutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint({"InflateParams", "LocalSuppress"})
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_shortcut, parent, false);
        final ShortcutViewHolder holder = new ShortcutViewHolder(view);

        // The listeners are attached once per holder and read the position only when clicked, so a
        // recycled holder reports the row it currently shows.
        view.setOnClickListener(view1 -> {
            selected = holder.getBindingAdapterPosition();
            listener.onClick(holder.toggle, holder.getBindingAdapterPosition());
        });
        holder.delete.setOnClickListener(view1 -> listener.onDelete(holder.getBindingAdapterPosition()));
        holder.undo.setOnClickListener(view1 -> listener.onUndo(holder.getBindingAdapterPosition()));
        // The switch has already changed its state when this listener runs, so isChecked passes
        // the new value.
        holder.toggle.setOnClickListener(view1 -> listener.onToggle(holder.getBindingAdapterPosition(), holder.toggle.isChecked()));

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ShortcutViewHolder holder, int position) {
        final Shortcut shortcut = get(position);
        holder.title.setText(shortcut.name);
        // An empty package name marks a row whose deletion is pending, as set by the activity's
        // onDelete.
        if (!"".equals(shortcut.packageName)) {
            // An icon of -1 means there is no resource id, so the string icon is tried next.
            // Otherwise the image is cleared, so a recycled holder cannot keep an old icon.
            if (shortcut.icon != -1) {
                Icon icon = Icon.createWithResource(shortcut.packageName, shortcut.icon);
                holder.icon.setImageDrawable(IconUtils.getAdaptiveDrawable(context, icon));
            } else if (shortcut.iconStr != null)
                holder.icon.setImageDrawable(ImageUtils.getAdaptiveDrawable(context, shortcut.iconStr));
            else
                holder.icon.setImageDrawable(null);
            holder.icon.setVisibility(View.VISIBLE);
            if (shortcut.type == Shortcut.MANIFEST_SHORTCUT)
                holder.delete.setVisibility(View.GONE);
            else
                holder.delete.setVisibility(View.VISIBLE);
            // This branch comes after the delete-button choice on purpose: add-new rows hide
            // delete whatever the earlier check set.
            if (shortcut.type == Shortcut.ADD_NEW_SHORTCUTS) {
                holder.open.setVisibility(View.VISIBLE);
                holder.delete.setVisibility(View.GONE);
                holder.toggle.setVisibility(View.GONE);
            } else {
                holder.open.setVisibility(View.GONE);
                holder.toggle.setChecked(shortcut.isEnabled);
                holder.toggle.setVisibility(View.VISIBLE);
            }
            // Recycled holders may still show undo from an earlier pending-delete row, so it is
            // hidden again here.
            holder.undo.setVisibility(View.GONE);
        } else {
            holder.open.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.toggle.setVisibility(View.GONE);
            holder.undo.setVisibility(View.VISIBLE);
        }

        // A header appears only where the type changes, which relies on the list being sorted by
        // type.
        boolean firstRow = position == 0 || shortcut.type != get(position - 1).type;
        if (firstRow) {
            holder.first_row.setVisibility(View.VISIBLE);
            if (shortcut.type == Shortcut.ADD_NEW_SHORTCUTS)
                holder.first_row.setText(R.string.header_add_shortcuts);
            else if (shortcut.type == Shortcut.MANIFEST_SHORTCUT)
                holder.first_row.setText(R.string.header_app_shortcuts);
            else if (shortcut.type == Shortcut.USER_DEFINED_SHORTCUT)
                holder.first_row.setText(R.string.header_custom_shortcuts);
        } else
            holder.first_row.setVisibility(View.GONE);

        // For example, with the types [A, A, B], row 0 is first only and gets the top background.
        // Row 1 is last because B follows, so it gets the bottom background. Row 2 is both first
        // and last, so it gets the fully rounded background.
        boolean lastRow = position == getItemCount() - 1 || shortcut.type != get(position + 1).type;
        if (firstRow && lastRow)
            holder.background.setBackgroundResource(R.drawable._background_list);
        else if (firstRow)
            holder.background.setBackgroundResource(R.drawable._background_list_top);
        else if (lastRow)
            holder.background.setBackgroundResource(R.drawable._background_list_bottom);
        else holder.background.setBackgroundResource(R.drawable._background_list_middle);
    }

    public Shortcut get(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setList(List<Shortcut> shortcuts, String packageName) {
        // Copies the input so that later adds and removes do not change the caller's list.
        list = new ArrayList<>(shortcuts);
        Intent intent = new Intent(Intent.ACTION_CREATE_SHORTCUT).setPackage(packageName);
        // Each activity in the package that handles ACTION_CREATE_SHORTCUT becomes an add-new row.
        // Its URI names that exact component, so a tap launches this activity directly.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            Shortcut shortcut = new Shortcut();
            shortcut.name = info.loadLabel(packageManager) + "";
            shortcut.packageName = packageName;
            shortcut.icon = info.getIconResource();
            shortcut.uri = new Intent(Intent.ACTION_CREATE_SHORTCUT)
                    .setComponent(new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name)).toUri(0);
            shortcut.type = Shortcut.ADD_NEW_SHORTCUTS;
            list.add(shortcut);
        }

        // A generic picker row using this app's own package name, so its icon resource is looked
        // up in this app's resources.
        Shortcut shortcut = new Shortcut();
        shortcut.name = context.getString(R.string.select_shortcut);
        shortcut.packageName = context.getPackageName();
        shortcut.icon = R.drawable.icon_shortcuts;
        shortcut.type = Shortcut.ADD_NEW_SHORTCUTS;
        shortcut.uri = new Intent(Intent.ACTION_CREATE_SHORTCUT).toUri(0);
        list.add(shortcut);

        // List.sort is stable, so rows of one type keep their earlier order, and the appended
        // add-new rows stay at the end of their group.
        list.sort(Comparator.comparingInt(s -> s.type));
        notifyDataSetChanged();
    }

    public void update(Shortcut shortcut, int position) {
        // Only this row is redrawn, so the replacement should keep the same type; otherwise the
        // neighbours' headers and backgrounds go stale.
        list.set(position, shortcut);
        notifyItemChanged(position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void remove(int position) {
        list.remove(position);
        // The whole list is redrawn because removing a row can change the header and background of
        // its neighbours.
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void remove(Shortcut shortcut) {
        // Removes the first element that equals the argument, and nothing if none matches.
        list.remove(shortcut);
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addItem(Shortcut shortcut, int position) {
        // This inserts without sorting, so the caller must pick a position that keeps rows of the
        // same type together.
        list.add(position, shortcut);
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void add(Shortcut shortcut) {
        list.add(shortcut);
        // Re-sorting keeps each type grouped, so the new row lands at the end of its own type's
        // group.
        list.sort(Comparator.comparingInt(t -> t.type));
        notifyDataSetChanged();
    }

    public void setItem(Shortcut shortcut, int position) {
        // Like update, only this row is rebound, which is enough as long as its type does not
        // change.
        list.set(position, shortcut);
        notifyItemChanged(position);
    }

    public List<Shortcut> getList() {
        return list;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    /**
     * Every position passed here is the holder's binding adapter position at the time of the
     * click.
     */
    public interface ItemClickListener {
        void onClick(MaterialSwitch toggle, int position);

        void onDelete(int position);

        void onUndo(int position);

        void onToggle(int position, boolean isChecked);
    }
}
