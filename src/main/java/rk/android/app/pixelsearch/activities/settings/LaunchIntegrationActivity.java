/*
 * Settings screen that offers ways to start search from outside the app. The widget row opens the
 * widget screen, and the tile row asks the system to add the app's quick settings tile. The
 * shortcut row pins a launcher shortcut through ShortcutUtils, and the assistant row opens the
 * system voice input settings. onCreate inflates the view binding and sets up the context and
 * preference manager, then builds the toolbar and the click listeners.
 */
package rk.android.app.pixelsearch.activities.settings;

import android.app.StatusBarManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.widget.WidgetActivity;
import rk.android.app.pixelsearch.databinding.ActivitySettingsLaunchBinding;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.service.TileService;
import rk.android.app.pixelsearch.utils.ShortcutUtils;

public class LaunchIntegrationActivity extends AppCompatActivity {

    ActivitySettingsLaunchBinding binding;
    Context context;
    PreferenceManager preferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsLaunchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The activity itself serves as the context for the intents, the tile component, the icon
        // and the toasts built in the listeners.
        context = LaunchIntegrationActivity.this;
        preferenceManager = new PreferenceManager(context);

        initToolbar();
        initViews();
        initClickListeners();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.menu_back);
        toolbar.setTitle(getString(R.string.settings_launch_integration));
        setSupportActionBar(toolbar);

        // The back arrow finishes this activity, returning to whichever screen started it.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    private void initClickListeners() {
        binding.launchWidget.setOnClickListener(view -> startActivity(new Intent(context, WidgetActivity.class)));
        binding.launchTile.setOnClickListener(view -> {
            // StatusBarManager.requestAddTileService only exists from API 33 (TIRAMISU), so older
            // releases take the else branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                StatusBarManager statusBarManager = getSystemService(StatusBarManager.class);
                // If the system gives no StatusBarManager, the click does nothing and shows no
                // message.
                if (statusBarManager != null) {
                    // The result is delivered through runOnUiThread, so its toast is shown on the
                    // main thread: added (or already there) or could not be added.
                    statusBarManager.requestAddTileService(new ComponentName(context, TileService.class), getString(R.string.app_name), Icon.createWithResource(context,
                                    R.drawable.icon_search), this::runOnUiThread, result -> Toast.makeText(context, getString(result == StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_ADDED
                                    || result == StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_ALREADY_ADDED ? R.string.tile_message : R.string.tile_message_error), Toast.LENGTH_SHORT)
                            .show());
                }
            } else {
                // Before API 33 no tile request is made; only this message is shown.
                Toast.makeText(context, getString(R.string.tile_message_a13), Toast.LENGTH_SHORT).show();
            }
        });

        binding.launchShortcut.setOnClickListener(view -> ShortcutUtils.addLaunchShortcut(context));

        // Opens the system voice input settings screen; this app's own settings are not changed
        // here.
        binding.launchAssistant.setOnClickListener(view -> startActivity(new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS)));
    }

    private void initViews() {

    }
}
