/*
 * Binds a list of SubSetting entries into rows of R.layout.list_settings for a RecyclerView. Each
 * row is styled by its place in the list and by the bottom-search preference, which
 * PreferenceManager supplies once in the constructor. onCreateViewHolder wires taps to the
 * ItemClickListener given through setListener, which must be set before any row is tapped because
 * the lambdas call it directly. The header button launches the app returned by Settings.getApp.
 * setDataList, clearList, remove and add change the list, and each one follows up with a notify
 * call so RecyclerView rebinds the rows whose shape depends on the change.
 */
package rk.android.app.pixelsearch.activities.adapter.setting;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.database.settings.SubSetting;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.IconUtils;
import rk.android.app.pixelsearch.utils.LaunchUtils;
import rk.android.app.pixelsearch.utils.Settings;

public class SettingAdapter extends RecyclerView.Adapter<SettingViewHolder>
{

    /**
     * setDataList stores the caller's list object itself, so add, remove and clearList change that
     * same list.
     */
    List<SubSetting> list = new ArrayList<>();

    ItemClickListener listener;

    Context context;

    /**
     * Loaded once in the constructor and set as the background of the settings icon on every
     * header row.
     */
    Drawable settings;

    /**
     * Zero means no tint: onBindViewHolder only tints views when this is nonzero.
     */
    int foregroundColor = 0;
    /**
     * When true, the last position becomes the header row instead of position 0, and position 0
     * closes the group.
     */
    boolean isBottomSearch = false;

    public SettingAdapter(final Context context, int foregroundColor)
    {
        this.context = context;
        this.settings = IconUtils.getIcon(context, Settings.getApp(context)).loadDrawable(context);
        this.foregroundColor = foregroundColor;
        this.isBottomSearch = new PreferenceManager(context).isBottomSearchResult();
    }

    @Override public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_settings, parent, false);
        final SettingViewHolder holder = new SettingViewHolder(view);

        // Listeners are attached once per holder rather than on each bind. The position is read
        // with getBindingAdapterPosition at click time, so it reflects any moves since the row was
        // bound.
        holder.back_settings.setOnClickListener(v -> LaunchUtils.launchApp(context, Settings.getApp(context)));

        holder.background.setOnClickListener(v -> listener.onItemClick(get(holder.getBindingAdapterPosition()), holder.getBindingAdapterPosition()));

        holder.background.setOnLongClickListener(v -> {
            listener.onItemLongClick(holder.icon, get(holder.getBindingAdapterPosition()), holder.getBindingAdapterPosition());
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });

        return holder;
    }

    @Override public void onBindViewHolder(SettingViewHolder holder, int position)
    {
        final SubSetting subSetting = get(position);
        holder.title.setText(subSetting.name);

        // Chooses the header row. With isBottomSearch false that is position 0; with it true, in a
        // three-item list, it is position 2. In a one-item list the single row matches this branch
        // in both modes.
        if((position == 0 && !isBottomSearch) || (position == getItemCount()-1 && isBottomSearch))
        {
            holder.header.setVisibility(View.VISIBLE);

            holder.back_settings.setVisibility(View.VISIBLE);
            holder.settings.setBackground(settings);

            // A lone row is both header and end, so it takes the bottom shape; otherwise the
            // header row joins the rows below with the middle shape.
            if(list.size() == 1)
                holder.background.setBackgroundResource(R.drawable._background_list_bottom);
            else holder.background.setBackgroundResource(R.drawable._background_list_middle);
        }

        else if((position == getItemCount()-1 && !isBottomSearch) || (position == 0 && isBottomSearch))
        {
            // The end opposite the header closes the group with the bottom shape and hides the
            // header views that a recycled holder may still show.
            holder.header.setVisibility(View.GONE);

            holder.back_settings.setVisibility(View.GONE);
            holder.background.setBackgroundResource(R.drawable._background_list_bottom);
        }

        else
        {
            // Rows between the two ends hide the header and settings button, which matters because
            // recycled holders may have been bound as header rows before.
            holder.header.setVisibility(View.GONE);

            holder.back_settings.setVisibility(View.GONE);
            holder.background.setBackgroundResource(R.drawable._background_list_middle);
        }

        if(foregroundColor != 0)
        {
            holder.back_settings.setBackgroundTintList(ColorStateList.valueOf(foregroundColor));
            holder.background.setBackgroundTintList(ColorStateList.valueOf(foregroundColor));
            holder.icon.setBackgroundTintList(ColorStateList.valueOf(foregroundColor));
        }
    }

    public SubSetting get(int position)
    {
        return list.get(position);
    }

    @Override public int getItemCount()
    {
        // The list is null only if setDataList was handed null.
        if(list != null) return list.size();
        return 0;
    }

    public void clearList()
    {
        list.clear();
        notifyDataSetChanged();
    }

    public void setDataList(List<SubSetting> list)
    {
        this.list = list;
        notifyDataSetChanged();
    }

    public void remove(int position)
    {
        // The whole list is rebound because removing a row can move the header or the closing row
        // onto a neighbour.
        list.remove(position);
        notifyDataSetChanged();
    }

    public void add(SubSetting subSetting)
    {
        list.add(subSetting);
        // The new row is bound, and so is the previous last row, whose shape and header change.
        notifyItemInserted(list.size()-1);
        if (list.size() > 1) notifyItemChanged(list.size()-2);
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
        void onItemClick(SubSetting setting, int position);
        void onItemLongClick(View view, SubSetting setting, int position);
    }
}
