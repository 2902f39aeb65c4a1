/*
 * Binds the widget_search layout, a RelativeLayout root with nine ImageViews and one nested
 * RelativeLayout, to typed fields. inflate builds the tree and hands it to bind, which finds the
 * ten children by id in a fixed order and only then builds the binding through the private
 * constructor, so no field holds null. The first id that cannot be found is reported by name in a
 * NullPointerException.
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

public final class WidgetSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconGoogle;

  @NonNull
  public final ImageView iconOption1;

  @NonNull
  public final ImageView iconOption2;

  @NonNull
  public final ImageView iconOption3;

  @NonNull
  public final ImageView iconShortcut;

  /**
   * Uses the same R.id.icon_theme1 constant as the search bar binding, as iconGoogle shares
   * R.id.icon_google; each bind searches below its own root, so it finds the view of its own tree.
   */
  @NonNull
  public final ImageView iconTheme1;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageBack2;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final ImageView shortcutBackground;

  /**
   * Nine of the ten child parameters are ImageViews matched by position, so the argument order in
   * bind must stay in step with this list.
   */
  private WidgetSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconGoogle,
      @NonNull ImageView iconOption1, @NonNull ImageView iconOption2,
      @NonNull ImageView iconOption3, @NonNull ImageView iconShortcut,
      @NonNull ImageView iconTheme1, @NonNull ImageView imageBack, @NonNull ImageView imageBack2,
      @NonNull RelativeLayout rlBack, @NonNull ImageView shortcutBackground) {
    this.rootView = rootView;
    this.iconGoogle = iconGoogle;
    this.iconOption1 = iconOption1;
    this.iconOption2 = iconOption2;
    this.iconOption3 = iconOption3;
    this.iconShortcut = iconShortcut;
    this.iconTheme1 = iconTheme1;
    this.imageBack = imageBack;
    this.imageBack2 = imageBack2;
    this.rlBack = rlBack;
    this.shortcutBackground = shortcutBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root gets no container layout parameters and must be attached by the
   * caller.
   */
  @NonNull
  public static WidgetSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout parameters; adding the view is done
    // below.
    View root = inflater.inflate(R.layout.widget_search, parent, false);
    // A true attachToParent with a null parent fails here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A failed lookup breaks out with id holding the missing view's id; success returns from
    // within the block.
    missingId: {
      id = R.id.icon_google;
      ImageView iconGoogle = ViewBindings.findChildViewById(rootView, id);
      if (iconGoogle == null) {
        break missingId;
      }

      id = R.id.icon_option1;
      ImageView iconOption1 = ViewBindings.findChildViewById(rootView, id);
      if (iconOption1 == null) {
        break missingId;
      }

      id = R.id.icon_option2;
      ImageView iconOption2 = ViewBindings.findChildViewById(rootView, id);
      if (iconOption2 == null) {
        break missingId;
      }

      id = R.id.icon_option3;
      ImageView iconOption3 = ViewBindings.findChildViewById(rootView, id);
      if (iconOption3 == null) {
        break missingId;
      }

      id = R.id.icon_shortcut;
      ImageView iconShortcut = ViewBindings.findChildViewById(rootView, id);
      if (iconShortcut == null) {
        break missingId;
      }

      id = R.id.icon_theme1;
      ImageView iconTheme1 = ViewBindings.findChildViewById(rootView, id);
      if (iconTheme1 == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_back2;
      ImageView imageBack2 = ViewBindings.findChildViewById(rootView, id);
      if (imageBack2 == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.shortcut_background;
      ImageView shortcutBackground = ViewBindings.findChildViewById(rootView, id);
      if (shortcutBackground == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups, so a root that is not a RelativeLayout fails
      // only when every child was found.
      return new WidgetSearchBinding((RelativeLayout) rootView, iconGoogle, iconOption1, iconOption2,
          iconOption3, iconShortcut, iconTheme1, imageBack, imageBack2, rlBack, shortcutBackground);
    }
    // With both image_back and rl_back missing, image_back is checked first, so its resource name
    // is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
