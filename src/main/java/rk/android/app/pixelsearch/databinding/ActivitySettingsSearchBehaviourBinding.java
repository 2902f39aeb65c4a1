/*
 * Binds the search-behaviour settings layout, made up of six SettingsView rows, a container, a
 * scroll view and a toolbar, to public final fields. Control always flows into bind: from inflate
 * after R.layout.activity_settings_search_behaviour is built, or directly when a caller already
 * holds the root. bind either returns a binding with every field set or throws, naming the first
 * required view it could not find. Toolbar children come through a nested ToolbarBinding, not
 * through fields here.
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

public final class ActivitySettingsSearchBehaviourBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind sets it from the root it receives, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SettingsView gIcon;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final SettingsView qsCompact;

  @NonNull
  public final SettingsView qsManageApps;

  @NonNull
  public final SettingsView qsSuggestions;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SettingsView searchApp;

  @NonNull
  public final SettingsView searchUrl;

  /**
   * A nested binding built from the toolbar view, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private; bind is the only caller, so no field can hold null.
   */
  private ActivitySettingsSearchBehaviourBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingsView gIcon, @NonNull LinearLayout mainContainer,
      @NonNull SettingsView qsCompact, @NonNull SettingsView qsManageApps,
      @NonNull SettingsView qsSuggestions, @NonNull NestedScrollView scrollView,
      @NonNull SettingsView searchApp, @NonNull SettingsView searchUrl,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.gIcon = gIcon;
    this.mainContainer = mainContainer;
    this.qsCompact = qsCompact;
    this.qsManageApps = qsManageApps;
    this.qsSuggestions = qsSuggestions;
    this.scrollView = scrollView;
    this.searchApp = searchApp;
    this.searchUrl = searchUrl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsSearchBehaviourBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsSearchBehaviourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so attachToParent is handled by the explicit addView below, and bind
    // receives the inflated layout's own root.
    View root = inflater.inflate(R.layout.activity_settings_search_behaviour, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, since addView is then called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsSearchBehaviourBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Before each lookup, id is set to the ID being searched for, so once the loop breaks the
    // throw below reports that view. The order is alphabetical by field name: with both g_icon and
    // search_url missing, only g_icon is reported.
    missingId: {
      id = R.id.g_icon;
      SettingsView gIcon = ViewBindings.findChildViewById(rootView, id);
      if (gIcon == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.qs_compact;
      SettingsView qsCompact = ViewBindings.findChildViewById(rootView, id);
      if (qsCompact == null) {
        break missingId;
      }

      id = R.id.qs_manage_apps;
      SettingsView qsManageApps = ViewBindings.findChildViewById(rootView, id);
      if (qsManageApps == null) {
        break missingId;
      }

      id = R.id.qs_suggestions;
      SettingsView qsSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (qsSuggestions == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_app;
      SettingsView searchApp = ViewBindings.findChildViewById(rootView, id);
      if (searchApp == null) {
        break missingId;
      }

      id = R.id.search_url;
      SettingsView searchUrl = ViewBindings.findChildViewById(rootView, id);
      if (searchUrl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only reached after the toolbar view is found; an exception from ToolbarBinding.bind passes
      // straight out.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast fails with ClassCastException unless rootView is a RelativeLayout.
      return new ActivitySettingsSearchBehaviourBinding((RelativeLayout) rootView, gIcon,
          mainContainer, qsCompact, qsManageApps, qsSuggestions, scrollView, searchApp, searchUrl,
          binding_toolbar);
    }
    // getResourceName gives the readable name for the ID that caused the break, which then goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
