/*
 * Gives typed, null-checked access to the views of the contacts settings layout. Both inflate
 * overloads end in bind, which looks up each required child by ID, wraps the toolbar view in a
 * ToolbarBinding and hands everything to the private constructor. The resulting fields are final,
 * so they keep pointing at the views found when bind ran.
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

public final class ActivitySettingsContactsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SettingsView contacts;

  @NonNull
  public final SettingsView emailApp;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final SettingsView maxCount;

  @NonNull
  public final SettingsView messageApp;

  @NonNull
  public final SettingsView moreApps;

  @NonNull
  public final SettingsView phoneApp;

  @NonNull
  public final SettingsView phoneAppCall;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Holds a nested binding instead of a view, built from the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivitySettingsContactsBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingsView contacts, @NonNull SettingsView emailApp,
      @NonNull LinearLayout mainContainer, @NonNull SettingsView maxCount,
      @NonNull SettingsView messageApp, @NonNull SettingsView moreApps,
      @NonNull SettingsView phoneApp, @NonNull SettingsView phoneAppCall,
      @NonNull NestedScrollView scrollView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.contacts = contacts;
    this.emailApp = emailApp;
    this.mainContainer = mainContainer;
    this.maxCount = maxCount;
    this.messageApp = messageApp;
    this.moreApps = moreApps;
    this.phoneApp = phoneApp;
    this.phoneAppCall = phoneAppCall;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, but a non-null parent still supplies layout
    // params for the root; attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_settings_contacts, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsContactsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each step sets id before searching, so on a break id still holds the absent view's ID.
    // Lookups follow the alphabetical order of the field names: if email_app and max_count are
    // both missing, the break comes at email_app and only that ID is reported.
    missingId: {
      id = R.id.contacts;
      SettingsView contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.email_app;
      SettingsView emailApp = ViewBindings.findChildViewById(rootView, id);
      if (emailApp == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.max_count;
      SettingsView maxCount = ViewBindings.findChildViewById(rootView, id);
      if (maxCount == null) {
        break missingId;
      }

      id = R.id.message_app;
      SettingsView messageApp = ViewBindings.findChildViewById(rootView, id);
      if (messageApp == null) {
        break missingId;
      }

      id = R.id.more_apps;
      SettingsView moreApps = ViewBindings.findChildViewById(rootView, id);
      if (moreApps == null) {
        break missingId;
      }

      id = R.id.phone_app;
      SettingsView phoneApp = ViewBindings.findChildViewById(rootView, id);
      if (phoneApp == null) {
        break missingId;
      }

      id = R.id.phone_app_call;
      SettingsView phoneAppCall = ViewBindings.findChildViewById(rootView, id);
      if (phoneAppCall == null) {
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
      // Runs only once the toolbar view has been found; any exception from ToolbarBinding.bind
      // leaves this method unchanged.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new ActivitySettingsContactsBinding((RelativeLayout) rootView, contacts, emailApp,
          mainContainer, maxCount, messageApp, moreApps, phoneApp, phoneAppCall, scrollView,
          binding_toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
