/*
 * Inflates or wraps the activity_widget_options layout and exposes sixteen child views plus a
 * nested ToolbarBinding under a RelativeLayout root, among them several SettingsView and
 * WidgetColorView instances and a WidgetView. Each inflate overload ends in bind, the only caller
 * of the private constructor, so a returned object always has every field set. bind checks ids one
 * after another in a fixed order; the first one not found stops the sequence and is reported by
 * resource name in a NullPointerException, so views after it are never looked up. The fields are
 * final and hold references to views inside the inflated hierarchy.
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

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.views.SettingsView;
import rk.android.app.pixelsearch.views.WidgetColorView;
import rk.android.app.pixelsearch.views.WidgetView;

public final class ActivityWidgetOptionsBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; the other views are descendants of it
   * found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addWidget;

  @NonNull
  public final SettingsView design;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RelativeLayout preview;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SettingsView shortcut;

  /**
   * shortcut, shortcut1, shortcut2 and shortcut3 are four separate SettingsView fields, each tied
   * to its own id, so removing any one of those ids from the layout makes bind throw.
   */
  @NonNull
  public final SettingsView shortcut1;

  @NonNull
  public final SettingsView shortcut2;

  @NonNull
  public final SettingsView shortcut3;

  /**
   * The five theme fields are all WidgetColorView; bind checks them in the order custom, dark,
   * device, light, system.
   */
  @NonNull
  public final WidgetColorView themeCustom;

  @NonNull
  public final WidgetColorView themeDark;

  @NonNull
  public final WidgetColorView themeDevice;

  @NonNull
  public final WidgetColorView themeLight;

  @NonNull
  public final WidgetColorView themeSystem;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final SettingsView transparency;

  @NonNull
  public final WidgetView widgetView;

  /**
   * Private; bind calls it only after every lookup succeeds and the toolbar binding is built,
   * passing arguments in this declared order.
   */
  private ActivityWidgetOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ExtendedFloatingActionButton addWidget, @NonNull SettingsView design,
      @NonNull LinearLayout mainContainer, @NonNull RelativeLayout preview,
      @NonNull NestedScrollView scrollView, @NonNull SettingsView shortcut,
      @NonNull SettingsView shortcut1, @NonNull SettingsView shortcut2,
      @NonNull SettingsView shortcut3, @NonNull WidgetColorView themeCustom,
      @NonNull WidgetColorView themeDark, @NonNull WidgetColorView themeDevice,
      @NonNull WidgetColorView themeLight, @NonNull WidgetColorView themeSystem,
      @NonNull ToolbarBinding toolbar, @NonNull SettingsView transparency,
      @NonNull WidgetView widgetView) {
    this.rootView = rootView;
    this.addWidget = addWidget;
    this.design = design;
    this.mainContainer = mainContainer;
    this.preview = preview;
    this.scrollView = scrollView;
    this.shortcut = shortcut;
    this.shortcut1 = shortcut1;
    this.shortcut2 = shortcut2;
    this.shortcut3 = shortcut3;
    this.themeCustom = themeCustom;
    this.themeDark = themeDark;
    this.themeDevice = themeDevice;
    this.themeLight = themeLight;
    this.themeSystem = themeSystem;
    this.toolbar = toolbar;
    this.transparency = transparency;
    this.widgetView = widgetView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; the parent, when given, only supplies layout params, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.activity_widget_options, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step stores the id before the lookup, so a break leaves id naming the missing view; if
    // add_widget through scrollView are found but shortcut is absent, id equals R.id.shortcut and
    // the message names that resource.
    missingId: {
      id = R.id.add_widget;
      ExtendedFloatingActionButton addWidget = ViewBindings.findChildViewById(rootView, id);
      if (addWidget == null) {
        break missingId;
      }

      id = R.id.design;
      SettingsView design = ViewBindings.findChildViewById(rootView, id);
      if (design == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.preview;
      RelativeLayout preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shortcut;
      SettingsView shortcut = ViewBindings.findChildViewById(rootView, id);
      if (shortcut == null) {
        break missingId;
      }

      id = R.id.shortcut1;
      SettingsView shortcut1 = ViewBindings.findChildViewById(rootView, id);
      if (shortcut1 == null) {
        break missingId;
      }

      id = R.id.shortcut2;
      SettingsView shortcut2 = ViewBindings.findChildViewById(rootView, id);
      if (shortcut2 == null) {
        break missingId;
      }

      id = R.id.shortcut3;
      SettingsView shortcut3 = ViewBindings.findChildViewById(rootView, id);
      if (shortcut3 == null) {
        break missingId;
      }

      id = R.id.theme_custom;
      WidgetColorView themeCustom = ViewBindings.findChildViewById(rootView, id);
      if (themeCustom == null) {
        break missingId;
      }

      id = R.id.theme_dark;
      WidgetColorView themeDark = ViewBindings.findChildViewById(rootView, id);
      if (themeDark == null) {
        break missingId;
      }

      id = R.id.theme_device;
      WidgetColorView themeDevice = ViewBindings.findChildViewById(rootView, id);
      if (themeDevice == null) {
        break missingId;
      }

      id = R.id.theme_light;
      WidgetColorView themeLight = ViewBindings.findChildViewById(rootView, id);
      if (themeLight == null) {
        break missingId;
      }

      id = R.id.theme_system;
      WidgetColorView themeSystem = ViewBindings.findChildViewById(rootView, id);
      if (themeSystem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as View because it is only passed on to ToolbarBinding.bind, which produces the
      // nested binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Exceptions thrown here propagate straight out of bind instead of going through the
      // missingId message below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.transparency;
      SettingsView transparency = ViewBindings.findChildViewById(rootView, id);
      if (transparency == null) {
        break missingId;
      }

      id = R.id.widget_view;
      WidgetView widgetView = ViewBindings.findChildViewById(rootView, id);
      if (widgetView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ActivityWidgetOptionsBinding((RelativeLayout) rootView, addWidget, design,
          mainContainer, preview, scrollView, shortcut, shortcut1, shortcut2, shortcut3,
          themeCustom, themeDark, themeDevice, themeLight, themeSystem, binding_toolbar,
          transparency, widgetView);
    }
    // Reached only via break; turns the numeric id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
