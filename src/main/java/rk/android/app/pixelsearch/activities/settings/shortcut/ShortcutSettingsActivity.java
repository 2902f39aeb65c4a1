package rk.android.app.pixelsearch.activities.settings.shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.apps.AppsActivity;
import rk.android.app.pixelsearch.database.shortcuts.ShortcutRepository;
import rk.android.app.pixelsearch.databinding.ActivitySettingsShortcutBinding;
import rk.android.app.pixelsearch.helper.TaskRunner;
import rk.android.app.pixelsearch.helper.sync.ShortcutsTask;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.views.dialog.DialogView;

/**
 * Settings screen for app shortcut search. Each control writes its preference as soon as it
 * changes.
 */
public class ShortcutSettingsActivity extends AppCompatActivity {

    ActivitySettingsShortcutBinding binding;
    Context context;
    PreferenceManager preferenceManager;
    ShortcutRepository shortcutRepository;
    AlertDialog refreshDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySettingsShortcutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        context = this;
        preferenceManager = new PreferenceManager(context);
        shortcutRepository = new ShortcutRepository(getApplication());

        // Stored states are applied before the listeners are attached, so none of them is saved
        // back here.
        initToolbar();
        initViews();
        initClickListeners();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.menu_back);
        toolbar.setTitle(getString(R.string.shortcut_search_settings));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    private void initViews() {
        binding.shortcuts.setSwitchState(preferenceManager.isSearchShortcuts());
        binding.shortcutSuggestions.setSwitchState(preferenceManager.isShowShortcutHistory());
        binding.maxCount.setProgress(preferenceManager.getShortcutCount());
    }

    private void initClickListeners() {
        binding.shortcuts.setOnSwitchListener((switchView, state) -> {
            preferenceManager.searchShortcuts(state);
            preferenceManager.setSearchRefresh(true);
        });
        // A tap on the row flips the switch, which runs the switch listener above.
        binding.shortcuts.setOnClickListener(view -> binding.shortcuts.performToggle());

        binding.shortcutSuggestions.setOnSwitchListener((switchView, state) -> {
            preferenceManager.showShortcutHistory(state);
            preferenceManager.setSearchRefresh(true);
        });
        binding.shortcutSuggestions.setOnClickListener(view -> binding.shortcutSuggestions.performToggle());

        // The slider reports a float, which is truncated to int for both the display and the
        // stored count.
        binding.maxCount.setOnSliderListener((slider, value, fromUser) -> {
            binding.maxCount.setProgress((int) value);
            preferenceManager.setShortcutCount((int) value);
            preferenceManager.setSearchRefresh(true);
        });

        // Without the "app.app.block" extra AppsActivity opens in its shortcut mode.
        binding.manageShortcuts.setOnClickListener(view -> startActivity(new Intent(context, AppsActivity.class)));

        binding.refreshShortuct.setOnClickListener(view -> loadShortcuts());
    }

    /**
     * Reloads every app's shortcuts in the background behind a progress dialog.
     */
    private void loadShortcuts() {
        refreshDialog = DialogView.refreshShortcuts(context, getLayoutInflater(), null);

        PackageManager packageManager = getPackageManager();
        TaskRunner taskRunner = new TaskRunner();

        ShortcutsTask shortcutsTask = new ShortcutsTask(new ShortcutsTask.onDataFetched() {
            @Override
            public void setDataInPageWithResult(Object result) {
                // Disabled
            }

            @Override
            public void showProgressBar() {
                // The shortcut table is cleared before the task refills it.
                refreshDialog.show();
                shortcutRepository.clear();
            }

            @Override
            public void hideProgressBar() {
                refreshDialog.cancel();
                preferenceManager.setSearchRefresh(true);
                Toast.makeText(context, getString(R.string.shortcut_refresh_done), Toast.LENGTH_SHORT).show();
            }
        }, packageManager, shortcutRepository);
        taskRunner.executeAsync(shortcutsTask);
    }
}
