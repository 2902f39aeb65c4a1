/*
 * Binds the launch settings layout, which holds four launch options, a container, a scroll view
 * and a toolbar, to typed fields. Callers either inflate R.layout.activity_settings_launch or pass
 * an existing root to bind. Both paths meet in bind, which does the required-view checks, and
 * construction happens only after every check passes. There is no way to build a partial binding.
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

public final class ActivitySettingsLaunchBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the other views are reached through the public fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SettingsView launchAssistant;

  @NonNull
  public final SettingsView launchShortcut;

  @NonNull
  public final SettingsView launchTile;

  @NonNull
  public final SettingsView launchWidget;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Built by ToolbarBinding.bind from the view with ID toolbar, so the toolbar is reached through
   * a binding of its own.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so bind is the sole caller and each reference arrives already checked for null.
   */
  private ActivitySettingsLaunchBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingsView launchAssistant, @NonNull SettingsView launchShortcut,
      @NonNull SettingsView launchTile, @NonNull SettingsView launchWidget,
      @NonNull LinearLayout mainContainer, @NonNull NestedScrollView scrollView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.launchAssistant = launchAssistant;
    this.launchShortcut = launchShortcut;
    this.launchTile = launchTile;
    this.launchWidget = launchWidget;
    this.mainContainer = mainContainer;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a supplied parent is used only for layout
    // params until the addView below.
    View root = inflater.inflate(R.layout.activity_settings_launch, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsLaunchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id records the ID being looked up at each step, so after a break it identifies which view
    // was absent. With launch_tile and scrollView both missing, for example, the loop stops at
    // launch_tile and only launch_tile is reported.
    missingId: {
      id = R.id.launch_assistant;
      SettingsView launchAssistant = ViewBindings.findChildViewById(rootView, id);
      if (launchAssistant == null) {
        break missingId;
      }

      id = R.id.launch_shortcut;
      SettingsView launchShortcut = ViewBindings.findChildViewById(rootView, id);
      if (launchShortcut == null) {
        break missingId;
      }

      id = R.id.launch_tile;
      SettingsView launchTile = ViewBindings.findChildViewById(rootView, id);
      if (launchTile == null) {
        break missingId;
      }

      id = R.id.launch_widget;
      SettingsView launchWidget = ViewBindings.findChildViewById(rootView, id);
      if (launchWidget == null) {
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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is created only after the toolbar view is known to exist.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // rootView must be a RelativeLayout, or the cast throws before any binding is returned.
      return new ActivitySettingsLaunchBinding((RelativeLayout) rootView, launchAssistant,
          launchShortcut, launchTile, launchWidget, mainContainer, scrollView, binding_toolbar);
    }
    // Reached only after a break; the numeric ID is turned into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
