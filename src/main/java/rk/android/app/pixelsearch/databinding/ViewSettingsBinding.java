/*
 * Binds the view_settings layout, a LinearLayout root with sixteen required children, to typed
 * final fields. inflate creates the tree and passes it to bind; bind can also be called directly
 * on a tree inflated elsewhere. bind resolves the ids one after another, and the private
 * constructor runs only once every lookup has returned a view, so no field is null. When a child
 * is absent, a NullPointerException carrying the resource name of the first absent id is thrown
 * instead.
 */
package rk.android.app.pixelsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

import rk.android.app.pixelsearch.R;

public final class ViewSettingsBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; unlike the search bar binding, no public field refers to the
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView info;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView option;

  @NonNull
  public final RelativeLayout rlOption;

  @NonNull
  public final RelativeLayout rlStart;

  @NonNull
  public final Slider slider;

  @NonNull
  public final ImageView sliderAdd;

  @NonNull
  public final ImageView sliderRemove;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialSwitch toggle;

  /**
   * Declared as plain View, so any view type carrying the view_bottom id satisfies the lookup; the
   * same holds for viewRight and viewTop.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewRight;

  @NonNull
  public final View viewTop;

  /**
   * Private, so bind is the only caller and every argument has already been checked for null.
   */
  private ViewSettingsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView icon, @NonNull TextView info, @NonNull RelativeLayout layout,
      @NonNull ImageView option, @NonNull RelativeLayout rlOption, @NonNull RelativeLayout rlStart,
      @NonNull Slider slider, @NonNull ImageView sliderAdd, @NonNull ImageView sliderRemove,
      @NonNull TextView text, @NonNull TextView title, @NonNull MaterialSwitch toggle,
      @NonNull View viewBottom, @NonNull View viewRight, @NonNull View viewTop) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.icon = icon;
    this.info = info;
    this.layout = layout;
    this.option = option;
    this.rlOption = rlOption;
    this.rlStart = rlStart;
    this.slider = slider;
    this.sliderAdd = sliderAdd;
    this.sliderRemove = sliderRemove;
    this.text = text;
    this.title = title;
    this.toggle = toggle;
    this.viewBottom = viewBottom;
    this.viewRight = viewRight;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and must be attached by
   * the caller.
   */
  @NonNull
  public static ViewSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater derive the root's layout
    // parameters from it without adding the view yet.
    View root = inflater.inflate(R.layout.view_settings, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every failed lookup breaks out here with id set to the failing id; success returns from
    // inside the block.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // R.id.option is the same constant the search bar binding looks up; each bind searches below
      // its own rootView, so each finds the option view of its own tree.
      id = R.id.option;
      ImageView option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      id = R.id.rl_option;
      RelativeLayout rlOption = ViewBindings.findChildViewById(rootView, id);
      if (rlOption == null) {
        break missingId;
      }

      id = R.id.rl_start;
      RelativeLayout rlStart = ViewBindings.findChildViewById(rootView, id);
      if (rlStart == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.slider_add;
      ImageView sliderAdd = ViewBindings.findChildViewById(rootView, id);
      if (sliderAdd == null) {
        break missingId;
      }

      id = R.id.slider_remove;
      ImageView sliderRemove = ViewBindings.findChildViewById(rootView, id);
      if (sliderRemove == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle;
      MaterialSwitch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast happens only after all sixteen lookups, so a root that is not a LinearLayout
      // raises ClassCastException only when every child was found.
      return new ViewSettingsBinding((LinearLayout) rootView, checkbox, icon, info, layout, option,
          rlOption, rlStart, slider, sliderAdd, sliderRemove, text, title, toggle, viewBottom,
          viewRight, viewTop);
    }
    // If both toggle and view_top are absent, the toggle check runs first, so only toggle's
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
