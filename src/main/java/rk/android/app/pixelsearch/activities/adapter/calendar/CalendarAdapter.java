/*
 * Binds each CalendarEvent into a view-bound list_calendar row: the title, an info line built by
 * CalendarUtils.formatCalendarInfo, a header and background shape chosen from the row's position,
 * and an optional tint. Taps and long presses on the row background go to the ItemClickListener
 * with the icon view, the event and the adapter position. setDataList swaps in a whole list and
 * clearList empties it, and both redraw every row.
 */
package rk.android.app.pixelsearch.activities.adapter.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.databinding.ListCalendarBinding;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.CalendarUtils;

/**
 * Lists CalendarEvent rows. The first row, or the last when bottom search is on, shows the header.
 * The two edges get rounded backgrounds.
 */
public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalendarViewHolder> {

    /**
     * setDataList stores the caller's list itself, so clearList later empties that same object.
     */
    List<CalendarEvent> list = new ArrayList<>();

    /**
     * Read inside the click lambdas at tap time, so setListener must run before the first tap.
     */
    ItemClickListener listener;

    Context context;

    /**
     * 0 means no tint; any other color is applied to every row.
     */
    int foregroundColor = 0;
    boolean isBottomSearch = false;

    public CalendarAdapter(Context context, int foregroundColor) {
        this.context = context;
        this.foregroundColor = foregroundColor;
        // Read once, so a change of this setting takes effect only with a new adapter.
        this.isBottomSearch = new PreferenceManager(context).isBottomSearchResult();
    }

    @Override
    public CalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListCalendarBinding binding = ListCalendarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        final CalendarViewHolder holder = new CalendarViewHolder(binding);

        // The position is read when the tap happens, not when the holder is made, because a holder
        // is reused for other rows.
        binding.background.setOnClickListener(v -> listener.onItemClick(binding.icon, get(holder.getBindingAdapterPosition()), holder.getBindingAdapterPosition()));

        binding.background.setOnLongClickListener(v -> {
            listener.onItemLongClick(binding.icon, get(holder.getBindingAdapterPosition()), holder.getBindingAdapterPosition());
            // Returning true consumes the long press, so no click follows it.
            return true;
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(CalendarViewHolder holder, int position) {
        final CalendarEvent event = get(position);
        holder.binding.title.setText(event.title);
        holder.binding.info.setText(CalendarUtils.formatCalendarInfo(context, event));

        // With three rows and bottom search off, row 0 gets the header and the top shape, row 2
        // the bottom shape and row 1 the middle one; with it on, row 2 gets the header and row 0
        // the bottom shape.
        if ((position == 0 && !isBottomSearch) || (position == getItemCount() - 1 && isBottomSearch)) {
            holder.binding.headerTitle.setVisibility(View.VISIBLE);

            // A lone row is both the first and the last, so it gets the fully rounded shape.
            if (getItemCount() == 1)
                holder.binding.background.setBackgroundResource(R.drawable._background_list);
            else holder.binding.background.setBackgroundResource(R.drawable._background_list_top);
        } else if ((position == getItemCount() - 1 && !isBottomSearch) || (position == 0 && isBottomSearch)) {
            holder.binding.headerTitle.setVisibility(View.GONE);
            holder.binding.background.setBackgroundResource(R.drawable._background_list_bottom);
        } else {
            holder.binding.headerTitle.setVisibility(View.GONE);
            holder.binding.background.setBackgroundResource(R.drawable._background_list_middle);
        }

        // The same tint covers the row background, the icon and the open button.
        if (foregroundColor != 0) {
            ColorStateList tint = ColorStateList.valueOf(foregroundColor);

            holder.binding.background.setBackgroundTintList(tint);
            holder.binding.icon.setBackgroundTintList(tint);
            holder.binding.open.setBackgroundTintList(tint);
        }
    }

    public CalendarEvent get(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        if (list != null) return list.size();
        return 0;
    }

    /**
     * Clears the list in place, then redraws.
     */
    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    public void setDataList(List<CalendarEvent> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public static class CalendarViewHolder extends RecyclerView.ViewHolder {
        final ListCalendarBinding binding;

        public CalendarViewHolder(ListCalendarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * view is the row's icon in both callbacks, as the adapter passes it.
     */
    public interface ItemClickListener {
        void onItemClick(View view, CalendarEvent event, int position);

        void onItemLongClick(View view, CalendarEvent event, int position);
    }
}
