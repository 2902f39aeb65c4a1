/*
 * About and feedback screen. Its buttons open the donation screen, the app's store listing, an
 * in-app update check and a feedback email. The experimental-features switch starts from the
 * stored preference, and each change stores the new value and sets the search-refresh flag.
 * Tapping the whole row toggles the switch through performToggle.
 */
package rk.android.app.pixelsearch.activities.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.donation.DonationActivity;
import rk.android.app.pixelsearch.databinding.ActivitySettingsAboutBinding;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.PlayStoreUtils;
import rk.android.app.pixelsearch.utils.Utils;

public class AboutActivity extends AppCompatActivity {

    ActivitySettingsAboutBinding binding;

    Context context;

    PreferenceManager preferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySettingsAboutBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        setContentView(view);

        context = this;

        preferenceManager = new PreferenceManager(context);

        initToolbar();
        initViews();
        initClickListeners();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.menu_back);
        toolbar.setTitle(getString(R.string.settings_about_feedback));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> AboutActivity.this.finish());
    }

    private void initViews() {
        binding.experiment.setSwitchState(preferenceManager.isExperimentalFeatures());
    }

    private void initClickListeners() {
        binding.donate.setOnClickListener(view ->
                startActivity(new Intent(context, DonationActivity.class)));
        binding.review.setOnClickListener(view ->
                Utils.openLink(context, "https://play.google.com/store/apps/details?id=rk.android.app.pixelsearch"));
        // The cast holds because context was set to this activity in onCreate.
        binding.update.setOnClickListener(view -> PlayStoreUtils.showInAppUpdate((Activity) context));
        binding.feedback.setOnClickListener(view -> Utils.sendEmail(context));

        binding.experiment.setOnSwitchListener((compoundButton, b) -> {
            preferenceManager.setExperimentalFeatures(b);
            // The refresh flag is raised on every change, whether the switch is turned on or off.
            preferenceManager.setSearchRefresh(true);
        });
        binding.experiment.setOnClickListener(view -> binding.experiment.performToggle());
    }
}
