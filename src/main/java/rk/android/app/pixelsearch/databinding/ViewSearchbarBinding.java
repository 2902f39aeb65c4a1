/*
 * Binds the view_searchbar layout to typed references. inflate builds the view tree and hands it
 * to bind, or a caller passes an already inflated tree to bind directly. bind looks up twelve
 * children by id in a fixed order and calls the private constructor only after every lookup
 * succeeds, so a returned binding holds no null view. The root is exposed both through getRoot and
 * through background, which are the same object.
 */
package rk.android.app.pixelsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import rk.android.app.pixelsearch.R;

public final class ViewSearchbarBinding implements ViewBinding {
  /**
   * Holds the same RelativeLayout that bind also stores in background, so both names refer to one
   * view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so calls on it act on the
   * view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final MaterialCardView cardSearch;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText editQuery;

  @NonNull
  public final ImageView iconGoogle;

  @NonNull
  public final ImageView iconTheme1;

  @NonNull
  public final ImageView iconTheme2;

  @NonNull
  public final ImageView iconTheme3;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final ImageView option;

  @NonNull
  public final RelativeLayout rlSearchIcon;

  @NonNull
  public final RelativeLayout searchBack;

  @NonNull
  public final TextView textHint;

  /**
   * Private so that bind is the only way to build a binding, which keeps every field filled with a
   * view that was actually found.
   */
  private ViewSearchbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull MaterialCardView cardSearch,
      @NonNull ImageView close, @NonNull EditText editQuery, @NonNull ImageView iconGoogle,
      @NonNull ImageView iconTheme1, @NonNull ImageView iconTheme2, @NonNull ImageView iconTheme3,
      @NonNull LinearLayout llOptions, @NonNull ImageView option,
      @NonNull RelativeLayout rlSearchIcon, @NonNull RelativeLayout searchBack,
      @NonNull TextView textHint) {
    this.rootView = rootView;
    this.background = background;
    this.cardSearch = cardSearch;
    this.close = close;
    this.editQuery = editQuery;
    this.iconGoogle = iconGoogle;
    this.iconTheme1 = iconTheme1;
    this.iconTheme2 = iconTheme2;
    this.iconTheme3 = iconTheme3;
    this.llOptions = llOptions;
    this.option = option;
    this.rlSearchIcon = rlSearchIcon;
    this.searchBack = searchBack;
    this.textHint = textHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ViewSearchbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can build the root's layout
    // parameters from it without adding the view; attaching happens separately below.
    View root = inflater.inflate(R.layout.view_searchbar, parent, false);
    // parent must be non-null when attachToParent is true, because it is dereferenced here; with
    // false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed; a full
    // run returns from inside, so the code after the block only runs after a break.
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-view error.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.card_search;
      MaterialCardView cardSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardSearch == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.edit_query;
      EditText editQuery = ViewBindings.findChildViewById(rootView, id);
      if (editQuery == null) {
        break missingId;
      }

      id = R.id.icon_google;
      ImageView iconGoogle = ViewBindings.findChildViewById(rootView, id);
      if (iconGoogle == null) {
        break missingId;
      }

      id = R.id.icon_theme1;
      ImageView iconTheme1 = ViewBindings.findChildViewById(rootView, id);
      if (iconTheme1 == null) {
        break missingId;
      }

      id = R.id.icon_theme2;
      ImageView iconTheme2 = ViewBindings.findChildViewById(rootView, id);
      if (iconTheme2 == null) {
        break missingId;
      }

      id = R.id.icon_theme3;
      ImageView iconTheme3 = ViewBindings.findChildViewById(rootView, id);
      if (iconTheme3 == null) {
        break missingId;
      }

      id = R.id.ll_options;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.option;
      ImageView option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      id = R.id.rl_search_icon;
      RelativeLayout rlSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchIcon == null) {
        break missingId;
      }

      id = R.id.search_back;
      RelativeLayout searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      return new ViewSearchbarBinding((RelativeLayout) rootView, background, cardSearch, close,
          editQuery, iconGoogle, iconTheme1, iconTheme2, iconTheme3, llOptions, option,
          rlSearchIcon, searchBack, textHint);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing close
    // view gives a message ending in the full name of the close id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
