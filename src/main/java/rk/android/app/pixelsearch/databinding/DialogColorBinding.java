/*
 * Inflates or wraps the dialog_color layout and exposes eleven child views under a RelativeLayout
 * root: two MaterialButtons, three ColorView instances, two ImageViews, a MaterialCardView, a
 * TextInputLayout, a TextInputEditText and a TextView. Both inflate overloads funnel into bind,
 * the only caller of the private constructor, so every field of a returned object is set. bind
 * checks the ids in a fixed order and throws a NullPointerException naming the first one it cannot
 * find, without looking up the rest.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.views.ColorView;

public final class DialogColorBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the supplied view to RelativeLayout to fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonNo;

  @NonNull
  public final MaterialButton buttonYes;

  /**
   * colorRed is looked up after colorIcon, colorIconBackground and colorInput, so a missing red
   * view is reported only once those three exist.
   */
  @NonNull
  public final ColorView colorBlue;

  @NonNull
  public final ColorView colorGreen;

  @NonNull
  public final ImageView colorIcon;

  @NonNull
  public final MaterialCardView colorIconBackground;

  @NonNull
  public final TextInputLayout colorInput;

  @NonNull
  public final ColorView colorRed;

  /**
   * edit and colorInput are bound independently by their own ids; bind does not check how they are
   * nested.
   */
  @NonNull
  public final TextInputEditText edit;

  @NonNull
  public final ImageView oldColorIcon;

  @NonNull
  public final TextView title;

  /**
   * Private; only bind calls it, after all eleven lookups succeed.
   */
  private DialogColorBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton buttonNo,
      @NonNull MaterialButton buttonYes, @NonNull ColorView colorBlue,
      @NonNull ColorView colorGreen, @NonNull ImageView colorIcon,
      @NonNull MaterialCardView colorIconBackground, @NonNull TextInputLayout colorInput,
      @NonNull ColorView colorRed, @NonNull TextInputEditText edit, @NonNull ImageView oldColorIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.colorBlue = colorBlue;
    this.colorGreen = colorGreen;
    this.colorIcon = colorIcon;
    this.colorIconBackground = colorIconBackground;
    this.colorInput = colorInput;
    this.colorRed = colorRed;
    this.edit = edit;
    this.oldColorIcon = oldColorIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a given parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_color, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so a break leaves it naming the missing view; with
    // button_no found but button_Yes absent, id is R.id.button_Yes and the message below carries
    // that resource name.
    missingId: {
      id = R.id.button_no;
      MaterialButton buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      // This id is spelled button_Yes, so the layout must keep that exact casing for the lookup to
      // succeed.
      id = R.id.button_Yes;
      MaterialButton buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.color_blue;
      ColorView colorBlue = ViewBindings.findChildViewById(rootView, id);
      if (colorBlue == null) {
        break missingId;
      }

      id = R.id.color_green;
      ColorView colorGreen = ViewBindings.findChildViewById(rootView, id);
      if (colorGreen == null) {
        break missingId;
      }

      id = R.id.color_icon;
      ImageView colorIcon = ViewBindings.findChildViewById(rootView, id);
      if (colorIcon == null) {
        break missingId;
      }

      id = R.id.color_icon_background;
      MaterialCardView colorIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (colorIconBackground == null) {
        break missingId;
      }

      id = R.id.color_input;
      TextInputLayout colorInput = ViewBindings.findChildViewById(rootView, id);
      if (colorInput == null) {
        break missingId;
      }

      id = R.id.color_red;
      ColorView colorRed = ViewBindings.findChildViewById(rootView, id);
      if (colorRed == null) {
        break missingId;
      }

      id = R.id.edit;
      TextInputEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.old_color_icon;
      ImageView oldColorIcon = ViewBindings.findChildViewById(rootView, id);
      if (oldColorIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a RelativeLayout.
      return new DialogColorBinding((RelativeLayout) rootView, buttonNo, buttonYes, colorBlue,
          colorGreen, colorIcon, colorIconBackground, colorInput, colorRed, edit, oldColorIcon,
          title);
    }
    // Only reached by break; the resource name of the first missing id becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
