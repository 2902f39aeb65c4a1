/*
 * Gives typed access to the views of the activity_settings_shortcut layout: seven child views plus
 * a nested ToolbarBinding, all held in final fields. inflate creates the tree and always delegates
 * to bind, so both entry points share one lookup-and-check path. bind resolves each child by ID in
 * a fixed order and builds the object through the private constructor only when all are present.
 * Any missing child stops it with an exception that names the ID resource.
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

public final class ActivitySettingsShortcutBinding implements ViewBinding {
  /**
   * The view given to bind, stored after a cast to RelativeLayout; getRoot returns this same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final SettingsView manageShortcuts;

  @NonNull
  public final SettingsView maxCount;

  @NonNull
  public final SettingsView refreshShortuct;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SettingsView shortcutSuggestions;

  @NonNull
  public final SettingsView shortcuts;

  /**
   * The binding wrapped around the included toolbar view, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivitySettingsShortcutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mainContainer, @NonNull SettingsView manageShortcuts,
      @NonNull SettingsView maxCount, @NonNull SettingsView refreshShortuct,
      @NonNull NestedScrollView scrollView, @NonNull SettingsView shortcutSuggestions,
      @NonNull SettingsView shortcuts, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.manageShortcuts = manageShortcuts;
    this.maxCount = maxCount;
    this.refreshShortuct = refreshShortuct;
    this.scrollView = scrollView;
    this.shortcutSuggestions = shortcutSuggestions;
    this.shortcuts = shortcuts;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so the returned view
    // is the layout root, which bind and the RelativeLayout cast expect.
    View root = inflater.inflate(R.layout.activity_settings_shortcut, parent, false);
    // Attaching is done here instead, which needs a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsShortcutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a check breaks out, id still holds the ID that
    // failed, and the code after the block can report it.
    missingId: {
      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.manage_shortcuts;
      SettingsView manageShortcuts = ViewBindings.findChildViewById(rootView, id);
      if (manageShortcuts == null) {
        break missingId;
      }

      id = R.id.max_count;
      SettingsView maxCount = ViewBindings.findChildViewById(rootView, id);
      if (maxCount == null) {
        break missingId;
      }

      id = R.id.refresh_shortuct;
      SettingsView refreshShortuct = ViewBindings.findChildViewById(rootView, id);
      if (refreshShortuct == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shortcut_suggestions;
      SettingsView shortcutSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (shortcutSuggestions == null) {
        break missingId;
      }

      id = R.id.shortcuts;
      SettingsView shortcuts = ViewBindings.findChildViewById(rootView, id);
      if (shortcuts == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View and then passed to ToolbarBinding.bind, whose result is what the
      // constructor receives.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Cast to RelativeLayout only once every child exists; another root type fails here with a
      // ClassCastException.
      return new ActivitySettingsShortcutBinding((RelativeLayout) rootView, mainContainer,
          manageShortcuts, maxCount, refreshShortuct, scrollView, shortcutSuggestions, shortcuts,
          binding_toolbar);
    }
    // For a missing max_count, for example, id holds R.id.max_count and the message ends with the
    // resolved name id/max_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
