/*
 * Binds a list of InLineSearch items to rows inflated from list_inline_search. Each row shows the
 * app's name and icon, both looked up from the package, with the action as the header title and
 * the result as the body title. Tapping the header launches that app. Tapping the body passes the
 * item and its position to the listener given to setListener, so that listener must be set before
 * the first body tap. A non-zero foregroundColor tints the header, body and icon backgrounds,
 * while zero keeps the layout's own backgrounds.
 */
package rk.android.app.pixelsearch.activities.adapter.inlinesearch;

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
import rk.android.app.pixelsearch.utils.IconUtils;
import rk.android.app.pixelsearch.utils.LaunchUtils;
import rk.android.app.pixelsearch.utils.Settings;
import rk.android.app.pixelsearch.utils.Utils;

public class InLineSearchAdapter extends RecyclerView.Adapter<InLineSearchViewHolder> {
    List<InLineSearch> list;
    ItemClickListener listener;
    Context context;
    Drawable settings;
    /**
     * Zero means no tint, which is what onBindViewHolder checks. A colour whose int value is
     * exactly 0 (fully transparent black) therefore can't be chosen as a tint.
     */
    int foregroundColor = 0;

    public InLineSearchAdapter(Context context, int foregroundColor) {
        list = new ArrayList<InLineSearch>();
        this.context = context;
        // Loads the icon of the app that Settings.getApp returns, once per adapter at
        // construction.
        settings = IconUtils.getIcon(this.context, Settings.getApp(context)).loadDrawable(this.context);
        this.foregroundColor = foregroundColor;
    }

    @Override
    public InLineSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_inline_search, parent, false);
        InLineSearchViewHolder vh = new InLineSearchViewHolder(v);

        // Listeners are attached once per holder. They read getBindingAdapterPosition at click
        // time, so a recycled holder acts on the row it currently shows, not the row it was
        // created for.
        vh.headerBackground.setOnClickListener(view -> {
            LaunchUtils.launchApp(context, get(vh.getBindingAdapterPosition()).appPackage);
        });

        vh.background.setOnClickListener(view -> listener.onItemClick(get(vh.getBindingAdapterPosition()), vh.getBindingAdapterPosition()));

        return vh;
    }

    @Override
    public void onBindViewHolder(InLineSearchViewHolder holder, int position) {
        final InLineSearch search = get(position);
        holder.header.setText(Utils.getNameFromPackageName(context, search.appPackage));
        holder.headerIcon.setImageIcon(IconUtils.getIcon(context, search.appPackage));
        holder.headerTitle.setText(search.action);
        holder.title.setText(search.result);

        // The colour is fixed for the adapter's lifetime, so every bound row gets the same tint or
        // none.
        if (foregroundColor != 0) {
            holder.headerBackground.setBackgroundTintList(ColorStateList.valueOf(foregroundColor));
            holder.background.setBackgroundTintList(ColorStateList.valueOf(foregroundColor));
            holder.icon.setBackgroundTintList(ColorStateList.valueOf(foregroundColor));
        }
    }

    public InLineSearch get(int pos) {
        return list.get(pos);
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list itself rather than a copy, so add, remove and clearList then change
     * that same list.
     */
    public void setDataList(List<InLineSearch> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row rather than notifying a single removal.
     */
    public void remove(int pos) {
        list.remove(pos);
        notifyDataSetChanged();
    }

    public void add(InLineSearch inLineSearch) {
        list.add(inLineSearch);
        // The new item is appended, so its index is size minus one: a list of 3 grows to 4 and the
        // insert is reported at index 3.
        notifyItemInserted(list.size() - 1);
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives body taps with the item and its adapter position at the moment of the tap.
     */
    public interface ItemClickListener {
        void onItemClick(InLineSearch inLineSearch, int pos);
    }
}
