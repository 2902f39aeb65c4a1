/*
 * Builds the option lists for long-press menus and shows one of them in a PopupWindow anchored to
 * a view. Each get...List method returns new PopItem entries, each holding a label, an icon and an
 * action key. The caller passes one list to showPopUp, along with the anchor and an
 * ItemClickListener. showPopUp inflates the pop_up layout and fills its RecyclerView through
 * PopAdapter. It measures the content to decide whether the popup fits below the anchor or must
 * open above it, then points the matching arrow at the anchor's centre.
 */
package rk.android.app.pixelsearch.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.adapter.popup.PopAdapter;
import rk.android.app.pixelsearch.constants.Constants;
import rk.android.app.pixelsearch.database.app.App;
import rk.android.app.pixelsearch.database.popup.PopItem;

public class PopupUtils  {

    /**
     * Inflates with a null parent, so the root's layout params from the XML are not applied; the
     * PopupWindow supplies the width and height instead.
     */
    public static View getPopupView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.pop_up, null);
    }

    /**
     * Action keys carried by each PopItem. Their meaning depends on the list: POP_ITEM1 is hide in
     * the shortcut menu but copy in the suggestion menu, so a click handler must know which list
     * it showed. Every list except the contact-apps one uses POP_SHORTCUT for its add-to-home
     * entry.
     */
    public static final String POP_ITEM1 = "pop.item1";
    public static final String POP_ITEM2 = "pop.item2";
    public static final String POP_ITEM3 = "pop.item3";
    public static final String POP_ITEM4 = "pop.item4";
    public static final String POP_ITEM5 = "pop.item5";
    public static final String POP_ITEM6 = "pop.item6";
    public static final String POP_SHORTCUT = "pop.shortcut";

    public static List<PopItem> getContactAppsList(Context context) {
        List<PopItem> popItems = new ArrayList<>();
        popItems.add(new PopItem(context.getString(R.string.add_to_app), R.drawable.ic_shortcut_add, POP_ITEM1));
        return popItems;
    }


    public static List<PopItem> getShortcutList(Context context) {
        List<PopItem> popItems = new ArrayList<>();
        popItems.add(new PopItem(context.getString(R.string.shortcut_hide), R.drawable.ic_hide, POP_ITEM1));
        popItems.add(new PopItem(context.getString(R.string.add_to_home), R.drawable.ic_widget_add, POP_SHORTCUT));
        popItems.add(new PopItem(context.getString(R.string.shortcut_manage), R.drawable.icon_settings_open, POP_ITEM2));
        return popItems;
    }

    public static List<PopItem> getSuggestionHistoryList(Context context) {
        List<PopItem> popItems = new ArrayList<>();
        popItems.add(new PopItem(context.getString(R.string.suggestions_copy), R.drawable.ic_copy, POP_ITEM1));
        popItems.add(new PopItem(context.getString(R.string.history_delete), R.drawable.ic_delete, POP_ITEM2));
        popItems.add(new PopItem(context.getString(R.string.add_to_home), R.drawable.ic_widget_add, POP_SHORTCUT));
        popItems.add(new PopItem(context.getString(R.string.history_manage), R.drawable.icon_settings_open, POP_ITEM3));
        return popItems;
    }

    public static List<PopItem> getSuggestionList(Context context) {
        List<PopItem> popItems = new ArrayList<>();
        popItems.add(new PopItem(context.getString(R.string.suggestions_copy), R.drawable.ic_copy, POP_ITEM1));
        popItems.add(new PopItem(context.getString(R.string.add_to_home), R.drawable.ic_widget_add, POP_SHORTCUT));
        popItems.add(new PopItem(context.getString(R.string.suggestions_manage), R.drawable.icon_settings_open, POP_ITEM2));
        return popItems;
    }

    public static List<PopItem> getQuickSearchList(Context context) {
        List<PopItem> popItems = new ArrayList<>();
        popItems.add(new PopItem(context.getString(R.string.quick_search_hide), R.drawable.ic_hide, POP_ITEM1));
        popItems.add(new PopItem(context.getString(R.string.quick_search_reorder), R.drawable.ic_reorder, POP_ITEM2));
        popItems.add(new PopItem(context.getString(R.string.add_to_home), R.drawable.ic_widget_add, POP_SHORTCUT));
        popItems.add(new PopItem(context.getString(R.string.quick_search_manage), R.drawable.icon_settings_open, POP_ITEM3));
        return popItems;
    }

    public static List<PopItem> getContactList(Context context) {
        List<PopItem> popItems = new ArrayList<>();
        popItems.add(new PopItem(context.getString(R.string.contact_copy), R.drawable.ic_copy, POP_ITEM1));
        popItems.add(new PopItem(context.getString(R.string.add_to_home), R.drawable.ic_widget_add, POP_SHORTCUT));
        popItems.add(new PopItem(context.getString(R.string.contact_edit), R.drawable.ic_edit, POP_ITEM2));
        popItems.add(new PopItem(context.getString(R.string.contact_manage), R.drawable.icon_settings_open, POP_ITEM3));
        return popItems;
    }


    /**
     * Positions differ between lists; here add-to-home sits fourth, between share and open-folder.
     * Handlers should therefore match on the key rather than on pos.
     */
    public static List<PopItem> getFilesList(Context context) {
        List<PopItem> popItems = new ArrayList<>();
        popItems.add(new PopItem(context.getString(R.string.file_open), R.drawable.icon_file_open, POP_ITEM1));
        popItems.add(new PopItem(context.getString(R.string.file_open_with), R.drawable.icon_open_up, POP_ITEM2));
        popItems.add(new PopItem(context.getString(R.string.file_share), R.drawable.ic_share, POP_ITEM3));
        popItems.add(new PopItem(context.getString(R.string.add_to_home), R.drawable.ic_widget_add, POP_SHORTCUT));
        popItems.add(new PopItem(context.getString(R.string.file_open_folder), R.drawable.icon_folder, POP_ITEM4));
        popItems.add(new PopItem(context.getString(R.string.file_manage), R.drawable.icon_settings_open, POP_ITEM6));
        return popItems;
    }


    /**
     * The pin entry depends on app.rank. A rank equal to Constants.MAX_APP_RANK counts as already
     * pinned and gets unpin with POP_ITEM4; any other rank gets pin with POP_ITEM3. Either way the
     * list has six entries.
     */
    public static List<PopItem> getAppList(Context context, App app) {
        List<PopItem> popItems = new ArrayList<>();
        popItems.add(new PopItem(context.getString(R.string.app_info_setting), R.drawable.icon_settings_open, POP_ITEM1));
        popItems.add(new PopItem(context.getString(R.string.app_shortcut_options), R.drawable.icon_configure, POP_ITEM2));
        if (app.rank != Constants.MAX_APP_RANK) {
            popItems.add(new PopItem(context.getString(R.string.app_pin_app), R.drawable.ic_pin_app, POP_ITEM3));
        } else {
            popItems.add(new PopItem(context.getString(R.string.app_unpin_app), R.drawable.ic_pin_remove, POP_ITEM4));
        }
        popItems.add(new PopItem(context.getString(R.string.app_block_app), R.drawable.icon_block, POP_ITEM5));
        popItems.add(new PopItem(context.getString(R.string.add_to_home), R.drawable.ic_widget_add, POP_SHORTCUT));
        popItems.add(new PopItem(context.getString(R.string.app_uninstall), R.drawable.ic_delete, POP_ITEM6));
        return popItems;
    }

    /**
     * item_width is converted with Utils.getDP before it sizes the window. v must be attached and
     * laid out, since its screen position and size place the popup.
     */
    public static void showPopUp(Context context, int item_width, List<PopItem> items, View v, ItemClickListener listener) {

        View popupView = getPopupView(context);
        RecyclerView recyclerView = popupView.findViewById(R.id.list);

        PopAdapter adapter = new PopAdapter(context);
        adapter.setDataList(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        int width = Utils.getDP(context, item_width);
        // The last argument makes the window focusable, so it takes focus while shown.
        PopupWindow popupWindow = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setElevation(Utils.getDP(context, 8));
        // The lambda captures popupWindow so the listener can dismiss it; with a null listener,
        // clicks are ignored.
        adapter.setListener((model, pos) -> {
            if (listener != null) {
                listener.onItemClick(popupWindow, model, pos);
            }
        });

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int anchorX = location[0];
        int anchorY = location[1];
        int anchorWidth = v.getWidth();
        int anchorHeight = v.getHeight();

        // The content is measured at the final width with unbounded height before showing, because
        // its real height is needed below to choose between opening downward or upward.
        popupView.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        int popupHeight = popupView.getMeasuredHeight();

        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        // Centres the popup on the anchor, then clamps it inside a side margin. Example: anchorX
        // 900, anchor width 100, popup width 200, screen width 1080 and a margin of 36 give 900 +
        // 50 - 100 = 850. Since 850 + 200 exceeds 1080 - 36, xOffset becomes 1080 - 200 - 36 =
        // 844.
        int xOffset = anchorX + anchorWidth / 2 - width / 2;
        int padding = Utils.getDP(context, 12);
        if (xOffset < padding) xOffset = padding;
        if (xOffset + width > screenWidth - padding) xOffset = screenWidth - width - padding;

        View arrowUp = popupView.findViewById(R.id.arrow_up);
        View arrowDown = popupView.findViewById(R.id.arrow_down);

        int yOffset;
        // The popup opens above the anchor when, placed under it, it would reach within 20 dp of
        // the screen bottom. Only the arrow on the anchor side stays visible, and the animation
        // style matches the direction.
        if (anchorY + anchorHeight + popupHeight > screenHeight - Utils.getDP(context, 20)) {
            yOffset = anchorY - popupHeight;
            popupWindow.setAnimationStyle(R.style.PopupAnimationUp);
            arrowDown.setVisibility(View.VISIBLE);
            arrowUp.setVisibility(View.GONE);
            alignArrow(arrowDown, v, xOffset);
        } else {
            yOffset = anchorY + anchorHeight;
            popupWindow.setAnimationStyle(R.style.PopupAnimationDown);
            arrowUp.setVisibility(View.VISIBLE);
            arrowDown.setVisibility(View.GONE);
            alignArrow(arrowUp, v, xOffset);
        }

        View rootView = v.getRootView();
        // The root view supplies the window to attach to; with NO_GRAVITY the offsets are used as
        // absolute positions.
        popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, xOffset, yOffset);
    }

    /**
     * Shifts the arrow so its centre lines up with the anchor's centre, measured from the popup's
     * left edge. Continuing the example, an anchor centre of 950, popupX 844 and a 72 px arrow
     * give 950 - 844 - 36 = 70 as the left margin. The arrow's parent must be a LinearLayout, or
     * the cast fails.
     */
    private static void alignArrow(View arrow, View anchor, int popupX) {
        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        int anchorCenterX = anchorLocation[0] + anchor.getWidth() / 2;
        int arrowWidth = Utils.getDP(anchor.getContext(), 24);
        int relativeX = anchorCenterX - popupX - arrowWidth / 2;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) arrow.getLayoutParams();
        params.leftMargin = relativeX;
        arrow.setLayoutParams(params);
    }

    /**
     * Receives the PopupWindow as well as the clicked item and its adapter position, so the
     * handler decides when to dismiss.
     */
    public interface ItemClickListener {
        void onItemClick(PopupWindow popupWindow, PopItem model, int pos);
    }
}
