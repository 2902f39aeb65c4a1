/*
 * Settings hub screen: it inflates its view binding, creates a PreferenceManager, sets up the
 * toolbar, shows the stored overlay mode on its switch, and wires every row to open a sub-screen,
 * a system settings page or a web link. onCreate runs these steps in a fixed order, because the
 * toolbar lookup needs the content view already set and both initViews and the listeners read
 * preferenceManager.
 */
package rk.android.app.pixelsearch.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.donation.DonationActivity;
import rk.android.app.pixelsearch.activities.settings.AboutActivity;
import rk.android.app.pixelsearch.activities.settings.AppearanceActivity;
import rk.android.app.pixelsearch.activities.settings.LaunchIntegrationActivity;
import rk.android.app.pixelsearch.activities.settings.SearchBehaviourActivity;
import rk.android.app.pixelsearch.activities.settings.SearchSourcesActivity;
import rk.android.app.pixelsearch.activities.widget.WidgetActivity;
import rk.android.app.pixelsearch.databinding.ActivitySettingsBinding;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.Utils;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Holds the activity itself, so the click lambdas can build explicit Intents from it.
     */
    Context context;
    PreferenceManager preferenceManager;

    ActivitySettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding's root must become the content view before initToolbar, because findViewById
        // searches only the current content view.
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        context = this;
        // Created before initViews and initClickListeners, since both read or write it.
        preferenceManager = new PreferenceManager(context);
        initToolbar();
        initViews();
        initClickListeners();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.menu_back);
        toolbar.setTitle(getString(R.string.settings_title));
        setSupportActionBar(toolbar);
        // The back arrow only finishes this activity, returning to whichever screen launched it.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    private void initViews() {
        // Runs before initClickListeners attaches the switch listener, so setting the initial
        // state here does not reach setOverlayMode or setSearchRefresh.
        binding.overlay.setSwitchState(preferenceManager.isOverlayMode());
    }

    private void initClickListeners() {
        binding.overlay.setOnSwitchListener((buttonView, isChecked) -> {
            preferenceManager.setOverlayMode(isChecked);
            // Besides saving the new overlay mode, this sets the search-refresh preference to true
            // so that code reading it can tell the mode changed.
            preferenceManager.setSearchRefresh(true);
        });
        // A click anywhere on the row is passed to performToggle instead of writing preferences
        // directly.
        binding.overlay.setOnClickListener(view -> binding.overlay.performToggle());

        // Uses an implicit intent to open the system voice input settings, not a screen of this
        // app.
        binding.launchAssistant.setOnClickListener(view -> startActivity(new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS)));
        binding.appearance.setOnClickListener(view -> startActivity(new Intent(context, AppearanceActivity.class)));
        binding.searchSources.setOnClickListener(view -> startActivity(new Intent(context, SearchSourcesActivity.class)));
        binding.searchBehavior.setOnClickListener(view -> startActivity(new Intent(context, SearchBehaviourActivity.class)));
        binding.widget.setOnClickListener(view -> startActivity(new Intent(context, WidgetActivity.class)));
        binding.launchIntegration.setOnClickListener(view -> startActivity(new Intent(context, LaunchIntegrationActivity.class)));
        binding.aboutFeedback.setOnClickListener(view -> startActivity(new Intent(context, AboutActivity.class)));

        binding.donate.setOnClickListener(view -> startActivity(new Intent(context, DonationActivity.class)));
        // Opens the app's own store listing through Utils.openLink.
        binding.review.setOnClickListener(view -> Utils.openLink(context, "https://play.google.com/store/apps/details?id=rk.android.app.pixelsearch"));
    }
}
