/*
 * Adapter that shows app suggestions as at most one list item: getItemCount returns 1 only when
 * the list is non-empty and app search is enabled. onBindViewHolder fills up to ten AppView slots
 * from apps, giving the first slot an optional quick-launch highlight and showing the second row
 * when there are enough apps. The isLoaded flag limits filling to one pass per data set, and
 * setDataList clears it again. onViewAttachedToWindow starts staggered animations, and the holder
 * maps each slot index to apps through getApp before calling the listener.
 */
package rk.android.app.pixelsearch.activities.adapter.app;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.constants.Constants;
import rk.android.app.pixelsearch.database.app.App;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.Utils;
import rk.android.app.pixelsearch.views.AppView;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {

    /**
     * Stays null until setListener is called, and slot clicks do nothing while it is null.
     */
    private ItemClickListener listener;

    private final Context context;
    private final PreferenceManager preferenceManager;
    /**
     * A value of 0 means the quick-launch highlight keeps its drawable's own tint.
     */
    private final int foregroundColor;
    /**
     * Slot i shows apps.get(i); setDataList replaces the list and clearList empties it.
     */
    public List<App> apps = new ArrayList<>();

    public AppAdapter(Context context, int foregroundColor) {
        this.context = context;
        preferenceManager = new PreferenceManager(context);
        this.foregroundColor = foregroundColor;
        // Read once here, so a later change to this preference does not reach an existing adapter.
        isBottomSearch = preferenceManager.isBottomSearchResult();
    }

    /**
     * False until the first bind after construction or setDataList; later binds skip all work
     * until it is reset.
     */
    boolean isLoaded = false;

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_app, parent, false);
        return new AppViewHolder(view);
    }

    boolean isBottomSearch;

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        // Binds only once per data set; setDataList resets the flag
        if (!isLoaded) {
            isLoaded = true;
            System.out.println("Animate: Loaded correctly");

            // Only adapter position 0 is filled; app search is checked again because the
            // preference can change between the count and the bind.
            if (position <= 0 && preferenceManager.isSearchApps() && !apps.isEmpty()) {

                if (isBottomSearch) {
                    // In bottom-search mode the first row gets a 10 dp top margin, converted to
                    // pixels by Utils.getDP.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.firstRow.getLayoutParams();
                    params.topMargin = Utils.getDP(context, 10);
                    holder.firstRow.setLayoutParams(params);
                }

                holder.itemView.setVisibility(View.VISIBLE);
                // Restores full-width, wrap-content params, undoing the 0x0 params set when the
                // item was hidden.
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

                List<AppView> allViews = holder.getAllViews();
                // Stops any bounce still running before the slots are refilled.
                if (preferenceManager.isAppAnimation()) {
                    for (AppView view : allViews) {
                        view.clearAnimation();
                    }
                }

                // Slot 0 always gets apps.get(0), which exists because the condition above
                // requires a non-empty list.
                AppView view = allViews.get(0);
                view.initApp(apps.get(0));
                view.setVisibility(View.VISIBLE);
                // The background is cleared first, so turning quick launch off removes an earlier
                // highlight.
                view.setBackgroundResource(0);
                if (preferenceManager.isAppQuickLaunch()) {
                    view.setBackgroundResource(R.drawable._background_dialog);
                    if (foregroundColor != 0) {
                        view.setBackgroundTintList(ColorStateList.valueOf(foregroundColor));
                    }
                }

                // Slots past the list end are made INVISIBLE, not GONE, so filled slots keep their
                // places; with 3 apps, slots 3 to 9 are hidden.
                for (int i = 1; i < allViews.size(); i++) {
                    AppView appView = allViews.get(i);
                    if (i < apps.size()) {
                        appView.setVisibility(View.VISIBLE);
                        appView.initApp(apps.get(i));
                    } else {
                        appView.setVisibility(View.INVISIBLE);
                    }
                }

                boolean secondRow = preferenceManager.isAppSecondRow();
                // With exactly MAX_APP_SUGGESTIONS apps the second row stays GONE, and with one
                // more it appears, provided the second-row preference is on.
                boolean isVisible = secondRow && apps.size() > Constants.MAX_APP_SUGGESTIONS;
                holder.secondRow.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            } else {
                holder.itemView.setVisibility(View.GONE);
                // 0x0 layout params make the hidden item take no space in the list.
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(AppViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only the item at binding position 0 animates; a holder that has no position reports -1
        // and is skipped.
        if (holder.getBindingAdapterPosition() == 0) {
            if (preferenceManager.isAppAnimation()) {
                animateViews(holder);
            }
        }
    }

    private void animateViews(AppViewHolder holder) {
        List<AppView> allViews = holder.getAllViews();
        for (int i = 0; i < allViews.size(); i++) {
            AppView view = allViews.get(i);
            // Only visible slots animate, so slots hidden for lack of apps never play the bounce.
            if (view.getVisibility() == View.VISIBLE) {
                setAnimation(view, i);
            }
        }
    }

    private void setAnimation(View viewToAnimate, int position) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.item_bounce_animation);
        // Each slot starts 40 ms after the one before it: slot 0 at once, slot 3 after 120 ms.
        animation.setStartOffset(position * 40L);
        viewToAnimate.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        // The count is 0 or 1 because all suggestions share one row item.
        if (!apps.isEmpty() && preferenceManager.isSearchApps()) {
            return 1;
        }
        return 0;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public App getApp(int position) {
        // Out-of-range positions give null, which the holder's click handlers skip.
        if (position >= 0 && position < apps.size()) {
            return apps.get(position);
        }
        return null;
    }

    public void clearList() {
        if (!apps.isEmpty()) {
            apps.clear();
            // Notifies only when something was removed, so clearing an empty list triggers no
            // rebind.
            notifyDataSetChanged();
        }
    }

    public void setDataList(List<App> dataList) {
        // Copies the given list, so later changes to the caller's list do not alter what the
        // adapter shows.
        apps = new ArrayList<>(dataList);
        isLoaded = false;
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return apps.isEmpty();
    }


    /**
     * An inner class, so its click handlers can reach the adapter's listener and getApp.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        final View firstRow, secondRow;
        final AppView app1, app2, app3, app4, app5, app6, app7, app8, app9, app10;
        private final List<AppView> allViews;

        public AppViewHolder(View itemView) {
            super(itemView);
            app1 = itemView.findViewById(R.id.app1);
            app2 = itemView.findViewById(R.id.app2);
            app3 = itemView.findViewById(R.id.app3);
            app4 = itemView.findViewById(R.id.app4);
            app5 = itemView.findViewById(R.id.app5);
            app6 = itemView.findViewById(R.id.app6);
            app7 = itemView.findViewById(R.id.app7);
            app8 = itemView.findViewById(R.id.app8);
            app9 = itemView.findViewById(R.id.app9);
            app10 = itemView.findViewById(R.id.app10);
            firstRow = itemView.findViewById(R.id.first_row);
            secondRow = itemView.findViewById(R.id.second_row);

            // This order fixes the slot index passed to getApp: app1 is index 0, app10 is index 9.
            allViews = Arrays.asList(app1, app2, app3, app4, app5, app6, app7, app8, app9, app10);

            for (int i = 0; i < allViews.size(); i++) {
                AppView appView = allViews.get(i);
                // Each handler captures its fixed slot index rather than the holder's adapter
                // position.
                final int position = i;
                appView.setOnClickListener(v -> {
                    if (listener != null) {
                        App app = getApp(position);
                        if (app != null) {
                            listener.onItemClick(v, app, position);
                        }
                    }
                });
                appView.setOnLongClickListener(v -> {
                    if (listener != null) {
                        App app = getApp(position);
                        if (app != null) {
                            // Long clicks pass the slot's icon view instead of the whole slot, and
                            // return true to consume the event even when there is no listener or
                            // app.
                            listener.onItemLongClick(appView.icon, app, position);
                        }
                    }
                    return true;
                });
            }
        }

        public List<AppView> getAllViews() {
            return allViews;
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, App app, int position);

        void onItemLongClick(View view, App app, int position);
    }
}
