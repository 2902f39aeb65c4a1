/*
 * Shows and saves the file-search settings: the files switch, result count, thumbnails, hidden
 * files and the default app for each file type. The layout is inflated in onCreate, then initViews
 * draws every control from PreferenceManager and the storage permission state. initClickListeners
 * writes changes back through PreferenceManager and calls initViews again so the screen matches
 * what was stored. Storage permission is handled two ways: on API 30 and up through the system
 * all-files access page, whose result is picked up in onResume, and below that through a runtime
 * request answered in onRequestPermissionsResult.
 */
package rk.android.app.pixelsearch.activities.settings.files;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.settings.bottomsheet.ContactAppSheetDialog;
import rk.android.app.pixelsearch.databinding.ActivitySettingsFilesBinding;
import rk.android.app.pixelsearch.manager.PermissionManager;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.IconUtils;
import rk.android.app.pixelsearch.utils.Utils;
import rk.android.app.pixelsearch.utils.search.StorageUtils;

/**
 * Every listener here ends by writing a preference and redrawing from storage, so the screen state
 * always comes from PreferenceManager and not from the widgets themselves.
 */
public class FilesSettingsActivity extends AppCompatActivity {

    Context context;
    /**
     * Created in onCreate before initViews runs; every read and write of a setting on this screen
     * goes through this one instance.
     */
    PreferenceManager preferenceManager;
    ActivitySettingsFilesBinding binding;
    /**
     * Set only when the all-files access page is opened from the files switch, so onResume can
     * tell a return from that page apart from any other resume.
     */
    boolean checkStoragePermission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsFilesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // context and preferenceManager must be set before initViews and initClickListeners, since
        // both use them at once.
        context = this;
        preferenceManager = new PreferenceManager(context);

        initToolbar();
        initViews();
        initClickListeners();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.menu_back);
        toolbar.setTitle(getString(R.string.file_preferences));
        setSupportActionBar(toolbar);

        // The back arrow closes this screen with nothing to save, because each change is stored as
        // soon as it is made.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * Redraws every control from stored values; it is called after each change and on every
     * resume, so it must be safe to repeat.
     */
    private void initViews() {

        // Either grant is enough: the runtime read permission, or all-files access on API 30 and
        // up; the SDK check comes first so isExternalStorageManager is only called where it
        // exists.
        if (PermissionManager.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager())) {
            binding.files.setSwitchState(preferenceManager.isSearchFiles());
            binding.files.setInfo(getString(R.string.setup_files_info));
        } else {
            // Without a grant the switch is shown off whatever the stored preference says, and the
            // info line asks for permission instead.
            binding.files.setSwitchState(false);
            binding.files.setInfo(getString(R.string.setup_files_permission));
        }

        binding.maxCount.setProgress(preferenceManager.getFileCount());
        binding.thumbnail.setSwitchState(preferenceManager.isFileThumbnail());
        binding.hiddenFiles.setSwitchState(preferenceManager.includeHiddenFiles());

        // Each row reads the package stored for a MIME key, then shows that package's app name and
        // icon; the keys here must match the ones used in setFileApp below or a row would show
        // another type's app.
        binding.imageApp.setInfo(Utils.getNameFromPackageName(context, preferenceManager.getFileApp(context, "image/")));
        binding.imageApp.setImageIcon(IconUtils.getIcon(context, preferenceManager.getFileApp(context, "image/")));
        binding.videoApp.setInfo(Utils.getNameFromPackageName(context, preferenceManager.getFileApp(context, "video/")));
        binding.videoApp.setImageIcon(IconUtils.getIcon(context, preferenceManager.getFileApp(context, "video/")));
        binding.audioApp.setInfo(Utils.getNameFromPackageName(context, preferenceManager.getFileApp(context, "audio/")));
        binding.audioApp.setImageIcon(IconUtils.getIcon(context, preferenceManager.getFileApp(context, "audio/")));
        binding.textApp.setInfo(Utils.getNameFromPackageName(context, preferenceManager.getFileApp(context, "text/")));
        binding.textApp.setImageIcon(IconUtils.getIcon(context, preferenceManager.getFileApp(context, "text/")));

        binding.pdfApp.setInfo(Utils.getNameFromPackageName(context, preferenceManager.getFileApp(context, "application/pdf")));
        binding.pdfApp.setImageIcon(IconUtils.getIcon(context, preferenceManager.getFileApp(context, "application/pdf")));
        binding.zipApp.setInfo(Utils.getNameFromPackageName(context, preferenceManager.getFileApp(context, "application/zip")));
        binding.zipApp.setImageIcon(IconUtils.getIcon(context, preferenceManager.getFileApp(context, "application/zip")));
        binding.pptApp.setInfo(Utils.getNameFromPackageName(context, preferenceManager.getFileApp(context, "application/vnd.ms-powerpoint")));
        binding.pptApp.setImageIcon(IconUtils.getIcon(context, preferenceManager.getFileApp(context, "application/vnd.ms-powerpoint")));
        binding.excelApp.setInfo(Utils.getNameFromPackageName(context, preferenceManager.getFileApp(context, "application/vnd.ms-excel")));
        binding.excelApp.setImageIcon(IconUtils.getIcon(context, preferenceManager.getFileApp(context, "application/vnd.ms-excel")));

        binding.wordApp.setInfo(Utils.getNameFromPackageName(context, preferenceManager.getFileApp(context, "application/msword")));
        binding.wordApp.setImageIcon(IconUtils.getIcon(context, preferenceManager.getFileApp(context, "application/msword")));
        binding.srtApp.setInfo(Utils.getNameFromPackageName(context, preferenceManager.getFileApp(context, "application/x-subrip")));
        binding.srtApp.setImageIcon(IconUtils.getIcon(context, preferenceManager.getFileApp(context, "application/x-subrip")));
        binding.folderApp.setInfo(Utils.getNameFromPackageName(context, preferenceManager.getFileApp(context, "resource/folder")));
        binding.folderApp.setImageIcon(IconUtils.getIcon(context, preferenceManager.getFileApp(context, "resource/folder")));
    }

    /**
     * Each file-type row opens a bottom sheet of apps for that type, and the chosen app's package
     * is stored under the same key that initViews reads.
     */
    private void initClickListeners() {

        // isChecked is only stored once access is confirmed; otherwise the user is sent off to
        // grant it and the stored value is left as it was.
        binding.files.setOnSwitchListener((button, isChecked) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // With all-files access already held, the new switch value is stored straight away
                // and the screen is redrawn.
                if (Environment.isExternalStorageManager()) {
                    preferenceManager.searchFiles(isChecked);
                    initViews();
                } else {
                    // Without access, the system all-files access page for this package is opened;
                    // the switch position the user just set is not stored here.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);

                    // onResume reads this flag after the system page closes and turns search on if
                    // access was granted there.
                    checkStoragePermission = true;
                }
            } else {
                // Below API 30 the runtime read permission is used; PermissionManager calls back
                // either to ask for it or to say it is already granted.
                PermissionManager.checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionManager.PermissionAskListener() {
                    @Override
                    public void onNeedPermission() {
                        // The cast holds because context was set to this activity in onCreate; the
                        // answer comes back to onRequestPermissionsResult with this request code.
                        ActivityCompat.requestPermissions((Activity) context,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                PermissionManager.READ_EXTERNAL_STORAGE_CODE);
                    }

                    @Override
                    public void onPermissionGranted() {
                        // Permission already held, so the switch value is stored as set, whether
                        // on or off.
                        preferenceManager.searchFiles(isChecked);
                        initViews();
                    }
                });
            }
        });
        // Tapping anywhere on the row flips the switch, which in turn fires the switch listener
        // above.
        binding.files.setOnClickListener(view -> binding.files.performToggle());

        binding.maxCount.setOnSliderListener((slider, val, fromUser) -> {
            // Only values below 250 are saved and trigger a redraw; a value of 250 or more leaves
            // the stored count unchanged and only prints a line to standard output.
            if ((int) val < 250) {
                preferenceManager.setFileCount((int) val);
                initViews();
            } else {
                System.out.println("Slider fix works");
            }
        });

        // These two switches need no permission, so the value is stored directly and the view is
        // not redrawn.
        binding.thumbnail.setOnSwitchListener((button, isChecked) -> preferenceManager.setFileThumbnail(isChecked));
        binding.thumbnail.setOnClickListener(view -> binding.thumbnail.performToggle());

        binding.hiddenFiles.setOnSwitchListener((button, isChecked) -> preferenceManager.setIncludeHiddenFiles(isChecked));
        binding.hiddenFiles.setOnClickListener(view -> binding.hiddenFiles.performToggle());

        // The lambda receives the chosen entry; its application's package name becomes the default
        // app for image files.
        binding.imageApp.setOnClickListener(v -> new ContactAppSheetDialog(
                context, activityInfo -> {
            preferenceManager.setFileApp(
                    "image/",
                    activityInfo.activityInfo.applicationInfo.packageName);
            initViews();
        }, getString(R.string.file_image_app), StorageUtils.getFileApps(context.getPackageManager(), "image/")).show(getSupportFragmentManager(), "icon.pack"));

        binding.videoApp.setOnClickListener(v -> new ContactAppSheetDialog(
                context, activityInfo -> {
            preferenceManager.setFileApp(
                    "video/",
                    activityInfo.activityInfo.applicationInfo.packageName);
            initViews();
        }, getString(R.string.file_video_app), StorageUtils.getFileApps(context.getPackageManager(), "video/")).show(getSupportFragmentManager(), "icon.pack"));

        binding.audioApp.setOnClickListener(v -> new ContactAppSheetDialog(
                context, activityInfo -> {
            preferenceManager.setFileApp(
                    "audio/",
                    activityInfo.activityInfo.applicationInfo.packageName);
            initViews();
        }, getString(R.string.file_audio_app), StorageUtils.getFileApps(context.getPackageManager(), "audio/")).show(getSupportFragmentManager(), "icon.pack"));

        // Apps are listed for text/plain, but the choice is stored under the text/ key, which is
        // the key initViews reads for this row.
        binding.textApp.setOnClickListener(v -> new ContactAppSheetDialog(
                context, activityInfo -> {
            preferenceManager.setFileApp(
                    "text/",
                    activityInfo.activityInfo.applicationInfo.packageName);
            initViews();
        }, getString(R.string.file_text_app), StorageUtils.getFileApps(context.getPackageManager(), "text/plain")).show(getSupportFragmentManager(), "icon.pack"));

        binding.pdfApp.setOnClickListener(v -> new ContactAppSheetDialog(
                context, activityInfo -> {
            preferenceManager.setFileApp(
                    "application/pdf",
                    activityInfo.activityInfo.applicationInfo.packageName);
            initViews();
        }, getString(R.string.file_pdf_app), StorageUtils.getFileApps(context.getPackageManager(), "application/pdf")).show(getSupportFragmentManager(), "icon.pack"));

        binding.zipApp.setOnClickListener(v -> new ContactAppSheetDialog(
                context, activityInfo -> {
            preferenceManager.setFileApp(
                    "application/zip",
                    activityInfo.activityInfo.applicationInfo.packageName);
            initViews();
        }, getString(R.string.file_zip_app), StorageUtils.getFileApps(context.getPackageManager(), "application/zip")).show(getSupportFragmentManager(), "icon.pack"));

        binding.pptApp.setOnClickListener(v -> new ContactAppSheetDialog(
                context, activityInfo -> {
            preferenceManager.setFileApp(
                    "application/vnd.ms-powerpoint",
                    activityInfo.activityInfo.applicationInfo.packageName);
            initViews();
        }, getString(R.string.file_ppt_app), StorageUtils.getFileApps(context.getPackageManager(), "application/vnd.ms-powerpoint")).show(getSupportFragmentManager(), "icon.pack"));

        binding.excelApp.setOnClickListener(v -> new ContactAppSheetDialog(
                context, activityInfo -> {
            preferenceManager.setFileApp(
                    "application/vnd.ms-excel",
                    activityInfo.activityInfo.applicationInfo.packageName);
            initViews();
        }, getString(R.string.file_excel_app), StorageUtils.getFileApps(context.getPackageManager(), "application/vnd.ms-excel")).show(getSupportFragmentManager(), "icon.pack"));

        binding.wordApp.setOnClickListener(v -> new ContactAppSheetDialog(
                context, activityInfo -> {
            preferenceManager.setFileApp(
                    "application/msword",
                    activityInfo.activityInfo.applicationInfo.packageName);
            initViews();
        }, getString(R.string.file_word_app), StorageUtils.getFileApps(context.getPackageManager(), "application/msword")).show(getSupportFragmentManager(), "icon.pack"));

        binding.srtApp.setOnClickListener(v -> new ContactAppSheetDialog(
                context, activityInfo -> {
            preferenceManager.setFileApp(
                    "application/x-subrip",
                    activityInfo.activityInfo.applicationInfo.packageName);
            initViews();
        }, getString(R.string.file_srt_app), StorageUtils.getFileApps(context.getPackageManager(), "application/x-subrip")).show(getSupportFragmentManager(), "icon.pack"));

        binding.folderApp.setOnClickListener(v -> new ContactAppSheetDialog(
                context, activityInfo -> {
            preferenceManager.setFileApp(
                    "resource/folder",
                    activityInfo.activityInfo.applicationInfo.packageName);
            initViews();
        }, getString(R.string.file_folder_app), StorageUtils.getFileApps(context.getPackageManager(), "resource/folder")).show(getSupportFragmentManager(), "icon.pack"));

        binding.moreApps.setOnClickListener(view -> Toast.makeText(context, "Coming soon :)", Toast.LENGTH_SHORT).show());
    }

    /**
     * Handles the answer to the runtime request made from the files switch below API 30.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PermissionManager.READ_EXTERNAL_STORAGE_CODE) {
            // An empty result array is treated as a denial, so a cancelled request never reads
            // grantResults[0].
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A grant turns search on, not the switch's earlier value, since the request is
                // only made when the user tried to turn it on.
                preferenceManager.searchFiles(true);
                initViews();
            } else {
                Toast.makeText(context, getString(R.string.setup_files_permission_denied), Toast.LENGTH_LONG).show();
                // After a denial the app's permission settings are opened, so the user can grant
                // it by hand.
                PermissionManager.openPermissionSettings(context);
            }
        }
    }

    /**
     * Runs both on a normal resume and on return from the all-files access page opened by the
     * files switch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Redrawing on every resume picks up permission changes made outside this screen; with no
        // grant the files switch is shown off.
        initViews();

        // Returning from the all-files access settings screen
        if (checkStoragePermission) {
            // Read once per visit to the system page, so a later choice to turn search off holds.
            checkStoragePermission = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    // The switch is drawn again from the preference just stored.
                    preferenceManager.searchFiles(true);
                    initViews();
                }
            }
        }
    }
}
