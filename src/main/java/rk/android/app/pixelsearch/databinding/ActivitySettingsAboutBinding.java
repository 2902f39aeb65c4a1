/*
 * Gives typed access to the views of the activity_settings_about layout, so callers don't look
 * each one up by id. A caller either inflates the layout through one of the two inflate methods,
 * both of which end in bind, or passes an already inflated view straight to bind. bind resolves
 * every required child in a fixed order and wraps the toolbar view in a ToolbarBinding. It builds
 * the instance only when all of them were found; otherwise it throws, naming the first id it could
 * not find. All fields are final, so a binding keeps the views that existed when bind ran.
 */
package rk.android.app.pixelsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.views.SettingsView;

public final class ActivitySettingsAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SettingsView donate;

  @NonNull
  public final SettingsView experiment;

  @NonNull
  public final SettingsView feedback;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final SettingsView review;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final SettingsView update;

  private ActivitySettingsAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingsView donate, @NonNull SettingsView experiment,
      @NonNull SettingsView feedback, @NonNull LinearLayout mainContainer,
      @NonNull SettingsView review, @NonNull NestedScrollView scrollView,
      @NonNull ToolbarBinding toolbar, @NonNull SettingsView update) {
    this.rootView = rootView;
    this.donate = donate;
    this.experiment = experiment;
    this.feedback = feedback;
    this.mainContainer = mainContainer;
    this.review = review;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.update = update;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // has to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that fit it. Attaching is
    // kept false here and done by addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_settings_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated and pre-built views go through the same bind checks.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsAboutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.donate;
      SettingsView donate = ViewBindings.findChildViewById(rootView, id);
      if (donate == null) {
        break missingId;
      }

      id = R.id.experiment;
      SettingsView experiment = ViewBindings.findChildViewById(rootView, id);
      if (experiment == null) {
        break missingId;
      }

      id = R.id.feedback;
      SettingsView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.review;
      SettingsView review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found toolbar view is handed to ToolbarBinding.bind, and the toolbar field stores that
      // result rather than the raw View.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.update;
      SettingsView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout's root to be a
      // RelativeLayout.
      return new ActivitySettingsAboutBinding((RelativeLayout) rootView, donate, experiment,
          feedback, mainContainer, review, scrollView, binding_toolbar, update);
    }
    // id still holds the lookup that failed. For example, if donate is found but experiment is
    // not, the break leaves id at R.id.experiment, and getResourceName turns it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
