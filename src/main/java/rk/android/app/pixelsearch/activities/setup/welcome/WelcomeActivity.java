/*
 * First-launch setup, run as a three-step flow driven by the status field and the allow and skip
 * buttons: indexing apps and shortcuts, then contacts, then file access. In the setup step, allow
 * calls loadApps. It gathers launchable activities and runs Apps2Task, whose finish callback
 * starts loadShortcuts, whose finish callback switches the screen to the contacts step.
 * loadContacts moves on to the files step, and each way out of the files step clears the
 * first-launch flag, opens HomeActivity and finishes. One ValueAnimator, rebuilt by initViews from
 * the size of apps, drives the progress bar in each step.
 */
package rk.android.app.pixelsearch.activities.setup.welcome;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.HomeActivity;
import rk.android.app.pixelsearch.database.app.AppRepository;
import rk.android.app.pixelsearch.database.shortcuts.ShortcutRepository;
import rk.android.app.pixelsearch.databinding.ActivitySetupWelcomeBinding;
import rk.android.app.pixelsearch.helper.TaskRunner;
import rk.android.app.pixelsearch.helper.sync.Apps2Task;
import rk.android.app.pixelsearch.helper.sync.ShortcutsTask;
import rk.android.app.pixelsearch.manager.PermissionManager;
import rk.android.app.pixelsearch.manager.PreferenceManager;

public class WelcomeActivity extends AppCompatActivity {
    ActivitySetupWelcomeBinding binding;
    PreferenceManager preferenceManager;
    AppRepository appRepository;
    ShortcutRepository shortcutRepository;
    PackageManager packageManager;
    /**
     * Loaded once in onCreate; initViews restarts it on the icon each time it runs.
     */
    Animation rotateAnimation;
    /**
     * Replaced on every initViews call. Code that starts or ends it after initViews works on the
     * newest instance, which counts from 0 to apps.size().
     */
    ValueAnimator animator;
    Context context;
    /**
     * Set when the files step opens the all-files access settings page; onResume checks it on
     * return.
     */
    boolean checkStoragePermission = false;
    // Set by skip on the contacts step, so loadContacts moves on without saving contacts.
    boolean skipContacts = false;
    /**
     * Filled only in loadApps, and its size sets both the progress maximum and the animator's end
     * value. Before that it is empty, so an animator built earlier runs from 0 to 0.
     */
    List<LauncherActivityInfo> apps = new ArrayList<>();

    // Current setup step
    String status = STATUS_SETUP;
    /**
     * Steps only move forward: SETUP to CONTACTS at the end of loadShortcuts, then CONTACTS to
     * FILES in loadContacts.
     */
    static final String STATUS_SETUP = "STATUS_SETUP";
    static final String STATUS_CONTACTS = "STATUS_CONTACTS";
    static final String STATUS_FILES = "STATUS_FILES";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetupWelcomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        packageManager = getPackageManager();
        preferenceManager = new PreferenceManager(context);
        appRepository = new AppRepository(getApplication());
        shortcutRepository = new ShortcutRepository(getApplication());
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_indeterminate);
        // Only listeners are set here. onResume follows onCreate and calls initViews, so animator
        // exists before any button tap can use it.
        initListeners();
    }

    /**
     * Starts the icon rotation and builds a fresh animator from 0 to the current apps.size() that
     * copies each animated value into the progress bar. It does not start the animator; callers do
     * that. It is called from onResume, from the step-one display after apps is filled, and after
     * a storage grant.
     */
    private void initViews() {
        binding.icon.startAnimation(rotateAnimation);
        animator = ValueAnimator.ofInt(0, apps.size());
        animator.addUpdateListener(animator -> binding.progress.setProgress((Integer) animator.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    private void initListeners() {
        // What allow does depends on status, so the same button drives all three steps.
        binding.permissionAllow.setOnClickListener(v -> {
            switch (status) {
                case STATUS_SETUP:
                    loadApps();
                    break;
                case STATUS_CONTACTS:
                    // If permission is already held, loadContacts runs directly. Otherwise a
                    // runtime request is made, and on grant onRequestPermissionsResult calls
                    // loadContacts.
                    PermissionManager.checkPermission(context, Manifest.permission.READ_CONTACTS, new PermissionManager.PermissionAskListener() {
                        @Override
                        public void onNeedPermission() {
                            ActivityCompat.requestPermissions(WelcomeActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, PermissionManager.READ_CONTACT_CODE);
                        }

                        @Override
                        public void onPermissionGranted() {
                            loadContacts();
                        }
                    });
                    break;
                case STATUS_FILES:
                    // From R onward, access already granted finishes setup at once. Otherwise the
                    // system page opens, and the step finishes only when allow is tapped again
                    // after return and access is found.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (Environment.isExternalStorageManager()) {
                            preferenceManager.searchFiles(true);
                            // Every way out of setup clears the first-launch flag and finishes
                            // this activity, so Back from HomeActivity does not return here.
                            preferenceManager.setFirstLaunch(false);
                            startActivity(new Intent(this, HomeActivity.class));
                            finish();
                        } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                            checkStoragePermission = true;
                        }
                    } else {
                        // Below R a runtime request is made. A grant delivered to
                        // onRequestPermissionsResult only stores the preference, and setup
                        // finishes through onPermissionGranted on the next allow tap.
                        PermissionManager.checkPermission(
                                context,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                new PermissionManager.PermissionAskListener() {
                                    @Override
                                    public void onNeedPermission() {
                                        ActivityCompat.requestPermissions(
                                                WelcomeActivity.this,
                                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                                PermissionManager.READ_EXTERNAL_STORAGE_CODE
                                        );
                                    }

                                    @Override
                                    public void onPermissionGranted() {
                                        preferenceManager.searchFiles(true);
                                        preferenceManager.setFirstLaunch(false);
                                        Intent intent = new Intent(WelcomeActivity.this, HomeActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                        );
                    }
                    break;
            }
        });
        binding.permissionSkip.setOnClickListener(v -> {
            // Skipping stores contacts as not saved, then moves on through loadContacts, which
            // goes straight to the files step, whether or not permission is held.
            if (status.equals(STATUS_CONTACTS)) {
                preferenceManager.saveContacts(false);
                skipContacts = true;
                loadContacts();
            } else if (status.equals(STATUS_FILES)) {
                preferenceManager.searchFiles(false);
                preferenceManager.setFirstLaunch(false);
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            }
        });
    }

    /**
     * Collects launcher activities for every user profile, plus INFO-category activities from
     * packages with none. It hands both lists and a new AppRepository to Apps2Task, whose
     * callbacks move the screen on.
     */
    private void loadApps() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
        // The layout slides out now; it slides back in from showProgressBar after a 250 ms delay.
        binding.lySetup.startAnimation(animation);
        PackageManager pm = context.getPackageManager();
        // This local repository, built from the activity context, is the one passed to Apps2Task;
        // the field of the same name is not used in this method.
        AppRepository appRepository = new AppRepository(context);
        LauncherApps launcher = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        List<LauncherActivityInfo> launcherActivities = new ArrayList<>();
        List<ResolveInfo> resolveInfos = new ArrayList<>();
        Set<String> knownPackages = new HashSet<>();

        // A null user service, profile list or launcher service skips this gathering.
        // knownPackages records each package with a launcher activity, so a package in two
        // profiles is stored once there but listed twice in launcherActivities.
        if (userManager != null) {
            List<UserHandle> profiles = userManager.getUserProfiles();
            if (profiles != null) {
                for (UserHandle profile : profiles) {
                    if (launcher != null) {
                        // A null package name asks for the launcher activities of every package in
                        // that profile.
                        List<LauncherActivityInfo> activityList = launcher.getActivityList(null, profile);
                        launcherActivities.addAll(activityList);
                        for (LauncherActivityInfo app : activityList) {
                            knownPackages.add(app.getApplicationInfo().packageName);
                        }
                    }
                }
            }
        }

        // Activities in the INFO category from packages not listed yet
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_INFO);

        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);

        // A package enters resolveInfos at most once, and never if it is already in
        // launcherActivities.
        for (ResolveInfo info : resolveInfoList) {
            // Example: package A has a launcher activity and an INFO activity, so only its
            // launcher entry is kept. Package B has two INFO activities and no launcher one, so
            // only the first is added.
            if (!knownPackages.contains(info.activityInfo.applicationInfo.packageName)) {
                // Skip packages that were already added
                resolveInfos.add(info);
                knownPackages.add(info.activityInfo.applicationInfo.packageName);
            }
        }

        // Runs only when both lists came back empty and the launcher service exists; it retries
        // for the current user alone.
        if (launcherActivities.isEmpty() && resolveInfos.isEmpty() && launcher != null) {
            launcherActivities.addAll(launcher.getActivityList(null, Process.myUserHandle()));
        }

        // The progress bar sweeps up to the number of launcher activities found.
        apps.addAll(launcherActivities);

        // Only launcher activities count toward progress: with 40 launcher entries and 3 INFO-only
        // packages, the bar's maximum is 40. hideProgressBar chains into loadShortcuts, so
        // shortcuts are indexed only after apps finish.
        new TaskRunner().executeAsync(new Apps2Task(new Apps2Task.onDataFetched() {
            @Override
            public void showProgressBar() {
                binding.textSteps.setText(getString(R.string.setup_step1));
                binding.icon.setImageResource(R.drawable.icon_file_app);
                binding.progress.setMax(apps.size());
                binding.progress.setVisibility(View.VISIBLE);
                binding.permissionAllow.setVisibility(View.GONE);
                binding.textSetupTitle.setText(getString(R.string.setup_app_title));
                // Text and icon change right away. After 250 ms the layout slides in and initViews
                // builds the animator, now from the filled apps list, which then sweeps over 5 s.
                new Handler().postDelayed(() -> {
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
                    binding.lySetup.startAnimation(animation);
                    initViews();
                    animator.setDuration(5000);
                    animator.start();
                }, 250);
            }

            @Override
            public void setDataInPageWithResult(Object result) {

            }

            @Override
            public void hideProgressBar() {
                loadShortcuts();
            }
        }, pm, launcherActivities, resolveInfos, appRepository));
    }

    /**
     * Of ShortcutsTask's callbacks only hideProgressBar does work. It ends the app sweep, which
     * jumps the bar to its end value, and after 250 ms shows the contacts step.
     */
    private void loadShortcuts() {
        new TaskRunner().executeAsync(new ShortcutsTask(new ShortcutsTask.onDataFetched() {
            @Override
            public void setDataInPageWithResult(Object result) {

            }

            @Override
            public void showProgressBar() {

            }

            @Override
            public void hideProgressBar() {
                animator.end();
                binding.textSteps.setText(getString(R.string.setup_step2));
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
                binding.lySetup.startAnimation(animation);
                new Handler().postDelayed(() -> {
                    binding.icon.setImageResource(R.drawable.icon_contact);
                    binding.progress.setProgress(0);
                    binding.textSetupTitle.setText(getString(R.string.setup_contact_title));
                    binding.textSetupInfo.setText(getString(R.string.setup_contact_info));
                    binding.permissionAllow.setText(getString(R.string.setup_button_allow));
                    binding.textSetupInfo.setVisibility(View.VISIBLE);
                    binding.permissionAllow.setVisibility(View.VISIBLE);
                    binding.permissionSkip.setVisibility(View.VISIBLE);
                    // status changes only after the delay, in the same block that makes allow and
                    // skip visible again.
                    status = STATUS_CONTACTS;
                }, 250);

            }
        }, getPackageManager(), shortcutRepository));
    }

    /**
     * With permission, plays a 2.5 s progress sweep, then switches to the files step and stores
     * contacts as saved and searched. Without it, or after a skip, goes straight to the files step
     * and leaves the contact preferences as they are.
     */
    private void loadContacts() {
        // A skip beats a held permission, so this branch is taken only when the user tapped allow.
        if (!skipContacts && PermissionManager.hasPermission(context, Manifest.permission.READ_CONTACTS)) {
            binding.textSetupInfo.setVisibility(View.INVISIBLE);
            binding.progress.setVisibility(View.VISIBLE);
            binding.permissionAllow.setVisibility(View.INVISIBLE);
            binding.permissionSkip.setVisibility(View.INVISIBLE);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
            binding.lySetup.startAnimation(animation);
            // Reuses the animator last built by initViews, still 0 to apps.size(), with a shorter
            // duration.
            animator.setDuration(2500);
            animator.start();
            // The delay equals the animator duration; end() then pins the bar at its final value
            // just before it is reset to 0.
            new Handler().postDelayed(() -> {
                animator.end();
                binding.textSteps.setText(getString(R.string.setup_step3));
                binding.icon.setImageResource(R.drawable.icon_folder);
                binding.progress.setProgress(0);
                binding.textSetupTitle.setText(getString(R.string.setup_files_title));
                binding.textSetupInfo.setText(getString(R.string.setup_files_info1));
                binding.textSetupInfo.setVisibility(View.VISIBLE);
                binding.progress.setVisibility(View.INVISIBLE);
                binding.permissionAllow.setText(getString(R.string.setup_button_allow));
                binding.permissionAllow.setVisibility(View.VISIBLE);
                binding.permissionSkip.setVisibility(View.VISIBLE);
                status = STATUS_FILES;
                preferenceManager.saveContacts(true);
                preferenceManager.searchContacts(true);
            }, 2500);
        } else {
            // Unlike the granted path, this branch leaves the step text, icon and progress value
            // unchanged and writes no contact preference.
            status = STATUS_FILES;
            binding.textSetupTitle.setText(getString(R.string.setup_files_title));
            binding.textSetupInfo.setText(getString(R.string.setup_files_info1));
            binding.textSetupInfo.setVisibility(View.VISIBLE);
            binding.progress.setVisibility(View.INVISIBLE);
            binding.permissionAllow.setText(getString(R.string.setup_button_allow));
            binding.permissionAllow.setVisibility(View.VISIBLE);
            binding.permissionSkip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // A grant re-enters loadContacts, which now finds the permission held and plays the
            // sweep. A denial leaves status at CONTACTS, so allow or skip can still be used.
            case PermissionManager.READ_CONTACT_CODE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadContacts();
                } else {
                    Toast.makeText(context, getString(R.string.setup_people_permission_denied), Toast.LENGTH_LONG).show();
                    PermissionManager.openPermissionSettings(context);
                }
                break;
            }
            case PermissionManager.READ_EXTERNAL_STORAGE_CODE: {
                // A storage grant stores file search on and rebuilds the animator, but status
                // stays FILES; setup still finishes through the allow button.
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
        // Each resume restarts the rotation and rebuilds the animator from the current apps size,
        // replacing the previous instance.
        initViews();
        // Only the preference is written here; leaving the files step still goes through the allow
        // button, which then finds access granted.
        if (checkStoragePermission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                preferenceManager.searchFiles(true);
            }
        }
    }
}
