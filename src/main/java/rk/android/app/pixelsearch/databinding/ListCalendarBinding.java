/*
 * Binds the list_calendar layout: a LinearLayout root with a header title, a RelativeLayout
 * background, an icon, a title, an info text and an open image. Unlike the row bindings that reuse
 * their root as background, bind here finds background as a separate child by id, so the holder
 * refers to two distinct layouts. inflate creates the tree and delegates to bind, which throws
 * naming the first of the six ids it cannot find.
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

import rk.android.app.pixelsearch.R;

public final class ListCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView open;

  @NonNull
  public final TextView title;

  private ListCalendarBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout background,
      @NonNull TextView headerTitle, @NonNull ImageView icon, @NonNull TextView info,
      @NonNull ImageView open, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.headerTitle = headerTitle;
    this.icon = icon;
    this.info = info;
    this.open = open;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. addView does it afterwards only when asked, and then
    // parent has to be non-null.
    View root = inflater.inflate(R.layout.list_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCalendarBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    missingId: {
      // background is looked up under the root rather than taken from it, so it is a distinct view
      // from getRoot, and its absence is reported like any other missing id.
      id = R.id.background;
      RelativeLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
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

      id = R.id.open;
      ImageView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout. Another root type throws ClassCastException after
      // the six lookups succeed.
      return new ListCalendarBinding((LinearLayout) rootView, background, headerTitle, icon, info,
          open, title);
    }
    // Checks run background, header_title, icon, info, open, title, so with info and open both
    // absent the message names info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
