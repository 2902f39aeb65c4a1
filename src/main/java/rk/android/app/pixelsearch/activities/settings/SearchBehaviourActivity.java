/*
 * Settings screen for choosing which app handles searches and how the quick search area looks.
 * initViews reads the preferences and sets each row's text, icon, switch state and enabled state.
 * Most listeners write a preference and then call initViews again, so the screen always reflects
 * the stored values. Changes that affect searching set the search refresh flag, and a change of
 * search app also refreshes the widget. The stored package, intent URI and (for browsers) link
 * template are kept in step. Picking an app copies the link out of the URI's data, and editing the
 * link writes it back into the URI.
 */
package rk.android.app.pixelsearch.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.net.URISyntaxException;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.settings.bottomsheet.SearchSheetDialog;
import rk.android.app.pixelsearch.activities.settings.search.ManageSearchActivity;
import rk.android.app.pixelsearch.databinding.ActivitySettingsSearchBehaviourBinding;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.Dialogs;
import rk.android.app.pixelsearch.utils.IconUtils;
import rk.android.app.pixelsearch.utils.SearchUtils;
import rk.android.app.pixelsearch.utils.Utils;
import rk.android.app.pixelsearch.utils.WidgetUtils;

public class SearchBehaviourActivity extends AppCompatActivity {

    ActivitySettingsSearchBehaviourBinding binding;
    Context context;
    PreferenceManager preferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsSearchBehaviourBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        context = SearchBehaviourActivity.this;
        preferenceManager = new PreferenceManager(context);

        initToolbar();
        initViews();
        initClickListeners();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.menu_back);
        toolbar.setTitle(getString(R.string.settings_search_behavior));
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(view -> finish());
    }

    private void initViews() {
        // The stored search engine is a package name; it picks both the info text and the icon
        // below.
        String searchApp = preferenceManager.getSearchEngine();

        // The Google app always gets the fixed Google icon and info text, whatever the G icon
        // switch says.
        if (searchApp.equals("com.google.android.googlequicksearchbox")) {
            binding.searchApp.setInfo(getString(R.string.search_app_info));
            binding.searchApp.setImageIcon(R.drawable.ic_google);
        } else {
            binding.searchApp.setInfo(Utils.getNameFromPackageName(context, searchApp));

            // Any other app shows its own icon, unless the always-show-G-icon preference replaces
            // it with the Google icon.
            if (!preferenceManager.isGIconAlways()) {
                binding.searchApp.setImageIcon(IconUtils.getIcon(context, searchApp));
            } else {
                binding.searchApp.setImageIcon(R.drawable.ic_google);
            }
        }

        // Only a browser uses a URL template, so for any other app the link row is disabled and
        // shows the custom engine info instead.
        if (SearchUtils.isBrowser(context, preferenceManager.getSearchEngine())) {
            binding.searchUrl.enable();
            switch (preferenceManager.getSearchEngineLink()) {
                case "https://www.bing.com/search?q=%s":
                    binding.searchUrl.setInfo(getString(R.string.dialog_engine_bing));
                    break;

                case "https://www.google.com/search?q=%s":
                    binding.searchUrl.setInfo(getString(R.string.dialog_engine_google));
                    break;

                case "https://www.startpage.com/sp/search?query=%s":
                    binding.searchUrl.setInfo(getString(R.string.dialog_engine_sp));
                    break;

                case "https://duckduckgo.com/?q=%s":
                    binding.searchUrl.setInfo(getString(R.string.dialog_engine_ddg));
                    break;

                default:
                    binding.searchUrl.setInfo(preferenceManager.getSearchEngineLink());
                    break;
            }
        } else {
            binding.searchUrl.setInfo(getString(R.string.custom_engine_info));
            binding.searchUrl.disable();
        }

        binding.gIcon.setSwitchState(preferenceManager.isGIconAlways());

        binding.qsSuggestions.setSwitchState(preferenceManager.isQuickSearchAppVisible());
        // The compact switch is only offered while the quick search apps are visible. When they
        // are hidden, the row is disabled and its switch is not updated.
        if (preferenceManager.isQuickSearchAppVisible()) {
            binding.qsCompact.enable();
            binding.qsCompact.setSwitchState(preferenceManager.isQuickSearchCompact());
        } else {
            binding.qsCompact.disable();
        }
    }

    private void initClickListeners() {
        binding.searchApp.setOnClickListener(view -> {
            // The sheet hands back the chosen entry. Its package and intent URI are stored before
            // anything is derived from them.
            new SearchSheetDialog(context, search -> {
                preferenceManager.setSearchEngine(search.packageName);
                preferenceManager.setSearchEngineUri(search.uri);

                // For a browser, the link preference is set to the data of the parsed intent URI.
                // A non-browser choice leaves the previous link stored.
                if (SearchUtils.isBrowser(context, search.packageName)) {
                    try {
                        preferenceManager.setSearchEngineLink(String.valueOf(Intent.parseUri(search.uri, 0).getData()));
                    } catch (URISyntaxException e) {
                        // A malformed URI is rethrown unchecked rather than handled, so nothing
                        // after it in this callback runs.
                        throw new RuntimeException(e);
                    }
                }

                // Redraw the rows for the new app, update the widget, and flag search to refresh
                // its results.
                initViews();
                WidgetUtils.refreshWidget(context);
                preferenceManager.setSearchRefresh(true);
            }).show(getSupportFragmentManager(), "icon.pack");
        });

        binding.searchUrl.setOnClickListener(view -> {
            // The row can still receive clicks when disabled, so the browser check is repeated
            // here and non-browsers get no dialog.
            if (SearchUtils.isBrowser(context, preferenceManager.getSearchEngine())) {
                Dialogs.customEngineDialog(context, getLayoutInflater(), preferenceManager, uri -> {
                    preferenceManager.setSearchEngineLink(uri);

                    // The stored intent URI is parsed and its data replaced with the new link,
                    // then serialised again with toUri(0). Its other parts stay as they were, so
                    // the URI and the link preference now agree.
                    try {
                        Intent intent = Intent.parseUri(preferenceManager.getSearchEngineUri(), 0);
                        intent.setData(Uri.parse(preferenceManager.getSearchEngineLink()));
                        preferenceManager.setSearchEngineUri(intent.toUri(0));
                    } catch (URISyntaxException e) {
                        throw new RuntimeException(e);
                    }

                    initViews();
                });
            }
        });

        // Re-running initViews lets the search app icon switch between the app icon and the Google
        // icon at once.
        binding.gIcon.setOnSwitchListener((compoundButton, b) -> {
            preferenceManager.setGIconAlways(b);
            preferenceManager.setSearchRefresh(true);
            initViews();
        });

        // A click anywhere on the row toggles the switch, which in turn fires the switch listener
        // above.
        binding.gIcon.setOnClickListener(view -> binding.gIcon.performToggle());

        binding.qsSuggestions.setOnSwitchListener((compoundButton, b) -> {
            preferenceManager.setQuickSearchAppsVisibility(b);
            preferenceManager.setSearchRefresh(true);
            // initViews is needed here because this switch enables or disables the compact row.
            initViews();
        });

        binding.qsSuggestions.setOnClickListener(view -> binding.qsSuggestions.performToggle());

        // The compact setting changes no other row, so it only stores the value and flags a
        // refresh without redrawing.
        binding.qsCompact.setOnSwitchListener((compoundButton, b) -> {
            preferenceManager.setQuickSearchCompact(b);
            preferenceManager.setSearchRefresh(true);
        });

        binding.qsCompact.setOnClickListener(view -> binding.qsCompact.performToggle());

        binding.qsManageApps.setOnClickListener(view -> startActivity(new Intent(context, ManageSearchActivity.class)));
    }
}
