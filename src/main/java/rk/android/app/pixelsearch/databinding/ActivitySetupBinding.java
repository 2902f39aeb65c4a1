/*
 * Holds typed references to the views of the activity_setup layout, which, unlike the other
 * bindings, has a CoordinatorLayout root. It holds ten SettingsView rows, a
 * CollapsingToolbarLayout and a nested ToolbarBinding. Both inflate overloads create the tree and
 * route its root through bind, so every binding passes the same checks. bind resolves the children
 * in a fixed order and constructs the object only when all are present. The first missing ID ends
 * the process with an exception naming it.
 */
package rk.android.app.pixelsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.views.SettingsView;

public final class ActivitySetupBinding implements ViewBinding {
  /**
   * The root given to bind, stored after a cast to CoordinatorLayout, and returned as is by
   * getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SettingsView appIconPack;

  @NonNull
  public final SettingsView appLaunch;

  @NonNull
  public final SettingsView appShortcuts;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final SettingsView searchApp;

  /**
   * Bound from search_apps, an ID separate from search_app above; each has its own lookup and
   * check.
   */
  @NonNull
  public final SettingsView searchApps;

  @NonNull
  public final SettingsView searchFiles;

  @NonNull
  public final SettingsView searchPeople;

  @NonNull
  public final SettingsView searchShortcuts;

  @NonNull
  public final SettingsView searchWeb;

  @NonNull
  public final SettingsView theme;

  /**
   * A binding built from the included toolbar view rather than the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivitySetupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SettingsView appIconPack, @NonNull SettingsView appLaunch,
      @NonNull SettingsView appShortcuts,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull SettingsView searchApp, @NonNull SettingsView searchApps,
      @NonNull SettingsView searchFiles, @NonNull SettingsView searchPeople,
      @NonNull SettingsView searchShortcuts, @NonNull SettingsView searchWeb,
      @NonNull SettingsView theme, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appIconPack = appIconPack;
    this.appLaunch = appLaunch;
    this.appShortcuts = appShortcuts;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.searchApp = searchApp;
    this.searchApps = searchApps;
    this.searchFiles = searchFiles;
    this.searchPeople = searchPeople;
    this.searchShortcuts = searchShortcuts;
    this.searchWeb = searchWeb;
    this.theme = theme;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the CoordinatorLayout root rather than the
    // parent, which the cast in bind needs.
    View root = inflater.inflate(R.layout.activity_setup, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so any break carries the failing ID out of the block.
    // With search_files and theme both missing, search_files comes first and is the one reported.
    missingId: {
      id = R.id.app_icon_pack;
      SettingsView appIconPack = ViewBindings.findChildViewById(rootView, id);
      if (appIconPack == null) {
        break missingId;
      }

      id = R.id.app_launch;
      SettingsView appLaunch = ViewBindings.findChildViewById(rootView, id);
      if (appLaunch == null) {
        break missingId;
      }

      id = R.id.app_shortcuts;
      SettingsView appShortcuts = ViewBindings.findChildViewById(rootView, id);
      if (appShortcuts == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      // The lookup's generic result is cast to the variable's type, so a view under this ID of
      // another class throws a ClassCastException instead of the missing-view error.
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.search_app;
      SettingsView searchApp = ViewBindings.findChildViewById(rootView, id);
      if (searchApp == null) {
        break missingId;
      }

      id = R.id.search_apps;
      SettingsView searchApps = ViewBindings.findChildViewById(rootView, id);
      if (searchApps == null) {
        break missingId;
      }

      id = R.id.search_files;
      SettingsView searchFiles = ViewBindings.findChildViewById(rootView, id);
      if (searchFiles == null) {
        break missingId;
      }

      id = R.id.search_people;
      SettingsView searchPeople = ViewBindings.findChildViewById(rootView, id);
      if (searchPeople == null) {
        break missingId;
      }

      id = R.id.search_shortcuts;
      SettingsView searchShortcuts = ViewBindings.findChildViewById(rootView, id);
      if (searchShortcuts == null) {
        break missingId;
      }

      id = R.id.search_web;
      SettingsView searchWeb = ViewBindings.findChildViewById(rootView, id);
      if (searchWeb == null) {
        break missingId;
      }

      id = R.id.theme;
      SettingsView theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Taken as a plain View, because only ToolbarBinding.bind's wrapper is passed to the
      // constructor.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast to CoordinatorLayout runs only after all twelve children have been found; a
      // different root type throws a ClassCastException here.
      return new ActivitySetupBinding((CoordinatorLayout) rootView, appIconPack, appLaunch,
          appShortcuts, collapsingToolbarLayout, searchApp, searchApps, searchFiles, searchPeople,
          searchShortcuts, searchWeb, theme, binding_toolbar);
    }
    // getResourceName turns the failing int ID into a package:type/entry name; for example, a
    // missing theme view gives a message ending in id/theme.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
