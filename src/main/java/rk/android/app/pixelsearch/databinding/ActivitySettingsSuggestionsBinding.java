/*
 * Binds the activity_settings_suggestions layout into one object with typed final fields for its
 * seven child views and its toolbar. The inflate overloads produce the view tree and pass its root
 * to bind, the single place where children are found and checked. bind walks the IDs in a fixed
 * order and returns a binding only when each has been found. On the first absent ID it throws an
 * exception naming that resource.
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

public final class ActivitySettingsSuggestionsBinding implements ViewBinding {
  /**
   * The root that bind received, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SettingsView history;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final SettingsView manageHistory;

  @NonNull
  public final SettingsView maxSuggestions;

  @NonNull
  public final SettingsView recordHistory;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SettingsView suggestions;

  /**
   * The toolbar is kept as a ToolbarBinding built from the included view, so its inner views are
   * reached through this field.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivitySettingsSuggestionsBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingsView history, @NonNull LinearLayout mainContainer,
      @NonNull SettingsView manageHistory, @NonNull SettingsView maxSuggestions,
      @NonNull SettingsView recordHistory, @NonNull NestedScrollView scrollView,
      @NonNull SettingsView suggestions, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.history = history;
    this.mainContainer = mainContainer;
    this.manageHistory = manageHistory;
    this.maxSuggestions = maxSuggestions;
    this.recordHistory = recordHistory;
    this.scrollView = scrollView;
    this.suggestions = suggestions;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false; the caller must add the
    // returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout's top view, not the
    // parent; the parent only shapes layout params.
    View root = inflater.inflate(R.layout.activity_settings_suggestions, parent, false);
    // parent must not be null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsSuggestionsBinding bind(@NonNull View rootView) {
    int id;
    // Storing each ID in id before its lookup lets any break carry the failing ID out of this
    // labeled block. With history and suggestions both absent, history is checked first, so it is
    // the one reported.
    missingId: {
      id = R.id.history;
      SettingsView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.manage_history;
      SettingsView manageHistory = ViewBindings.findChildViewById(rootView, id);
      if (manageHistory == null) {
        break missingId;
      }

      id = R.id.max_suggestions;
      SettingsView maxSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (maxSuggestions == null) {
        break missingId;
      }

      id = R.id.record_history;
      SettingsView recordHistory = ViewBindings.findChildViewById(rootView, id);
      if (recordHistory == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.suggestions;
      SettingsView suggestions = ViewBindings.findChildViewById(rootView, id);
      if (suggestions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View and then wrapped by ToolbarBinding.bind rather than stored directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast only after every lookup succeeds; a root of another type throws a
      // ClassCastException here.
      return new ActivitySettingsSuggestionsBinding((RelativeLayout) rootView, history, mainContainer,
          manageHistory, maxSuggestions, recordHistory, scrollView, suggestions, binding_toolbar);
    }
    // Runs only after a break and resolves the int ID to its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
