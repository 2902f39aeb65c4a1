package rk.android.app.pixelsearch.activities.settings.bottomsheet.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.utils.Utils;

public class IconPackAdapter extends RecyclerView.Adapter<IconPackViewHolder> {

    List<String> iconPacks = new ArrayList<>();
    Context context;
    PackageManager packageManager;
    IconPackAdapter.CustomItemClickListener listener;

    public IconPackAdapter(Context context, PackageManager packageManager) {
        this.context = context;
        this.packageManager = packageManager;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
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

    public void addDefault() {
        // Inserts at index 0 without notifying. Each call adds another copy of the marker.
        iconPacks.add(0, "icon.pack.default");
    }

    public void addStore() {
        // Appends after whatever is in the list at call time. If it runs before setList, the store
        // row ends up ahead of the packs added later.
        iconPacks.add(iconPacks.size(), "icon.pack.store");
    }

    public void setList(List<String> list) {
        // Appends to the entries already there rather than replacing them. Call clearList first to
        // replace the list.
        iconPacks.addAll(list);
        notifyDataSetChanged();
    }

    public void clearList() {
        iconPacks.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(IconPackViewHolder viewHolder, int position) {
        String packageName = getItem(position);

        // The switch on String uses equals, so only the exact marker strings take the fixed
        // branches. Every other value is treated as an installed package name.
        switch (packageName) {
            case "icon.pack.store":
                viewHolder.icon.setBackground(ResourcesCompat.getDrawable(context.getResources(),
                        R.drawable.icon_pack_download, context.getTheme()));
                viewHolder.title.setText(context.getString(R.string.icon_pack_store));
                break;

            case "icon.pack.default":
                viewHolder.icon.setBackground(ResourcesCompat.getDrawable(context.getResources(),
                        R.drawable.icon_pack_system, context.getTheme()));
                viewHolder.title.setText(context.getString(R.string.icon_pack_default));
                break;

            default:
                String data = "" + Utils.getNameFromPackageName(context, packageName);
                // If the name lookup gives an empty string, the title keeps the text already in
                // the view.
                String name = data.equals("") ? viewHolder.title.getText().toString() : data;
                // The pack icon is set as the view's background, not its image, the same as in the
                // marker branches.
                viewHolder.icon.setBackground(Utils.getIconFromPackageName(context, packageName));
                viewHolder.title.setText(name);


        }
    }

    @Override
    public int getItemCount() {
        return iconPacks.size();
    }

    public String getItem(int i) {
        return iconPacks.get(i);
    }

    public void setListener(IconPackAdapter.CustomItemClickListener listener) {
        this.listener = listener;
    }

    public interface CustomItemClickListener {
        void onItemClick(View view, int position);
    }
}
