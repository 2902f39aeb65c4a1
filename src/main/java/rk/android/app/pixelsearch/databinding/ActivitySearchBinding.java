/*
 * Gives typed access to the views of the activity_search layout, from the wallpaper images and
 * shadows to the quick search row, the main list and the search bar. inflate builds the layout and
 * hands its root to bind. bind fetches each view by id in a fixed order and wraps the included
 * theme layout in ViewThemeBinding. It then either returns a binding holding all of them or
 * throws, naming the first id it could not find. All fields are final and set once in the private
 * constructor, so a binding always holds a full set.
 */
package rk.android.app.pixelsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.card.MaterialCardView;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.views.SearchBarView;

/**
 * Binds R.layout.activity_search. themeContainer is a nested binding for the included view_theme
 * layout, not a plain view.
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final ImageView iconQuickSearch;

  @NonNull
  public final ImageView keyboardUp;

  @NonNull
  public final RelativeLayout layoutQuickSearch;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView listQuickSearch;

  @NonNull
  public final View quickSearchLeftShadow;

  @NonNull
  public final View quickSearchRightShadow;

  @NonNull
  public final SearchBarView searchBar;

  @NonNull
  public final ViewThemeBinding themeContainer;

  @NonNull
  public final View topShadow;

  @NonNull
  public final ImageView wallpaper;

  @NonNull
  public final ImageView wallpaperOverlay;

  /**
   * Private, so instances come only from bind, which has checked every argument against null
   * first.
   */
  private ActivitySearchBinding(@NonNull RelativeLayout rootView, @NonNull View background,
      @NonNull View bottomShadow, @NonNull MaterialCardView cardContainer,
      @NonNull RelativeLayout container, @NonNull BottomSheetDragHandleView dragHandle,
      @NonNull ImageView iconQuickSearch, @NonNull ImageView keyboardUp,
      @NonNull RelativeLayout layoutQuickSearch, @NonNull RecyclerView list,
      @NonNull RecyclerView listQuickSearch, @NonNull View quickSearchLeftShadow,
      @NonNull View quickSearchRightShadow, @NonNull SearchBarView searchBar,
      @NonNull ViewThemeBinding themeContainer, @NonNull View topShadow,
      @NonNull ImageView wallpaper, @NonNull ImageView wallpaperOverlay) {
    // Each reference is stored as passed; no view is looked up again after bind.
    this.rootView = rootView;
    this.background = background;
    this.bottomShadow = bottomShadow;
    this.cardContainer = cardContainer;
    this.container = container;
    this.dragHandle = dragHandle;
    this.iconQuickSearch = iconQuickSearch;
    this.keyboardUp = keyboardUp;
    this.layoutQuickSearch = layoutQuickSearch;
    this.list = list;
    this.listQuickSearch = listQuickSearch;
    this.quickSearchLeftShadow = quickSearchLeftShadow;
    this.quickSearchRightShadow = quickSearchRightShadow;
    this.searchBar = searchBar;
    this.themeContainer = themeContainer;
    this.topShadow = topShadow;
    this.wallpaper = wallpaper;
    this.wallpaperOverlay = wallpaperOverlay;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, the type bind cast the root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is left detached and gets no layout params from a container.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; addView then attaches
    // it, which throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    missingId: {
      // The search bar holds a view with this same id, so the layout keeps this background ahead
      // of search_bar in child order; the first match found wins.
      id = R.id.background;
      // findChildViewById looks below rootView only, never at rootView itself, and gives null for
      // a root that is not a ViewGroup, in which case this first lookup already fails.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottom_shadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.card_container;
      // The generic lookup casts to the declared type, so a view under this id that is not a
      // MaterialCardView throws ClassCastException rather than the missing-view error; the same
      // holds for each typed lookup here.
      MaterialCardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.icon_quick_search;
      ImageView iconQuickSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconQuickSearch == null) {
        break missingId;
      }

      id = R.id.keyboard_up;
      ImageView keyboardUp = ViewBindings.findChildViewById(rootView, id);
      if (keyboardUp == null) {
        break missingId;
      }

      id = R.id.layout_quick_search;
      RelativeLayout layoutQuickSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuickSearch == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_quick_search;
      RecyclerView listQuickSearch = ViewBindings.findChildViewById(rootView, id);
      if (listQuickSearch == null) {
        break missingId;
      }

      id = R.id.quick_search_left_shadow;
      View quickSearchLeftShadow = ViewBindings.findChildViewById(rootView, id);
      if (quickSearchLeftShadow == null) {
        break missingId;
      }

      id = R.id.quick_search_right_shadow;
      View quickSearchRightShadow = ViewBindings.findChildViewById(rootView, id);
      if (quickSearchRightShadow == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBarView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.theme_container;
      // Fetched as a plain View because the included layout gets its own binding below.
      View themeContainer = ViewBindings.findChildViewById(rootView, id);
      if (themeContainer == null) {
        break missingId;
      }
      // ViewThemeBinding.bind receives the included layout's root found above; it runs before the
      // later lookups, so it is reached only when every earlier view exists.
      ViewThemeBinding binding_themeContainer = ViewThemeBinding.bind(themeContainer);

      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.wallpaper;
      ImageView wallpaper = ViewBindings.findChildViewById(rootView, id);
      if (wallpaper == null) {
        break missingId;
      }

      id = R.id.wallpaper_overlay;
      ImageView wallpaperOverlay = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperOverlay == null) {
        break missingId;
      }

      // The root cast runs only once every lookup has passed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ActivitySearchBinding((RelativeLayout) rootView, background, bottomShadow,
          cardContainer, container, dragHandle, iconQuickSearch, keyboardUp, layoutQuickSearch,
          list, listQuickSearch, quickSearchLeftShadow, quickSearchRightShadow, searchBar,
          binding_themeContainer, topShadow, wallpaper, wallpaperOverlay);
    }
    // id is left at the failed lookup: if keyboard_up were missing, id is R.id.keyboard_up and
    // getResourceName yields its package:id/keyboard_up name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null is dereferenced, so callers that handle a
    // missing view have to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
