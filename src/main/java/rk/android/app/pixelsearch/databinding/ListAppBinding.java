/*
 * Binds the list_app layout: a LinearLayout root holding two row layouts and ten AppView cells, so
 * callers can address each cell by its own field. inflate produces the tree and hands it to bind.
 * bind resolves all twelve child ids under the root before constructing the binding, and any
 * missing id aborts with its resource name.
 */
package rk.android.app.pixelsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.views.AppView;

/**
 * Field and constructor order follows the sorted id names, which puts app10 right after app1. The
 * constructor's positional arguments must keep that order, or two cells would be swapped without
 * any error.
 */
public final class ListAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppView app1;

  @NonNull
  public final AppView app10;

  @NonNull
  public final AppView app2;

  @NonNull
  public final AppView app3;

  @NonNull
  public final AppView app4;

  @NonNull
  public final AppView app5;

  @NonNull
  public final AppView app6;

  @NonNull
  public final AppView app7;

  @NonNull
  public final AppView app8;

  @NonNull
  public final AppView app9;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  private ListAppBinding(@NonNull LinearLayout rootView, @NonNull AppView app1,
      @NonNull AppView app10, @NonNull AppView app2, @NonNull AppView app3, @NonNull AppView app4,
      @NonNull AppView app5, @NonNull AppView app6, @NonNull AppView app7, @NonNull AppView app8,
      @NonNull AppView app9, @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow) {
    this.rootView = rootView;
    this.app1 = app1;
    this.app10 = app10;
    this.app2 = app2;
    this.app3 = app3;
    this.app4 = app4;
    this.app5 = app5;
    this.app6 = app6;
    this.app7 = app7;
    this.app8 = app8;
    this.app9 = app9;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the method can return the layout's own root.
    // When attachToParent is true the root is added afterwards, and parent must not be null.
    View root = inflater.inflate(R.layout.list_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAppBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    // Lookups run app1, app10, then app2 through app9, then first_row and second_row. For example,
    // with both app2 and app10 absent, the error names app10 because it is tried first.
    missingId: {
      id = R.id.app1;
      AppView app1 = ViewBindings.findChildViewById(rootView, id);
      if (app1 == null) {
        break missingId;
      }

      id = R.id.app10;
      AppView app10 = ViewBindings.findChildViewById(rootView, id);
      if (app10 == null) {
        break missingId;
      }

      id = R.id.app2;
      AppView app2 = ViewBindings.findChildViewById(rootView, id);
      if (app2 == null) {
        break missingId;
      }

      id = R.id.app3;
      AppView app3 = ViewBindings.findChildViewById(rootView, id);
      if (app3 == null) {
        break missingId;
      }

      id = R.id.app4;
      AppView app4 = ViewBindings.findChildViewById(rootView, id);
      if (app4 == null) {
        break missingId;
      }

      id = R.id.app5;
      AppView app5 = ViewBindings.findChildViewById(rootView, id);
      if (app5 == null) {
        break missingId;
      }

      id = R.id.app6;
      AppView app6 = ViewBindings.findChildViewById(rootView, id);
      if (app6 == null) {
        break missingId;
      }

      id = R.id.app7;
      AppView app7 = ViewBindings.findChildViewById(rootView, id);
      if (app7 == null) {
        break missingId;
      }

      id = R.id.app8;
      AppView app8 = ViewBindings.findChildViewById(rootView, id);
      if (app8 == null) {
        break missingId;
      }

      id = R.id.app9;
      AppView app9 = ViewBindings.findChildViewById(rootView, id);
      if (app9 == null) {
        break missingId;
      }

      // The rows are looked up by id like the cells, with no check that any AppView sits inside a
      // particular row.
      id = R.id.first_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root element is
      // of another type.
      return new ListAppBinding((LinearLayout) rootView, app1, app10, app2, app3, app4, app5, app6,
          app7, app8, app9, firstRow, secondRow);
    }
    // id is left at the value of the failed lookup, so getResourceName turns it into the readable
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
