/*
 * Inflates or wraps the activity_setup_welcome layout and exposes its eight required child views
 * as final fields, with the top RelativeLayout available through getRoot. Both inflate overloads
 * end in bind, the only place an instance is built, so every field of a returned object is set.
 * bind looks each id up in a fixed order and stops at the first absent view, reporting that view's
 * resource name in a NullPointerException.
 */
package rk.android.app.pixelsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import rk.android.app.pixelsearch.R;

public final class ActivitySetupWelcomeBinding implements ViewBinding {
  /**
   * The layout's top view, handed out through getRoot; bind casts the view it receives to
   * RelativeLayout before it is stored here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout lySetup;

  @NonNull
  public final MaterialButton permissionAllow;

  @NonNull
  public final MaterialButton permissionSkip;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final TextView textSetupInfo;

  @NonNull
  public final TextView textSetupTitle;

  @NonNull
  public final TextView textSteps;

  /**
   * Only bind calls this, and only after all eight lookups have succeeded, so the non-null
   * annotations hold for every field.
   */
  private ActivitySetupWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout lySetup, @NonNull MaterialButton permissionAllow,
      @NonNull MaterialButton permissionSkip, @NonNull LinearProgressIndicator progress,
      @NonNull TextView textSetupInfo, @NonNull TextView textSetupTitle,
      @NonNull TextView textSteps) {
    this.rootView = rootView;
    this.icon = icon;
    this.lySetup = lySetup;
    this.permissionAllow = permissionAllow;
    this.permissionSkip = permissionSkip;
    this.progress = progress;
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
  public static ActivitySetupWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only lets the inflater build layout
    // params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_setup_welcome, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that a break leaves it naming the missing view; if icon is
    // found but ly_setup is not, id holds R.id.ly_setup and the message below names that resource.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ly_setup;
      LinearLayout lySetup = ViewBindings.findChildViewById(rootView, id);
      if (lySetup == null) {
        break missingId;
      }

      id = R.id.permission_allow;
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

      // Throws ClassCastException if the supplied root is not a RelativeLayout, even after all
      // lookups have passed.
      return new ActivitySetupWelcomeBinding((RelativeLayout) rootView, icon, lySetup,
          permissionAllow, permissionSkip, progress, textSetupInfo, textSetupTitle, textSteps);
    }
    // Reached only through a break; turns the numeric id into its resource name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
