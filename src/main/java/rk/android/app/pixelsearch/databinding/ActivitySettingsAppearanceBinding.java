/*
 * Maps the activity_settings_appearance layout onto thirteen final, typed fields: twelve child
 * views and a ToolbarBinding for the nested toolbar. Both inflate methods create the view tree and
 * then delegate to bind, which is also the entry point for a tree inflated elsewhere. bind looks
 * up each required id under the root one after another, converts the toolbar view into its own
 * binding, and constructs the object only after the last lookup. A single missing view ends the
 * process with an exception that names it.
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

public final class ActivitySettingsAppearanceBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SettingsView appIconPack;

  @NonNull
  public final SettingsView blur;

  @NonNull
  public final SettingsView bottomSearch;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final SettingsView qsCompact;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SettingsView searchBehavior;

  @NonNull
  public final SettingsView searchResult;

  @NonNull
  public final SettingsView seasonTheme;

  @NonNull
  public final SettingsView theme;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final SettingsView transparency;

  @NonNull
  public final SettingsView wallpaper;

  private ActivitySettingsAppearanceBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingsView appIconPack, @NonNull SettingsView blur,
      @NonNull SettingsView bottomSearch, @NonNull LinearLayout mainContainer,
      @NonNull SettingsView qsCompact, @NonNull NestedScrollView scrollView,
      @NonNull SettingsView searchBehavior, @NonNull SettingsView searchResult,
      @NonNull SettingsView seasonTheme, @NonNull SettingsView theme,
      @NonNull ToolbarBinding toolbar, @NonNull SettingsView transparency,
      @NonNull SettingsView wallpaper) {
    this.rootView = rootView;
    this.appIconPack = appIconPack;
    this.blur = blur;
    this.bottomSearch = bottomSearch;
    this.mainContainer = mainContainer;
    this.qsCompact = qsCompact;
    this.scrollView = scrollView;
    this.searchBehavior = searchBehavior;
    this.searchResult = searchResult;
    this.seasonTheme = seasonTheme;
    this.theme = theme;
    this.toolbar = toolbar;
    this.transparency = transparency;
    this.wallpaper = wallpaper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at this call. Attaching, when requested, happens through
    // addView below, so the parent's layout params still apply without adding the view twice.
    View root = inflater.inflate(R.layout.activity_settings_appearance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsAppearanceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Each lookup first stores its id in id and then breaks on null. This makes id at the break
    // equal to the view that is missing, with no separate bookkeeping.
    missingId: {
      id = R.id.app_icon_pack;
      SettingsView appIconPack = ViewBindings.findChildViewById(rootView, id);
      if (appIconPack == null) {
        break missingId;
      }

      id = R.id.blur;
      SettingsView blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      id = R.id.bottom_search;
      SettingsView bottomSearch = ViewBindings.findChildViewById(rootView, id);
      if (bottomSearch == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.qs_compact;
      SettingsView qsCompact = ViewBindings.findChildViewById(rootView, id);
      if (qsCompact == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_behavior;
      SettingsView searchBehavior = ViewBindings.findChildViewById(rootView, id);
      if (searchBehavior == null) {
        break missingId;
      }

      id = R.id.search_result;
      SettingsView searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }

      id = R.id.season_theme;
      SettingsView seasonTheme = ViewBindings.findChildViewById(rootView, id);
      if (seasonTheme == null) {
        break missingId;
      }

      id = R.id.theme;
      SettingsView theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapping happens right after the toolbar's null check, so ToolbarBinding.bind never
      // receives null from this method.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.transparency;
      SettingsView transparency = ViewBindings.findChildViewById(rootView, id);
      if (transparency == null) {
        break missingId;
      }

      id = R.id.wallpaper;
      SettingsView wallpaper = ViewBindings.findChildViewById(rootView, id);
      if (wallpaper == null) {
        break missingId;
      }

      // Every local here is non-null at this point, since any null lookup would already have
      // broken out of the block above.
      return new ActivitySettingsAppearanceBinding((RelativeLayout) rootView, appIconPack, blur,
          bottomSearch, mainContainer, qsCompact, scrollView, searchBehavior, searchResult,
          seasonTheme, theme, binding_toolbar, transparency, wallpaper);
    }
    // Converts the failing numeric id to its resource name for the message. For example, a layout
    // without qs_compact, where all earlier ids resolve, leaves id at R.id.qs_compact, and that
    // name is what appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
