/*
 * Settings screen for the search sources, icon pack, theme and quick launch. It shows the stored
 * preferences and current permission state in row views, writes toggles back to PreferenceManager,
 * and asks for contacts, storage or all-files access when a row that needs it is switched.
 * initViews is the one refresh routine. It runs again after preference changes, permission results
 * and every onResume, so each row reflects the stored value together with the permission actually
 * held. checkStoragePermission links the files switch to onResume across the trip to the system
 * all-files settings page, which returns no result.
 */
package rk.android.app.pixelsearch.activities.setup;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.apps.AppsActivity;
import rk.android.app.pixelsearch.activities.settings.bottomsheet.IconPackSheetDialog;
import rk.android.app.pixelsearch.activities.settings.search.ManageSearchActivity;
import rk.android.app.pixelsearch.database.app.AppRepository;
import rk.android.app.pixelsearch.database.shortcuts.ShortcutRepository;
import rk.android.app.pixelsearch.databinding.ActivitySetupBinding;
import rk.android.app.pixelsearch.manager.PermissionManager;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.Dialogs;
import rk.android.app.pixelsearch.utils.Utils;

public class SetupActivity extends AppCompatActivity {

    Context context;
    ActivitySetupBinding binding;
    PreferenceManager preferenceManager;
    AppRepository appRepository;
    ShortcutRepository shortcutRepository;
    /**
     * Set when the files switch opens the all-files access settings page; onResume reads it once
     * on return and clears it.
     */
    boolean checkStoragePermission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The fields are assigned before the init calls because initViews reads preferenceManager
        // and appRepository. initViews runs before initClickListeners, so the first fill of switch
        // states happens with no switch listener attached yet.
        context = this;
        preferenceManager = new PreferenceManager(context);
        appRepository = new AppRepository(getApplication());
        shortcutRepository = new ShortcutRepository(getApplication());
        initToolbar();
        initViews();
        initClickListeners();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.menu_back);
        toolbar.setTitle(getString(R.string.setup_title));
        setSupportActionBar(toolbar);
        // The navigation icon only finishes this activity; nothing is saved here because every
        // toggle is written as it happens.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    private void initViews() {
        binding.theme.setInfo(Utils.getTheme(context));
        binding.searchApp.setSwitchState(preferenceManager.isSearchApps());
        binding.searchShortcuts.setSwitchState(preferenceManager.isSearchShortcuts());
        binding.searchWeb.setSwitchState(preferenceManager.isSearchWeb());
        // The stored app count fills the string's format argument.
        binding.searchApp.setInfo(getString(R.string.setup_apps_info, appRepository.getCount()));
        binding.searchShortcuts.setInfo(getString(R.string.setup_shortcuts_info));
        // Without contacts permission the switch is shown off and the row shows the permission
        // text, whatever the stored search-contacts value is.
        if (PermissionManager.hasPermission(context, Manifest.permission.READ_CONTACTS)) {
            binding.searchPeople.setSwitchState(preferenceManager.isSearchContacts());
            binding.searchPeople.setInfo(getString(R.string.setup_people_info));
        } else {
            binding.searchPeople.setSwitchState(false);
            binding.searchPeople.setInfo(getString(R.string.setup_people_permission));
        }
        // Files count as readable with the legacy read permission or, from API 30 (R), with
        // all-files access. The SDK check comes first because isExternalStorageManager exists only
        // from R.
        if (PermissionManager.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager())) {
            binding.searchFiles.setSwitchState(preferenceManager.isSearchFiles());
            binding.searchFiles.setInfo(getString(R.string.setup_files_info));
        } else {
            binding.searchFiles.setSwitchState(false);
            binding.searchFiles.setInfo(getString(R.string.setup_files_permission));
        }
        String iconPack = preferenceManager.getIconPack();
        // "icon.pack.default" is the sentinel for system icons, shown with a bundled drawable. Any
        // other value is treated as a package name whose label and icon are looked up.
        if ("icon.pack.default".equals(iconPack)) {
            binding.appIconPack.setInfo(getString(R.string.icon_pack_default));
            binding.appIconPack.setImageIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_pack_system, getTheme()));
        } else {
            binding.appIconPack.setInfo(Utils.getNameFromPackageName(context, iconPack));
            binding.appIconPack.setImageIcon(Utils.getIconFromPackageName(context, iconPack));
        }
        // The shortcuts row is formatted with the same app count as the search apps row.
        binding.appShortcuts.setInfo(getString(R.string.app_shortcuts_info, appRepository.getCount()));
        binding.appLaunch.setSwitchState(preferenceManager.isAppQuickLaunch());

    }

    private void initClickListeners() {
        binding.theme.setOnClickListener(v -> Dialogs.showThemeDialog(
                context,
                getLayoutInflater(),
                preferenceManager,
                SetupActivity.class
        ));
        // Each row gets a switch listener that writes the new state to preferences, plus a click
        // listener that forwards taps on the rest of the row to performToggle.
        binding.searchApp.setOnSwitchListener((buttonView, isChecked) -> preferenceManager.searchApps(isChecked));
        binding.searchApp.setOnClickListener(v -> binding.searchApp.performToggle());
        binding.searchShortcuts.setOnSwitchListener((buttonView, isChecked) -> preferenceManager.searchShortcuts(isChecked));
        binding.searchShortcuts.setOnClickListener(v -> binding.searchShortcuts.performToggle());
        binding.searchWeb.setOnSwitchListener((buttonView, isChecked) -> preferenceManager.searchWeb(isChecked));
        binding.searchWeb.setOnClickListener(v -> binding.searchWeb.performToggle());
        // The contacts switch checks permission before writing anything. If permission is missing,
        // a runtime request is made and its answer arrives in onRequestPermissionsResult under
        // READ_CONTACT_CODE.
        binding.searchPeople.setOnSwitchListener((buttonView, isChecked) -> PermissionManager.checkPermission(context, Manifest.permission.READ_CONTACTS, new PermissionManager.PermissionAskListener() {
            @Override
            public void onNeedPermission() {
                ActivityCompat.requestPermissions(SetupActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, PermissionManager.READ_CONTACT_CODE);
            }

            @Override
            public void onPermissionGranted() {
                // When contacts are already marked saved, the switch value is stored as is.
                // Otherwise this first grant marks them saved and forces contact search on,
                // whatever isChecked was.
                if (preferenceManager.isContactsSaved()) {
                    preferenceManager.searchContacts(isChecked);
                } else {
                    preferenceManager.saveContacts(true);
                    binding.searchPeople.setInfo(getString(R.string.setup_people_info));
                    preferenceManager.searchContacts(true);
                    initViews();
                }
                initViews();
            }
        }));
        binding.searchPeople.setOnClickListener(v -> binding.searchPeople.performToggle());
        binding.searchFiles.setOnSwitchListener((buttonView, isChecked) -> {
            // From R onward, file search needs all-files access, which is granted on a system
            // settings page rather than in a runtime dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    preferenceManager.searchFiles(isChecked);
                    initViews();
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    // No preference is written yet. The flag makes onResume check access when the
                    // user comes back from the settings page.
                    checkStoragePermission = true;
                }
            } else {
                // Below R, the legacy read permission is requested at runtime, and the answer
                // comes back under READ_EXTERNAL_STORAGE_CODE.
                PermissionManager.checkPermission(
                        context,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        new PermissionManager.PermissionAskListener() {
                            @Override
                            public void onNeedPermission() {
                                ActivityCompat.requestPermissions(
                                        SetupActivity.this,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                        PermissionManager.READ_EXTERNAL_STORAGE_CODE
                                );
                            }

                            @Override
                            public void onPermissionGranted() {
                                preferenceManager.searchFiles(isChecked);
                                initViews();
                            }
                        }
                );
            }
        });
        binding.searchFiles.setOnClickListener(v -> binding.searchFiles.performToggle());
        binding.appIconPack.setOnClickListener(v -> new IconPackSheetDialog(context, packageName -> {
            // The store entry is a pseudo package name. It opens an icon pack search and returns
            // before setIconPack, so the stored pack stays unchanged.
            if ("icon.pack.store".equals(packageName)) {
                Utils.openLink(context, "https://play.google.com/store/search?q=icon%20packs");
                return;
            }
            // A real pick stores the package name; initViews then shows that package's label and
            // icon in the row.
            preferenceManager.setIconPack(packageName);
            initViews();
        }).show(getSupportFragmentManager(), "icon.pack"));
        // Both navigation rows start other screens. On return, onResume reruns initViews, so
        // counts and states changed there show up here.
        binding.appShortcuts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, AppsActivity.class));
            }
        });
        binding.searchApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ManageSearchActivity.class));
            }
        });
        binding.appLaunch.setOnSwitchListener((buttonView, isChecked) -> preferenceManager.setAppQuickLaunch(isChecked));
        binding.appLaunch.setOnClickListener(v -> binding.appLaunch.performToggle());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes match those passed to requestPermissions in the switch listeners; any other code
        // falls through with no action.
        switch (requestCode) {
            case PermissionManager.READ_CONTACT_CODE: {
                // An empty grantResults array, as delivered for a cancelled request, counts as a
                // denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant does the same work as the first-grant path in the contacts switch
                    // listener: marks contacts saved, turns contact search on and refreshes.
                    preferenceManager.saveContacts(true);
                    binding.searchPeople.setInfo(getString(R.string.setup_people_info));
                    preferenceManager.searchContacts(true);
                    initViews();
                } else {
                    Toast.makeText(context, getString(R.string.setup_people_permission_denied), Toast.LENGTH_LONG).show();
                    // A denial shows a long toast and then calls openPermissionSettings; no
                    // preference is changed, so initViews keeps the row off.
                    PermissionManager.openPermissionSettings(context);
                }
                break;
            }
            case PermissionManager.READ_EXTERNAL_STORAGE_CODE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    preferenceManager.searchFiles(true);
                    initViews();
                } else {
                    Toast.makeText(context, getString(R.string.setup_files_permission_denied), Toast.LENGTH_LONG).show();
                    PermissionManager.openPermissionSettings(context);
                }
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up permissions granted or revoked in system settings
        // while this screen was hidden.
        initViews();
        if (checkStoragePermission) {
            // Read once per visit to the system page, so a later choice to turn search off holds.
            checkStoragePermission = false;
            // If access was granted on the settings page, file search is turned on. If not,
            // nothing is written and initViews keeps the files row off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                preferenceManager.searchFiles(true);
                initViews();
            }
        }
    }
}
