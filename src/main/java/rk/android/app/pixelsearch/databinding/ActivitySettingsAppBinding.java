/*
 * Binds the activity_settings_app layout to fifteen typed, final fields: fourteen direct child
 * views plus a nested ToolbarBinding for the toolbar. Control always ends in bind, whether the
 * caller starts from a LayoutInflater through inflate or from a view it already has. bind looks
 * each id up under the given root in a fixed sequence and stops at the first lookup that returns
 * null. In that case it throws a NullPointerException carrying that id's resource name instead of
 * returning a partly filled binding. Once built, the binding only hands out references and does no
 * further work.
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

/**
 * Every public field is non-null after construction, because the only constructor is private and
 * is called from bind once every lookup has passed.
 */
public final class ActivitySettingsAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SettingsView appAnimations;

  @NonNull
  public final SettingsView appIconPack;

  @NonNull
  public final SettingsView appLabel;

  @NonNull
  public final SettingsView appLaunch;

  @NonNull
  public final SettingsView appSuggestions;

  @NonNull
  public final SettingsView apps;

  @NonNull
  public final SettingsView autoRefresh;

  @NonNull
  public final SettingsView fuzzySearch;

  @NonNull
  public final SettingsView iconSize;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final SettingsView manageApps;

  @NonNull
  public final SettingsView refreshApps;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final SettingsView twoApps;

  /**
   * Private, so instances come only from bind, which never passes a null argument. Keep the
   * argument order in step with the call at the end of bind, because several neighbouring
   * parameters share the type SettingsView and a swap would still compile.
   */
  private ActivitySettingsAppBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingsView appAnimations, @NonNull SettingsView appIconPack,
      @NonNull SettingsView appLabel, @NonNull SettingsView appLaunch,
      @NonNull SettingsView appSuggestions, @NonNull SettingsView apps,
      @NonNull SettingsView autoRefresh, @NonNull SettingsView fuzzySearch,
      @NonNull SettingsView iconSize, @NonNull LinearLayout mainContainer,
      @NonNull SettingsView manageApps, @NonNull SettingsView refreshApps,
      @NonNull NestedScrollView scrollView, @NonNull ToolbarBinding toolbar,
      @NonNull SettingsView twoApps) {
    this.rootView = rootView;
    this.appAnimations = appAnimations;
    this.appIconPack = appIconPack;
    this.appLabel = appLabel;
    this.appLaunch = appLaunch;
    this.appSuggestions = appSuggestions;
    this.apps = apps;
    this.autoRefresh = autoRefresh;
    this.fuzzySearch = fuzzySearch;
    this.iconSize = iconSize;
    this.mainContainer = mainContainer;
    this.manageApps = manageApps;
    this.refreshApps = refreshApps;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.twoApps = twoApps;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form equal to inflate(inflater, null, false): the root is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent while keeping attach false lets the root receive layout params from
    // that parent. Attaching is then done by addView only when the caller asked for it.
    View root = inflater.inflate(R.layout.activity_settings_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsAppBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in the alphabetical order of the id names, from app_animations to two_apps. When
    // several views are missing, only the first in that order is reported, because the block is
    // left at the first null.
    missingId: {
      id = R.id.app_animations;
      SettingsView appAnimations = ViewBindings.findChildViewById(rootView, id);
      if (appAnimations == null) {
        break missingId;
      }

      id = R.id.app_icon_pack;
      SettingsView appIconPack = ViewBindings.findChildViewById(rootView, id);
      if (appIconPack == null) {
        break missingId;
      }

      id = R.id.app_label;
      SettingsView appLabel = ViewBindings.findChildViewById(rootView, id);
      if (appLabel == null) {
        break missingId;
      }

      id = R.id.app_launch;
      SettingsView appLaunch = ViewBindings.findChildViewById(rootView, id);
      if (appLaunch == null) {
        break missingId;
      }

      id = R.id.app_suggestions;
      SettingsView appSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (appSuggestions == null) {
        break missingId;
      }

      id = R.id.apps;
      SettingsView apps = ViewBindings.findChildViewById(rootView, id);
      if (apps == null) {
        break missingId;
      }

      id = R.id.auto_refresh;
      SettingsView autoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (autoRefresh == null) {
        break missingId;
      }

      id = R.id.fuzzy_search;
      SettingsView fuzzySearch = ViewBindings.findChildViewById(rootView, id);
      if (fuzzySearch == null) {
        break missingId;
      }

      id = R.id.icon_size;
      SettingsView iconSize = ViewBindings.findChildViewById(rootView, id);
      if (iconSize == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.manage_apps;
      SettingsView manageApps = ViewBindings.findChildViewById(rootView, id);
      if (manageApps == null) {
        break missingId;
      }

      id = R.id.refresh_apps;
      SettingsView refreshApps = ViewBindings.findChildViewById(rootView, id);
      if (refreshApps == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar needs a null check of its own before it is wrapped, because
      // ToolbarBinding.bind takes the found view as its root.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.two_apps;
      SettingsView twoApps = ViewBindings.findChildViewById(rootView, id);
      if (twoApps == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast assumes the layout's root is a
      // RelativeLayout and fails with a ClassCastException if it is not.
      return new ActivitySettingsAppBinding((RelativeLayout) rootView, appAnimations, appIconPack,
          appLabel, appLaunch, appSuggestions, apps, autoRefresh, fuzzySearch, iconSize,
          mainContainer, manageApps, refreshApps, scrollView, binding_toolbar, twoApps);
    }
    // Runs only after a break. For example, if only fuzzy_search is absent, every earlier lookup
    // succeeds, id is left at R.id.fuzzy_search, and the message ends with that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
