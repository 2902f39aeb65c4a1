/*
 * Holds typed references to the title and the four theme radio buttons of the dialog_theme layout.
 * Callers get an instance from inflate, which creates the view tree and can add it to a parent, or
 * from bind on a tree they already inflated. Either way, bind checks each id in turn and fails
 * with the resource name of the first missing one.
 */
package rk.android.app.pixelsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rk.android.app.pixelsearch.R;

public final class DialogThemeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton radioBattery;

  @NonNull
  public final RadioButton radioDark;

  @NonNull
  public final RadioButton radioLight;

  @NonNull
  public final RadioButton radioSystem;

  @NonNull
  public final TextView title;

  private DialogThemeBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton radioBattery,
      @NonNull RadioButton radioDark, @NonNull RadioButton radioLight,
      @NonNull RadioButton radioSystem, @NonNull TextView title) {
    this.rootView = rootView;
    this.radioBattery = radioBattery;
    this.radioDark = radioDark;
    this.radioLight = radioLight;
    this.radioSystem = radioSystem;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment fixed to false and calling addView afterwards keeps the new root
    // as the value handed to bind. The parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThemeBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    // id is declared outside the labelled block so that, after a break, the code below still knows
    // which lookup failed.
    missingId: {
      id = R.id.radio_battery;
      RadioButton radioBattery = ViewBindings.findChildViewById(rootView, id);
      if (radioBattery == null) {
        break missingId;
      }

      id = R.id.radio_dark;
      RadioButton radioDark = ViewBindings.findChildViewById(rootView, id);
      if (radioDark == null) {
        break missingId;
      }

      id = R.id.radio_light;
      RadioButton radioLight = ViewBindings.findChildViewById(rootView, id);
      if (radioLight == null) {
        break missingId;
      }

      id = R.id.radio_system;
      RadioButton radioSystem = ViewBindings.findChildViewById(rootView, id);
      if (radioSystem == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException, even when
      // all five children were found.
      return new DialogThemeBinding((RelativeLayout) rootView, radioBattery, radioDark, radioLight,
          radioSystem, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
