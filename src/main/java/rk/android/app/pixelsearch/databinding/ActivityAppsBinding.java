/*
 * Gives typed access to the views of the activity_apps layout. inflate creates the layout and
 * passes its root to bind. bind looks up each required child by id and wraps the included toolbar
 * in its own ToolbarBinding. If any lookup comes back empty, it fails with that id's resource
 * name.
 */
package rk.android.app.pixelsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.views.SearchView;

/**
 * Typed handles to the activity_apps layout. toolbar is a nested binding for an included layout.
 */
public final class ActivityAppsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityAppsBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlEmpty, @NonNull SearchView searchView,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rlEmpty = rlEmpty;
    this.searchView = searchView;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so inflate returns the layout's own
    // root for bind; the root is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppsBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null jumps past the return to the throw, which names that id.
    missingId: {
      id = R.id.recyclerView;
      // ViewBindings.findChildViewById searches the root's children and their subtrees but never
      // the root itself, and returns null when the root is not a ViewGroup.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found view is handed on whole; ToolbarBinding.bind casts it to MaterialToolbar.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root cast happens only after every lookup succeeds; a root other than a RelativeLayout
      // throws ClassCastException here.
      return new ActivityAppsBinding((RelativeLayout) rootView, recyclerView, rlEmpty, searchView,
          swipeToRefresh, binding_toolbar);
    }
    // id still holds the lookup that failed, so if rl_empty were missing the message would end
    // with its full name in package:id/rl_empty form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
