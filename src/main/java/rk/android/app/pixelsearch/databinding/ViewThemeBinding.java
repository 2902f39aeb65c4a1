/*
 * Binds the view_theme layout, a RelativeLayout holding ten ImageViews, to the fields imageTheme1
 * through imageTheme10. inflate builds the tree and passes it to bind, which looks the images up
 * by id and constructs the binding only when all ten are present; otherwise it throws a
 * NullPointerException naming the first absent id. getRoot returns the RelativeLayout the images
 * were found under.
 */
package rk.android.app.pixelsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rk.android.app.pixelsearch.R;

public final class ViewThemeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageTheme1;

  /**
   * The members follow the textual order of the names, in which 10 sorts before 2; constructor
   * parameters and lookups use the same order.
   */
  @NonNull
  public final ImageView imageTheme10;

  @NonNull
  public final ImageView imageTheme2;

  @NonNull
  public final ImageView imageTheme3;

  @NonNull
  public final ImageView imageTheme4;

  @NonNull
  public final ImageView imageTheme5;

  @NonNull
  public final ImageView imageTheme6;

  @NonNull
  public final ImageView imageTheme7;

  @NonNull
  public final ImageView imageTheme8;

  @NonNull
  public final ImageView imageTheme9;

  /**
   * All ten parameters are ImageViews matched by position, so swapping two arguments in the call
   * at the end of bind would swap the fields without any compile error.
   */
  private ViewThemeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageTheme1,
      @NonNull ImageView imageTheme10, @NonNull ImageView imageTheme2,
      @NonNull ImageView imageTheme3, @NonNull ImageView imageTheme4,
      @NonNull ImageView imageTheme5, @NonNull ImageView imageTheme6,
      @NonNull ImageView imageTheme7, @NonNull ImageView imageTheme8,
      @NonNull ImageView imageTheme9) {
    this.rootView = rootView;
    this.imageTheme1 = imageTheme1;
    this.imageTheme10 = imageTheme10;
    this.imageTheme2 = imageTheme2;
    this.imageTheme3 = imageTheme3;
    this.imageTheme4 = imageTheme4;
    this.imageTheme5 = imageTheme5;
    this.imageTheme6 = imageTheme6;
    this.imageTheme7 = imageTheme7;
    this.imageTheme8 = imageTheme8;
    this.imageTheme9 = imageTheme9;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the root has no container layout parameters and is not attached.
   */
  @NonNull
  public static ViewThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout parameters here, because attachToRoot is false.
    View root = inflater.inflate(R.layout.view_theme, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThemeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A failed lookup breaks out with id naming the missing view; a full run returns from inside
    // the block.
    missingId: {
      id = R.id.image_theme_1;
      ImageView imageTheme1 = ViewBindings.findChildViewById(rootView, id);
      if (imageTheme1 == null) {
        break missingId;
      }

      // Checked second, so if image_theme_2 and image_theme_10 are both missing, the error names
      // image_theme_10.
      id = R.id.image_theme_10;
      ImageView imageTheme10 = ViewBindings.findChildViewById(rootView, id);
      if (imageTheme10 == null) {
        break missingId;
      }

      id = R.id.image_theme_2;
      ImageView imageTheme2 = ViewBindings.findChildViewById(rootView, id);
      if (imageTheme2 == null) {
        break missingId;
      }

      id = R.id.image_theme_3;
      ImageView imageTheme3 = ViewBindings.findChildViewById(rootView, id);
      if (imageTheme3 == null) {
        break missingId;
      }

      id = R.id.image_theme_4;
      ImageView imageTheme4 = ViewBindings.findChildViewById(rootView, id);
      if (imageTheme4 == null) {
        break missingId;
      }

      id = R.id.image_theme_5;
      ImageView imageTheme5 = ViewBindings.findChildViewById(rootView, id);
      if (imageTheme5 == null) {
        break missingId;
      }

      id = R.id.image_theme_6;
      ImageView imageTheme6 = ViewBindings.findChildViewById(rootView, id);
      if (imageTheme6 == null) {
        break missingId;
      }

      id = R.id.image_theme_7;
      ImageView imageTheme7 = ViewBindings.findChildViewById(rootView, id);
      if (imageTheme7 == null) {
        break missingId;
      }

      id = R.id.image_theme_8;
      ImageView imageTheme8 = ViewBindings.findChildViewById(rootView, id);
      if (imageTheme8 == null) {
        break missingId;
      }

      id = R.id.image_theme_9;
      ImageView imageTheme9 = ViewBindings.findChildViewById(rootView, id);
      if (imageTheme9 == null) {
        break missingId;
      }

      // The root is cast only here, after all ten lookups, so a non-RelativeLayout root fails with
      // ClassCastException only when every image was found.
      return new ViewThemeBinding((RelativeLayout) rootView, imageTheme1, imageTheme10, imageTheme2,
          imageTheme3, imageTheme4, imageTheme5, imageTheme6, imageTheme7, imageTheme8, imageTheme9);
    }
    // The message carries the full resource name of the first missing id, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
