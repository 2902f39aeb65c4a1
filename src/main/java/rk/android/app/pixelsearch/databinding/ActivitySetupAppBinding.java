/*
 * Gives typed access to the ten child views of the activity_setup_app layout: three images, two
 * buttons, a progress indicator, a nested RelativeLayout and three text views. No toolbar binding
 * is involved. Both inflate overloads build the tree and hand its root to bind. bind finds each
 * child by ID in a fixed order and calls the private constructor only once every child has been
 * found. Any missing child makes it throw an exception naming that ID.
 */
package rk.android.app.pixelsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import rk.android.app.pixelsearch.R;

public final class ActivitySetupAppBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; it is distinct from rlSetup, which is a child
   * found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView contactIcon;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final MaterialButton permissionAllow;

  @NonNull
  public final MaterialButton permissionSkip;

  @NonNull
  public final LinearProgressIndicator progress;

  /**
   * A RelativeLayout inside the root, found by the ID rl_setup, not the root itself.
   */
  @NonNull
  public final RelativeLayout rlSetup;

  @NonNull
  public final TextView textSetupInfo;

  @NonNull
  public final TextView textSetupTitle;

  @NonNull
  public final TextView textSteps;

  private ActivitySetupAppBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appIcon,
      @NonNull ImageView contactIcon, @NonNull ImageView fileIcon,
      @NonNull MaterialButton permissionAllow, @NonNull MaterialButton permissionSkip,
      @NonNull LinearProgressIndicator progress, @NonNull RelativeLayout rlSetup,
      @NonNull TextView textSetupInfo, @NonNull TextView textSetupTitle,
      @NonNull TextView textSteps) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.contactIcon = contactIcon;
    this.fileIcon = fileIcon;
    this.permissionAllow = permissionAllow;
    this.permissionSkip = permissionSkip;
    this.progress = progress;
    this.rlSetup = rlSetup;
    this.textSetupInfo = textSetupInfo;
    this.textSetupTitle = textSetupTitle;
    this.textSteps = textSteps;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout's top view that bind
    // expects; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_setup_app, parent, false);
    // Attaching happens here, so attachToParent true with a null parent throws a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupAppBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it holding the first ID not found; checks run
    // in field-name order, starting with app_icon.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.contact_icon;
      ImageView contactIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      id = R.id.file_icon;
      ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.permission_allow;
      // The lookup's generic return type is inferred from the variable, so a view found under this
      // ID that is not a MaterialButton throws a ClassCastException here rather than the
      // missing-view error.
      MaterialButton permissionAllow = ViewBindings.findChildViewById(rootView, id);
      if (permissionAllow == null) {
        break missingId;
      }

      id = R.id.permission_skip;
      MaterialButton permissionSkip = ViewBindings.findChildViewById(rootView, id);
      if (permissionSkip == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_setup;
      // Looked up beneath the root like every other child.
      RelativeLayout rlSetup = ViewBindings.findChildViewById(rootView, id);
      if (rlSetup == null) {
        break missingId;
      }

      id = R.id.text_setup_info;
      TextView textSetupInfo = ViewBindings.findChildViewById(rootView, id);
      if (textSetupInfo == null) {
        break missingId;
      }

      id = R.id.text_setup_title;
      TextView textSetupTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSetupTitle == null) {
        break missingId;
      }

      id = R.id.text_steps;
      TextView textSteps = ViewBindings.findChildViewById(rootView, id);
      if (textSteps == null) {
        break missingId;
      }

      // The root cast happens only after all ten children exist; a root that is not a
      // RelativeLayout fails here with a ClassCastException.
      return new ActivitySetupAppBinding((RelativeLayout) rootView, appIcon, contactIcon, fileIcon,
          permissionAllow, permissionSkip, progress, rlSetup, textSetupInfo, textSetupTitle,
          textSteps);
    }
    // Reached only by a break. If text_steps alone were missing, the nine earlier lookups succeed,
    // id ends as R.id.text_steps, and the message ends in id/text_steps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
