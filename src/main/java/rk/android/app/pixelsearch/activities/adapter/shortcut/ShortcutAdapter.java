/*
 * Binds Shortcut records into list_shortcuts rows. Each row's icon comes either from a resource id
 * in the shortcut's own package or from a stored string through ImageUtils, and the open view
 * shows the icon of the owning package. The header and the rounded-corner shape depend on the
 * row's position and the bottom-search preference read at construction. Taps report only the icon
 * view and the position, so callers fetch the Shortcut through get. removeItem sends item-level
 * notifications so the rows next to a removed one rebind.
 */
package rk.android.app.pixelsearch.activities.adapter.shortcut;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Icon;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.database.shortcuts.Shortcut;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.IconUtils;
import rk.android.app.pixelsearch.utils.ImageUtils;

public class ShortcutAdapter extends RecyclerView.Adapter<ShortcutViewHolder>
{

    List<Shortcut> list = new ArrayList<>();
    PackageManager packageManager;

    ItemClickListener listener;

    Context context;

    int foregroundColor = 0;
    boolean isBottomSearch = false;

    public ShortcutAdapter(final Context context, int foregroundColor)
    {
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.foregroundColor = foregroundColor;
        this.isBottomSearch = new PreferenceManager(context).isBottomSearchResult();
    }

    @Override public ShortcutViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_shortcuts, parent, false);
        final ShortcutViewHolder holder = new ShortcutViewHolder(view);

        // Calls the listener set through setListener without checking it, so setListener must come
        // first.
        view.setOnClickListener(v -> listener.onItemClick(holder.icon, holder.getBindingAdapterPosition()));

        view.setOnLongClickListener(v -> {
            listener.onItemLongClick(holder.icon, holder.getBindingAdapterPosition());
            return true;
        });

        return holder;
    }

    @Override public void onBindViewHolder(ShortcutViewHolder holder, int position)
    {
        final Shortcut shortcut = get(position);
        holder.title.setText(shortcut.name);

        // A value of -1 marks "no resource id", and the string form is used instead. When both are
        // missing, the icon is not set in this bind.
        if(shortcut.icon != -1)
        {
            // The resource id is resolved against the package named in the shortcut, not against
            // this app.
            Icon icon = Icon.createWithResource(shortcut.packageName, shortcut.icon);
            holder.icon.setImageDrawable(IconUtils.getAdaptiveDrawable(context, icon));
        }
        else if(shortcut.iconStr != null)
            holder.icon.setImageDrawable(ImageUtils.getAdaptiveDrawable(context, shortcut.iconStr));

        holder.open.setImageIcon(IconUtils.getIcon(context, shortcut.packageName));

        // The header end takes the full rounded background when it is the only row, and the top
        // shape otherwise. For example, with bottom search on and three rows, position 2 gets the
        // header and the top shape.
        if((position == 0 && !isBottomSearch) || (position == getItemCount()-1 && isBottomSearch))
        {
            holder.header.setVisibility(View.VISIBLE);

            if(getItemCount() == 1)
                holder.background.setBackgroundResource(R.drawable._background_list);
            else holder.background.setBackgroundResource(R.drawable._background_list_top);
        }

        else if((position == getItemCount()-1 && !isBottomSearch) || (position == 0 && isBottomSearch))
        {
            // The opposite end takes the bottom shape and hides the header.
            holder.header.setVisibility(View.GONE);
            holder.background.setBackgroundResource(R.drawable._background_list_bottom);
        }

        else
        {
            // Middle rows hide the header so a recycled header holder does not keep it.
            holder.header.setVisibility(View.GONE);
            holder.background.setBackgroundResource(R.drawable._background_list_middle);
        }

        if(foregroundColor != 0)
        {
            ColorStateList tint = ColorStateList.valueOf(foregroundColor);

            holder.background.setBackgroundTintList(tint);
            holder.icon.setBackgroundTintList(tint);
            holder.open.setBackgroundTintList(tint);
        }
    }

    public Shortcut get(int position)
    {
        return list.get(position);
    }

    @Override public int getItemCount()
    {
        // The list is null only if setDataList received null.
        if(list != null) return list.size();
        return 0;
    }

    public void clearList()
    {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Example with [A,B,C]: removeItem(0) leaves B at position 0, and notifyItemChanged(0) rebinds
     * it as the header row. removeItem(2) leaves a list of size 2, so position equals size and B
     * at position 1 is rebound with the bottom shape.
     */
    public void removeItem(int position)
    {
        list.remove(position);
        notifyItemRemoved(position);

        //Rebind the item that moved into this position so its background updates
        if(position < list.size())
        {
            notifyItemChanged(position);
        }

        //Rebind the new last item when the last one was removed
        if (position == list.size() && !list.isEmpty()) {
            notifyItemChanged(position - 1);
        }
    }

    public void setDataList(List<Shortcut> list)
    {
        this.list = list;
        notifyDataSetChanged();
    }

    public boolean isEmpty()
    {
        return list.isEmpty();
    }

    public void setListener(ItemClickListener listener)
    {
        this.listener = listener;
    }

    public interface ItemClickListener
    {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
