/*
 * Binds the list_contact2 row layout, a RelativeLayout root with an icon and a title. bind reuses
 * the root as background, finds the two child ids in order, and throws with the name of the first
 * missing one. The inflate overloads build the row and pass it straight to bind.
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

public final class ListContact2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ListContact2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListContact2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListContact2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps the row's own root as the value that gets
    // bound. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_contact2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListContact2Binding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    missingId: {
      // background is the root itself, so it always equals getRoot, and only icon or title can be
      // reported missing. A root of another type throws ClassCastException at this cast.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListContact2Binding((RelativeLayout) rootView, background, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
