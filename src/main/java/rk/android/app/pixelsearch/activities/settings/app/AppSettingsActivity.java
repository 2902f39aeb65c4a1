/*
 * Shows the app-search settings screen. On creation it reads each stored preference into its row,
 * and it writes the value back through a listener whenever the user changes it. Most changes also
 * set the search-refresh flag in PreferenceManager; the fuzzy search, auto refresh and animation
 * switches do not. The refresh row rebuilds the stored app list from every user profile in the
 * background, then chains into a shortcut rebuild. One dialog field is shared by the two tasks:
 * the app task shows it and the shortcut task cancels it.
 */
package rk.android.app.pixelsearch.activities.settings.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.apps.AppsActivity;
import rk.android.app.pixelsearch.activities.settings.bottomsheet.IconPackSheetDialog;
import rk.android.app.pixelsearch.database.app.AppRepository;
import rk.android.app.pixelsearch.database.shortcuts.ShortcutRepository;
import rk.android.app.pixelsearch.databinding.ActivitySettingsAppBinding;
import rk.android.app.pixelsearch.helper.TaskRunner;
import rk.android.app.pixelsearch.helper.sync.Apps2Task;
import rk.android.app.pixelsearch.helper.sync.ShortcutsTask;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.Utils;
import rk.android.app.pixelsearch.views.dialog.DialogView;

public class AppSettingsActivity extends AppCompatActivity {

    Context context;

    ActivitySettingsAppBinding binding;

    PreferenceManager preferenceManager;
    /**
     * initViews uses this for the app count in the apps row; loadApps builds its own AppRepository
     * from the activity context for the rebuild.
     */
    AppRepository appRepository;
    ShortcutRepository shortcutRepository;
    /**
     * Assigned in loadApps and used by both task callbacks, so loadShortcuts relies on loadApps
     * having created it first.
     */
    AlertDialog refreshDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySettingsAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        context = this;
        preferenceManager = new PreferenceManager(context);
        appRepository = new AppRepository(getApplication());
        shortcutRepository = new ShortcutRepository(getApplication());

        initToolbar();
        initViews();
        initClickListeners();
    }

    /**
     * Init toolbar attributes and listeners
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(R.drawable.menu_back);
        toolbar.setTitle(getString(R.string.app_search_settings));
        setSupportActionBar(toolbar);

        // The back arrow only closes the screen; every setting has already been saved by its own
        // listener.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    /**
     * Init app settings views
     */
    private void initViews() {
        binding.apps.setSwitchState(preferenceManager.isSearchApps());
        // The info text is formatted with the number of apps currently stored in the repository,
        // not a fresh scan of installed apps.
        binding.apps.setInfo(getString(R.string.setup_apps_info, appRepository.getCount()));
        // The switch shows the inverse of the stored hidden flag, so on means suggestions are
        // shown.
        binding.appSuggestions.setSwitchState(!preferenceManager.isAppSuggestionsHidden());
        binding.appLabel.setSwitchState(preferenceManager.isAppNameVisible());

        String iconPack = preferenceManager.getIconPack();
        // The literal "icon.pack.default" marks the system icons; any other value is taken as a
        // package name, and Utils looks up its label and icon.
        if ("icon.pack.default".equals(iconPack)) {
            binding.appIconPack.setInfo(getString(R.string.icon_pack_default));
            binding.appIconPack.setImageIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_pack_system, getTheme()));
        } else {
            binding.appIconPack.setInfo(Utils.getNameFromPackageName(context, iconPack));
            binding.appIconPack.setImageIcon(Utils.getIconFromPackageName(context, iconPack));
        }

        binding.iconSize.setProgress(preferenceManager.getAppIconSize());
        binding.twoApps.setSwitchState(preferenceManager.isAppSecondRow());
        binding.fuzzySearch.setSwitchState(preferenceManager.isAppFuzzySearch());
        binding.appLaunch.setSwitchState(preferenceManager.isAppQuickLaunch());

        binding.autoRefresh.setSwitchState(preferenceManager.isAppAutoRefresh());

        binding.appAnimations.setSwitchState(preferenceManager.isAppAnimation());
    }

    /**
     * Init app settings views and listeners
     */
    private void initClickListeners() {
        // Stores the new state and flags the search screen for a refresh, the pattern most rows
        // below follow.
        binding.apps.setOnSwitchListener((switchView, state) -> {
            preferenceManager.searchApps(state);
            preferenceManager.setSearchRefresh(true);
        });

        // A click anywhere on the row is forwarded to performToggle, so the whole row acts as the
        // switch; each switch row below repeats this.
        binding.apps.setOnClickListener(view -> binding.apps.performToggle());

        binding.appSuggestions.setOnSwitchListener((switchView, state) -> {
            // Inverted again: turning the switch on stores hidden as false.
            preferenceManager.setHideAppSuggestions(!state);
            preferenceManager.setSearchRefresh(true);
        });

        binding.appSuggestions.setOnClickListener(view -> binding.appSuggestions.performToggle());

        binding.appLabel.setOnSwitchListener((switchView, state) -> {
            preferenceManager.setAppNameVisible(state);
            preferenceManager.setSearchRefresh(true);
        });

        binding.appLabel.setOnClickListener(view -> binding.appLabel.performToggle());

        binding.appIconPack.setOnClickListener(view -> {
            IconPackSheetDialog iconPackSheetDialog = new IconPackSheetDialog(
                    context,
                    iconPack -> {
                        // The store entry opens a Play Store search and is not saved. Any other
                        // value is stored, and initViews runs again so the row shows the new
                        // pack's name and icon.
                        if ("icon.pack.store".equals(iconPack)) {
                            Utils.openLink(context, "https://play.google.com/store/search?q=icon%20packs");
                        } else {
                            preferenceManager.setIconPack(iconPack);
                            preferenceManager.setSearchRefresh(true);
                            initViews();
                        }
                    }
            );
            iconPackSheetDialog.show(getSupportFragmentManager(), "icon.pack");
        });

        binding.iconSize.setOnSliderListener((slider, value, fromUser) -> {
            // The slider's float is truncated, so 47.8 becomes 47, and that same int is both shown
            // on the row and stored.
            binding.iconSize.setProgress((int) value);
            preferenceManager.setAppIconSize((int) value);
            preferenceManager.setSearchRefresh(true);
        });

        binding.twoApps.setOnSwitchListener((switchView, state) -> {
            preferenceManager.setAppSecondRow(state);
            preferenceManager.setSearchRefresh(true);
        });

        binding.twoApps.setOnClickListener(view -> binding.twoApps.performToggle());

        // Saved without setting the search-refresh flag, as are the auto refresh and animation
        // switches below.
        binding.fuzzySearch.setOnSwitchListener((switchView, state) -> preferenceManager.setAppFuzzySearch(state));

        binding.fuzzySearch.setOnClickListener(view -> binding.fuzzySearch.performToggle());

        binding.appLaunch.setOnSwitchListener((switchView, state) -> {
            preferenceManager.setAppQuickLaunch(state);
            preferenceManager.setSearchRefresh(true);
        });

        binding.appLaunch.setOnClickListener(view -> binding.appLaunch.performToggle());

        binding.manageApps.setOnClickListener(view -> {
            Intent intent = new Intent(context, AppsActivity.class);
            intent.putExtra("app.app.block", true);
            startActivity(intent);
        });

        binding.autoRefresh.setOnSwitchListener((switchView, state) -> preferenceManager.setAppAutoRefresh(state));

        binding.autoRefresh.setOnClickListener(view -> binding.autoRefresh.performToggle());

        // Rebuilds the stored apps and then the shortcuts; see loadApps.
        binding.refreshApps.setOnClickListener(view -> loadApps());

        binding.appAnimations.setOnSwitchListener((switchView, state) -> preferenceManager.setAppAnimation(state));

        binding.appAnimations.setOnClickListener(view -> binding.appAnimations.performToggle());
    }

    /**
     * Load apps and then shortcuts in the background
     */
    private void loadApps() {
        // The dialog is only built here; the app task's showProgressBar callback shows it later.
        refreshDialog = DialogView.refreshApps(context, getLayoutInflater(), null);

        // Package manager instance object
        PackageManager packageManager = context.getPackageManager();
        AppRepository appRepository = new AppRepository(context);

        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);

        List<LauncherActivityInfo> launcherActivities = new ArrayList<>();
        List<ResolveInfo> resolveInfos = new ArrayList<>();

        Set<String> packageNameSet = new HashSet<>();
        // Collects launcher activities from every profile UserManager reports, such as a work
        // profile, and records each package name so the next source can skip packages already
        // covered. Null services or a null profile list just leave the lists empty.
        if (userManager != null) {
            List<UserHandle> profiles = userManager.getUserProfiles();
            if (profiles != null) {
                for (UserHandle userHandle : profiles) {
                    if (launcherApps != null) {
                        // A null package name asks LauncherApps for every launchable activity of
                        // that user.
                        List<LauncherActivityInfo> activityList = launcherApps.getActivityList(null, userHandle);
                        launcherActivities.addAll(activityList);
                        for (LauncherActivityInfo activityInfo : activityList) {
                            packageNameSet.add(activityInfo.getApplicationInfo().packageName);
                        }
                    }
                }
            }
        }

        // Adds activities matching ACTION_MAIN with CATEGORY_INFO, at most one per package and
        // only for packages with no launcher activity. Example: package A with a launcher entry
        // and an info activity keeps only the launcher entry. Package B with two info activities
        // and no launcher entry keeps only the first one returned.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_INFO);
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(mainIntent, 0);

        for (ResolveInfo resolveInfo : resolveInfoList) {
            if (!packageNameSet.contains(resolveInfo.activityInfo.applicationInfo.packageName)) {
                resolveInfos.add(resolveInfo);
                packageNameSet.add(resolveInfo.activityInfo.applicationInfo.packageName);
            }
        }

        // If both sources came back empty, it falls back to the current user's launchable
        // activities via Process.myUserHandle.
        if (launcherActivities.isEmpty() && resolveInfos.isEmpty() && launcherApps != null) {
            launcherActivities.addAll(launcherApps.getActivityList(null, Process.myUserHandle()));
        }

        TaskRunner taskRunner = new TaskRunner();
        // Apps2Task gets both lists and the repository and runs through TaskRunner; its result
        // callback does nothing.
        Apps2Task apps2Task = new Apps2Task(new Apps2Task.onDataFetched() {
            @Override
            public void setDataInPageWithResult(Object data) {
                // Disabled
            }

            @Override
            public void showProgressBar() {
                // Shows the dialog and empties the stored apps before the rebuild.
                refreshDialog.show();
                appRepository.clear();
            }

            @Override
            public void hideProgressBar() {
                // Chaining here starts the shortcut rebuild only after the app task calls
                // hideProgressBar, so the dialog stays open across both tasks.
                loadShortcuts();
            }
        }, packageManager, launcherActivities, resolveInfos, appRepository);
        taskRunner.executeAsync(apps2Task);
    }

    /**
     * Load shortcuts in the background
     */
    private void loadShortcuts() {

        // Package manager instance object
        PackageManager packageManager = getPackageManager();

        // Task runner for background and UI tasks
        TaskRunner taskRunner = new TaskRunner();

        // Shortcuts task to fetch all the shortcuts for every app in phone.
        // Once done, close the refresh dialog
        ShortcutsTask shortcutsTask = new ShortcutsTask(new ShortcutsTask.onDataFetched() {
            @Override
            public void setDataInPageWithResult(Object data) {
                // Disabled
            }

            @Override
            public void showProgressBar() {
                // Clears the stored shortcuts before the new fetch.
                shortcutRepository.clear();
            }

            @Override
            public void hideProgressBar() {
                // Ends the refresh begun in loadApps: the dialog created there is dismissed and a
                // confirmation toast is shown.
                refreshDialog.cancel();
                Toast.makeText(context, getString(R.string.app_refresh_done), Toast.LENGTH_SHORT).show();
            }
        }, packageManager, shortcutRepository);
        taskRunner.executeAsync(shortcutsTask);
    }
}
