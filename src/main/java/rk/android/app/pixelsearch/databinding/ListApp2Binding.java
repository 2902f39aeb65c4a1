/*
 * Binds the list_app2 row layout, exposing its icon, title, info and option_block views plus a
 * background reference. Every instance is built by bind, whether the caller inflates here or
 * passes an existing tree. bind takes the root itself as background, then resolves the four child
 * ids in order and throws naming the first absent one.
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

import rk.android.app.pixelsearch.R;

public final class ListApp2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView, exposed under a separate public name for the row's outer layout.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView optionBlock;

  @NonNull
  public final TextView title;

  private ListApp2Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout background,
      @NonNull ImageView icon, @NonNull TextView info, @NonNull ImageView optionBlock,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.icon = icon;
    this.info = info;
    this.optionBlock = optionBlock;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListApp2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListApp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_app2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListApp2Binding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    missingId: {
      // background needs no lookup because it is the root view cast to RelativeLayout, so
      // background and getRoot return the same object. If the root has another type, this cast
      // throws ClassCastException before any id is checked.
      RelativeLayout background = (RelativeLayout) rootView;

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

      id = R.id.option_block;
      ImageView optionBlock = ViewBindings.findChildViewById(rootView, id);
      if (optionBlock == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListApp2Binding((RelativeLayout) rootView, background, icon, info, optionBlock,
          title);
    }
    // Because background is taken from the root, a missing-view error can only name icon, info,
    // option_block or title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
