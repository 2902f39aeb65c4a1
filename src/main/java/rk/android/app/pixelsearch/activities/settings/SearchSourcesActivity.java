/*
 * Settings screen listing the search sources. The app, shortcut, file, contact and web rows each
 * open their own settings screen, while calculator and calendar are switches stored in
 * preferences. Calendar search depends on the READ_CALENDAR permission: initViews shows the switch
 * off with a permission hint whenever the permission is missing, whatever is stored. Turning
 * calendar on either saves at once or requests the permission, and onRequestPermissionsResult
 * handles the outcome.
 */
package rk.android.app.pixelsearch.activities.settings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.settings.app.AppSettingsActivity;
import rk.android.app.pixelsearch.activities.settings.contact.ContactSettingsActivity;
import rk.android.app.pixelsearch.activities.settings.files.FilesSettingsActivity;
import rk.android.app.pixelsearch.activities.settings.shortcut.ShortcutSettingsActivity;
import rk.android.app.pixelsearch.activities.settings.suggestions.SuggestionSettingsActivity;
import rk.android.app.pixelsearch.databinding.ActivitySettingsSearchSourcesBinding;
import rk.android.app.pixelsearch.manager.PermissionManager;
import rk.android.app.pixelsearch.manager.PreferenceManager;

public class SearchSourcesActivity extends AppCompatActivity {

    ActivitySettingsSearchSourcesBinding binding;
    Context context;
    PreferenceManager preferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsSearchSourcesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        context = SearchSourcesActivity.this;
        preferenceManager = new PreferenceManager(context);

        initToolbar();
        initViews();
        initClickListeners();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.menu_back);
        toolbar.setTitle(getString(R.string.settings_search_sources));
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(view -> finish());
    }

    private void initViews() {
        // The stored calendar preference is only shown while READ_CALENDAR is held; without it the
        // switch is forced off and the info asks for the permission.
        if (PermissionManager.hasPermission(context, Manifest.permission.READ_CALENDAR)) {
            binding.calendarSearch.setSwitchState(preferenceManager.isSearchCalendar());
            binding.calendarSearch.setInfo(getString(R.string.calendar_settings_info));
        } else {
            binding.calendarSearch.setSwitchState(false);
            binding.calendarSearch.setInfo(getString(R.string.calendar_permission));
        }

        // The calculator needs no permission, so its switch always mirrors the stored preference.
        binding.calcSearch.setSwitchState(preferenceManager.isSearchCalculator());
    }

    private void initClickListeners() {
        binding.appSearch.setOnClickListener(view -> startActivity(new Intent(context, AppSettingsActivity.class)));
        binding.shortcutSearch.setOnClickListener(view -> startActivity(new Intent(context, ShortcutSettingsActivity.class)));
        binding.fileSearch.setOnClickListener(view -> startActivity(new Intent(context, FilesSettingsActivity.class)));
        binding.contactSearch.setOnClickListener(view -> startActivity(new Intent(context, ContactSettingsActivity.class)));
        binding.webSearch.setOnClickListener(view -> startActivity(new Intent(context, SuggestionSettingsActivity.class)));

        // The calculator switch only stores its value; nothing else on the screen depends on it,
        // so there is no redraw.
        binding.calcSearch.setOnSwitchListener((button, b) -> preferenceManager.searchCalculator(b));
        binding.calcSearch.setOnClickListener(view -> binding.calcSearch.performToggle());

        binding.calendarSearch.setOnSwitchListener((button, b) -> {
            // Turning calendar search off needs no permission check. It is saved and the row
            // redrawn right away.
            if (!b) {
                preferenceManager.searchCalendar(false);
                initViews();
            } else {
                // Turning it on is saved at once when the permission is already held. When it must
                // be requested, the preference is left unchanged until a grant arrives in
                // onRequestPermissionsResult.
                PermissionManager.checkPermission(context, Manifest.permission.READ_CALENDAR, new PermissionManager.PermissionAskListener() {
                    @Override
                    public void onNeedPermission() {
                        // The request code is what onRequestPermissionsResult compares to know the
                        // answer belongs to this calendar request.
                        ActivityCompat.requestPermissions(SearchSourcesActivity.this, new String[]{Manifest.permission.READ_CALENDAR}, PermissionManager.REQUEST_CALENDAR_PERMISSION);
                    }

                    @Override
                    public void onPermissionGranted() {
                        preferenceManager.searchCalendar(true);
                        initViews();
                    }
                });
            }
        });
        binding.calendarSearch.setOnClickListener(view -> binding.calendarSearch.performToggle());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PermissionManager.REQUEST_CALENDAR_PERMISSION) {
            // An empty grantResults array, as when the permission dialog is interrupted, is
            // treated the same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                preferenceManager.searchCalendar(true);
                initViews();
            } else {
                // On denial, the calendar preference is not changed. A long message is shown and
                // the app's permission settings are opened so the user can grant the permission
                // there.
                Toast.makeText(context, getString(R.string.calendar_permission_denied), Toast.LENGTH_LONG).show();
                PermissionManager.openPermissionSettings(context);
            }
        }
    }
}
