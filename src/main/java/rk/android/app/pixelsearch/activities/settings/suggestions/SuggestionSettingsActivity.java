package rk.android.app.pixelsearch.activities.settings.suggestions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.databinding.ActivitySettingsSuggestionsBinding;
import rk.android.app.pixelsearch.manager.PreferenceManager;

/**
 * Settings screen for web suggestions and search history. Each control writes its preference as
 * soon as it changes.
 */
public class SuggestionSettingsActivity extends AppCompatActivity {

    ActivitySettingsSuggestionsBinding binding;
    Context context;
    PreferenceManager preferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySettingsSuggestionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        context = this;
        preferenceManager = new PreferenceManager(context);

        // Stored states are applied before the listeners are attached, so none of them is saved
        // back here.
        initToolbar();
        initViews();
        initClickListeners();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.menu_back);
        toolbar.setTitle(getString(R.string.web_preferences));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    private void initViews() {
        binding.suggestions.setSwitchState(preferenceManager.isSearchWeb());
        binding.history.setSwitchState(preferenceManager.isShowHistory());
        binding.recordHistory.setSwitchState(preferenceManager.isRecordHistory());
        binding.maxSuggestions.setProgress(preferenceManager.getWebCount());
    }

    private void initClickListeners() {
        binding.suggestions.setOnSwitchListener((switchView, state) -> {
            preferenceManager.searchWeb(state);
            preferenceManager.setSearchRefresh(true);
        });
        // A tap on the row flips the switch, which runs the switch listener above. The same holds
        // for every switch row below.
        binding.suggestions.setOnClickListener(view -> binding.suggestions.performToggle());

        binding.history.setOnSwitchListener((switchView, state) -> {
            preferenceManager.showHistory(state);
            preferenceManager.setSearchRefresh(true);
        });
        binding.history.setOnClickListener(view -> binding.history.performToggle());

        // Recording only affects later searches, so the search screen needs no refresh.
        binding.recordHistory.setOnSwitchListener((switchView, state) -> preferenceManager.setRecordHistory(state));
        binding.recordHistory.setOnClickListener(view -> binding.recordHistory.performToggle());

        // The slider reports a float, which is truncated to int for both the display and the
        // stored count.
        binding.maxSuggestions.setOnSliderListener((slider, value, fromUser) -> {
            binding.maxSuggestions.setProgress((int) value);
            preferenceManager.setWebCount((int) value);
            preferenceManager.setSearchRefresh(true);
        });

        binding.manageHistory.setOnClickListener(view -> startActivity(new Intent(context, ManageSuggestionsActivity.class)));
    }
}
