/*
 * Connects the main activity_settings layout to sixteen typed fields. The views have mixed types:
 * SettingsView entries, MaterialButton actions, TextViews for app name, developer and version,
 * plus a ToolbarBinding for the toolbar. The inflate overloads inflate that layout and then call
 * bind; callers that already have the view tree call bind themselves. bind resolves the children
 * in a fixed sequence and builds the binding only after all of them are found. The first absent
 * view instead causes a NullPointerException that carries its resource name. The object holds
 * nothing beyond these final references.
 */
package rk.android.app.pixelsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.views.SettingsView;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as the RelativeLayout that bind cast it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SettingsView aboutFeedback;

  @NonNull
  public final SettingsView appearance;

  /**
   * Typed MaterialButton here while the About screen binding declares its donate view as a
   * SettingsView, so the same field name refers to a different widget type in each class.
   */
  @NonNull
  public final MaterialButton donate;

  @NonNull
  public final SettingsView launchAssistant;

  @NonNull
  public final SettingsView launchIntegration;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final SettingsView overlay;

  @NonNull
  public final MaterialButton review;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SettingsView searchBehavior;

  @NonNull
  public final SettingsView searchSources;

  @NonNull
  public final TextView textAppDev;

  @NonNull
  public final TextView textAppName;

  @NonNull
  public final TextView textAppVersion;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final SettingsView widget;

  /**
   * Private, so bind is the only way to obtain an instance and every field is filled with a view
   * that was found.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingsView aboutFeedback, @NonNull SettingsView appearance,
      @NonNull MaterialButton donate, @NonNull SettingsView launchAssistant,
      @NonNull SettingsView launchIntegration, @NonNull LinearLayout mainContainer,
      @NonNull SettingsView overlay, @NonNull MaterialButton review,
      @NonNull NestedScrollView scrollView, @NonNull SettingsView searchBehavior,
      @NonNull SettingsView searchSources, @NonNull TextView textAppDev,
      @NonNull TextView textAppName, @NonNull TextView textAppVersion,
      @NonNull ToolbarBinding toolbar, @NonNull SettingsView widget) {
    this.rootView = rootView;
    this.aboutFeedback = aboutFeedback;
    this.appearance = appearance;
    this.donate = donate;
    this.launchAssistant = launchAssistant;
    this.launchIntegration = launchIntegration;
    this.mainContainer = mainContainer;
    this.overlay = overlay;
    this.review = review;
    this.scrollView = scrollView;
    this.searchBehavior = searchBehavior;
    this.searchSources = searchSources;
    this.textAppDev = textAppDev;
    this.textAppName = textAppName;
    this.textAppVersion = textAppVersion;
    this.toolbar = toolbar;
    this.widget = widget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. The explicit addView below then
    // attaches the root only when the caller asked for it.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run alphabetically by id name, from about_feedback to widget. Only the first missing
    // view in that order is named, even if later ones are missing too.
    missingId: {
      id = R.id.about_feedback;
      SettingsView aboutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (aboutFeedback == null) {
        break missingId;
      }

      id = R.id.appearance;
      SettingsView appearance = ViewBindings.findChildViewById(rootView, id);
      if (appearance == null) {
        break missingId;
      }

      id = R.id.donate;
      // findChildViewById is generic, so the target type comes from this declaration. A view with
      // this id that is not a MaterialButton causes a ClassCastException at this assignment, not a
      // break.
      MaterialButton donate = ViewBindings.findChildViewById(rootView, id);
      if (donate == null) {
        break missingId;
      }

      id = R.id.launch_assistant;
      SettingsView launchAssistant = ViewBindings.findChildViewById(rootView, id);
      if (launchAssistant == null) {
        break missingId;
      }

      id = R.id.launch_integration;
      SettingsView launchIntegration = ViewBindings.findChildViewById(rootView, id);
      if (launchIntegration == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.overlay;
      SettingsView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.review;
      MaterialButton review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_behavior;
      SettingsView searchBehavior = ViewBindings.findChildViewById(rootView, id);
      if (searchBehavior == null) {
        break missingId;
      }

      id = R.id.search_sources;
      SettingsView searchSources = ViewBindings.findChildViewById(rootView, id);
      if (searchSources == null) {
        break missingId;
      }

      id = R.id.text_app_dev;
      // The three TextView lookups are checked like every other lookup. A layout that omits
      // text_app_dev stops here, before text_app_name is even searched.
      TextView textAppDev = ViewBindings.findChildViewById(rootView, id);
      if (textAppDev == null) {
        break missingId;
      }

      id = R.id.text_app_name;
      TextView textAppName = ViewBindings.findChildViewById(rootView, id);
      if (textAppName == null) {
        break missingId;
      }

      id = R.id.text_app_version;
      TextView textAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textAppVersion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar field holds this wrapped ToolbarBinding, not the View found above.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.widget;
      SettingsView widget = ViewBindings.findChildViewById(rootView, id);
      if (widget == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups pass. The argument order must follow the constructor
      // exactly, because neighbouring parameters often share a type.
      return new ActivitySettingsBinding((RelativeLayout) rootView, aboutFeedback, appearance,
          donate, launchAssistant, launchIntegration, mainContainer, overlay, review, scrollView,
          searchBehavior, searchSources, textAppDev, textAppName, textAppVersion, binding_toolbar,
          widget);
    }
    // For example, if widget is the only view missing, every earlier lookup succeeds, id ends at
    // R.id.widget, and the exception message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
