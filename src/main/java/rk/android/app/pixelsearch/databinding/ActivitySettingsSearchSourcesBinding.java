/*
 * Holds typed references to the views of the activity_settings_search_sources layout, so callers
 * can reach them without calling findViewById. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up each required child by ID and wraps the included toolbar
 * in its own ToolbarBinding. Only after all of that succeeds does it call the private constructor.
 * Every field is final and set once, so a binding that exists holds all its children; a missing ID
 * makes bind throw instead.
 */
package rk.android.app.pixelsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.views.SettingsView;

public final class ActivitySettingsSearchSourcesBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to RelativeLayout, and the same object getRoot hands back.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SettingsView appSearch;

  @NonNull
  public final SettingsView calcSearch;

  @NonNull
  public final SettingsView calendarSearch;

  @NonNull
  public final SettingsView contactSearch;

  @NonNull
  public final SettingsView fileSearch;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SettingsView shortcutSearch;

  /**
   * Not a view but the nested binding that bind builds from the view with ID toolbar, so the
   * toolbar's own children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final SettingsView webSearch;

  private ActivitySettingsSearchSourcesBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingsView appSearch, @NonNull SettingsView calcSearch,
      @NonNull SettingsView calendarSearch, @NonNull SettingsView contactSearch,
      @NonNull SettingsView fileSearch, @NonNull LinearLayout mainContainer,
      @NonNull NestedScrollView scrollView, @NonNull SettingsView shortcutSearch,
      @NonNull ToolbarBinding toolbar, @NonNull SettingsView webSearch) {
    this.rootView = rootView;
    this.appSearch = appSearch;
    this.calcSearch = calcSearch;
    this.calendarSearch = calendarSearch;
    this.contactSearch = contactSearch;
    this.fileSearch = fileSearch;
    this.mainContainer = mainContainer;
    this.scrollView = scrollView;
    this.shortcutSearch = shortcutSearch;
    this.toolbar = toolbar;
    this.webSearch = webSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsSearchSourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and the inflater has no parent to derive
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsSearchSourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params and the
    // call returns the layout's own top view rather than the parent, which bind needs; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_settings_search_sources, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsSearchSourcesBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this labeled block leaves id naming
    // the first view not found. Because lookups run in field-name order, that order decides which
    // ID is reported when several views are absent.
    missingId: {
      id = R.id.app_search;
      SettingsView appSearch = ViewBindings.findChildViewById(rootView, id);
      if (appSearch == null) {
        break missingId;
      }

      id = R.id.calc_search;
      SettingsView calcSearch = ViewBindings.findChildViewById(rootView, id);
      if (calcSearch == null) {
        break missingId;
      }

      id = R.id.calendar_search;
      SettingsView calendarSearch = ViewBindings.findChildViewById(rootView, id);
      if (calendarSearch == null) {
        break missingId;
      }

      id = R.id.contact_search;
      SettingsView contactSearch = ViewBindings.findChildViewById(rootView, id);
      if (contactSearch == null) {
        break missingId;
      }

      id = R.id.file_search;
      SettingsView fileSearch = ViewBindings.findChildViewById(rootView, id);
      if (fileSearch == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shortcut_search;
      SettingsView shortcutSearch = ViewBindings.findChildViewById(rootView, id);
      if (shortcutSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is handed to ToolbarBinding.bind rather than stored as
      // is.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.web_search;
      SettingsView webSearch = ViewBindings.findChildViewById(rootView, id);
      if (webSearch == null) {
        break missingId;
      }

      // The cast runs only after every child has been found; a root that is not a RelativeLayout
      // throws a ClassCastException here rather than the missing-view error.
      return new ActivitySettingsSearchSourcesBinding((RelativeLayout) rootView, appSearch,
          calcSearch, calendarSearch, contactSearch, fileSearch, mainContainer, scrollView,
          shortcutSearch, binding_toolbar, webSearch);
    }
    // Reached only through a break. getResourceName turns the int ID into a package:type/entry
    // name, so a missing calc_search gives a message ending in id/calc_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
