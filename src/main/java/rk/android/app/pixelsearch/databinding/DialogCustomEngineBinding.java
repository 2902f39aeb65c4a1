/*
 * Wraps the views of the dialog_custom_engine layout so callers reach its two buttons, name input
 * and radio options through typed fields instead of repeated id lookups. A caller can inflate the
 * layout with one of the inflate overloads, or bind a view tree it already has with bind. Both
 * paths end in bind, which resolves every id under the root and then either builds the holder or
 * throws, naming the first id it could not find. The resulting object holds only final references,
 * so a binding stays tied to one inflated view tree for its whole life.
 */
package rk.android.app.pixelsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import rk.android.app.pixelsearch.R;

/**
 * Every field is set once in the private constructor, which only bind calls after all null checks
 * pass, so a binding that bind returns never holds a null view.
 */
public final class DialogCustomEngineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonOk;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputLayout nameTextInput;

  @NonNull
  public final RadioButton radioBing;

  @NonNull
  public final RadioButton radioCustom;

  @NonNull
  public final RadioButton radioDdg;

  @NonNull
  public final RadioButton radioGoogle;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioSp;

  @NonNull
  public final TextView title;

  private DialogCustomEngineBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonOk,
      @NonNull TextInputEditText nameEditText, @NonNull TextInputLayout nameTextInput,
      @NonNull RadioButton radioBing, @NonNull RadioButton radioCustom,
      @NonNull RadioButton radioDdg, @NonNull RadioButton radioGoogle,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioSp, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.nameEditText = nameEditText;
    this.nameTextInput = nameTextInput;
    this.radioBing = radioBing;
    this.radioCustom = radioCustom;
    this.radioDdg = radioDdg;
    this.radioGoogle = radioGoogle;
    this.radioGroup = radioGroup;
    this.radioSp = radioSp;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for the root, and the
   * root is left unattached.
   */
  @NonNull
  public static DialogCustomEngineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomEngineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so a true attachToParent with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_custom_engine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first null, so when several views are absent
   * only the earliest one in this order is reported.
   */
  @NonNull
  public static DialogCustomEngineBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    missingId: {
      id = R.id.button_cancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      MaterialButton buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.name_edit_text;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.name_text_input;
      TextInputLayout nameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (nameTextInput == null) {
        break missingId;
      }

      id = R.id.radio_bing;
      RadioButton radioBing = ViewBindings.findChildViewById(rootView, id);
      if (radioBing == null) {
        break missingId;
      }

      id = R.id.radio_custom;
      RadioButton radioCustom = ViewBindings.findChildViewById(rootView, id);
      if (radioCustom == null) {
        break missingId;
      }

      id = R.id.radio_ddg;
      RadioButton radioDdg = ViewBindings.findChildViewById(rootView, id);
      if (radioDdg == null) {
        break missingId;
      }

      id = R.id.radio_google;
      RadioButton radioGoogle = ViewBindings.findChildViewById(rootView, id);
      if (radioGoogle == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_sp;
      RadioButton radioSp = ViewBindings.findChildViewById(rootView, id);
      if (radioSp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Binding any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new DialogCustomEngineBinding((RelativeLayout) rootView, buttonCancel, buttonOk,
          nameEditText, nameTextInput, radioBing, radioCustom, radioDdg, radioGoogle, radioGroup,
          radioSp, title);
    }
    // id still holds the last id tried, which is the missing one, so the message carries its full
    // resource name in package:type/entry form rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
