/*
 * Binds the files settings layout to nineteen typed references: eighteen SettingsView and
 * container fields plus a nested ToolbarBinding. inflate builds the tree from
 * R.layout.activity_settings_files and forwards it to bind. bind checks each required view in
 * field-name order, stops at the first one that is absent, and otherwise passes the full set to
 * the private constructor. The fields are final and public, so callers read the views directly and
 * never reassign them.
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

public final class ActivitySettingsFilesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SettingsView audioApp;

  @NonNull
  public final SettingsView excelApp;

  @NonNull
  public final SettingsView files;

  @NonNull
  public final SettingsView folderApp;

  @NonNull
  public final SettingsView hiddenFiles;

  @NonNull
  public final SettingsView imageApp;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final SettingsView maxCount;

  @NonNull
  public final SettingsView moreApps;

  @NonNull
  public final SettingsView pdfApp;

  @NonNull
  public final SettingsView pptApp;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SettingsView srtApp;

  @NonNull
  public final SettingsView textApp;

  @NonNull
  public final SettingsView thumbnail;

  /**
   * A ToolbarBinding rather than a raw view, so the toolbar's own children are bound as a second
   * step inside bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final SettingsView videoApp;

  @NonNull
  public final SettingsView wordApp;

  @NonNull
  public final SettingsView zipApp;

  /**
   * Only bind calls this, so every argument has passed a null check and the root has passed the
   * RelativeLayout cast.
   */
  private ActivitySettingsFilesBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingsView audioApp, @NonNull SettingsView excelApp, @NonNull SettingsView files,
      @NonNull SettingsView folderApp, @NonNull SettingsView hiddenFiles,
      @NonNull SettingsView imageApp, @NonNull LinearLayout mainContainer,
      @NonNull SettingsView maxCount, @NonNull SettingsView moreApps, @NonNull SettingsView pdfApp,
      @NonNull SettingsView pptApp, @NonNull NestedScrollView scrollView,
      @NonNull SettingsView srtApp, @NonNull SettingsView textApp, @NonNull SettingsView thumbnail,
      @NonNull ToolbarBinding toolbar, @NonNull SettingsView videoApp,
      @NonNull SettingsView wordApp, @NonNull SettingsView zipApp) {
    this.rootView = rootView;
    this.audioApp = audioApp;
    this.excelApp = excelApp;
    this.files = files;
    this.folderApp = folderApp;
    this.hiddenFiles = hiddenFiles;
    this.imageApp = imageApp;
    this.mainContainer = mainContainer;
    this.maxCount = maxCount;
    this.moreApps = moreApps;
    this.pdfApp = pdfApp;
    this.pptApp = pptApp;
    this.scrollView = scrollView;
    this.srtApp = srtApp;
    this.textApp = textApp;
    this.thumbnail = thumbnail;
    this.toolbar = toolbar;
    this.videoApp = videoApp;
    this.wordApp = wordApp;
    this.zipApp = zipApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; false is passed, and attaching is done
    // afterwards so bind always receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.activity_settings_files, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsFilesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is overwritten before each lookup, so after a break it names the first view that could
    // not be found. The labelled block lets every lookup share the single throw at the end instead
    // of repeating it.
    missingId: {
      id = R.id.audio_app;
      SettingsView audioApp = ViewBindings.findChildViewById(rootView, id);
      if (audioApp == null) {
        break missingId;
      }

      id = R.id.excel_app;
      SettingsView excelApp = ViewBindings.findChildViewById(rootView, id);
      if (excelApp == null) {
        break missingId;
      }

      id = R.id.files;
      SettingsView files = ViewBindings.findChildViewById(rootView, id);
      if (files == null) {
        break missingId;
      }

      id = R.id.folder_app;
      SettingsView folderApp = ViewBindings.findChildViewById(rootView, id);
      if (folderApp == null) {
        break missingId;
      }

      id = R.id.hidden_files;
      SettingsView hiddenFiles = ViewBindings.findChildViewById(rootView, id);
      if (hiddenFiles == null) {
        break missingId;
      }

      id = R.id.image_app;
      SettingsView imageApp = ViewBindings.findChildViewById(rootView, id);
      if (imageApp == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.max_count;
      SettingsView maxCount = ViewBindings.findChildViewById(rootView, id);
      if (maxCount == null) {
        break missingId;
      }

      id = R.id.more_apps;
      SettingsView moreApps = ViewBindings.findChildViewById(rootView, id);
      if (moreApps == null) {
        break missingId;
      }

      id = R.id.pdf_app;
      SettingsView pdfApp = ViewBindings.findChildViewById(rootView, id);
      if (pdfApp == null) {
        break missingId;
      }

      id = R.id.ppt_app;
      SettingsView pptApp = ViewBindings.findChildViewById(rootView, id);
      if (pptApp == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.srt_app;
      SettingsView srtApp = ViewBindings.findChildViewById(rootView, id);
      if (srtApp == null) {
        break missingId;
      }

      id = R.id.text_app;
      SettingsView textApp = ViewBindings.findChildViewById(rootView, id);
      if (textApp == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      SettingsView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound here, in the middle of the lookups, because of alphabetical order. If
      // only zip_app is missing, all eighteen earlier lookups and this nested bind still run
      // before the break. If ToolbarBinding.bind throws, video_app, word_app and zip_app are never
      // checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.video_app;
      SettingsView videoApp = ViewBindings.findChildViewById(rootView, id);
      if (videoApp == null) {
        break missingId;
      }

      id = R.id.word_app;
      SettingsView wordApp = ViewBindings.findChildViewById(rootView, id);
      if (wordApp == null) {
        break missingId;
      }

      id = R.id.zip_app;
      SettingsView zipApp = ViewBindings.findChildViewById(rootView, id);
      if (zipApp == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when every child was
      // found.
      return new ActivitySettingsFilesBinding((RelativeLayout) rootView, audioApp, excelApp, files,
          folderApp, hiddenFiles, imageApp, mainContainer, maxCount, moreApps, pdfApp, pptApp,
          scrollView, srtApp, textApp, thumbnail, binding_toolbar, videoApp, wordApp, zipApp);
    }
    // The numeric ID is converted to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
