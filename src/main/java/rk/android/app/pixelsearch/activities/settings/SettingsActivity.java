/*
 * Shows the app's current search settings and saves each change the user makes back into
 * preferences. onCreate inflates the view binding, creates a PreferenceManager, sets up the
 * toolbar, fills every row from stored preferences with initViews and then attaches the listeners.
 * Most listeners store the new value and set the search-refresh flag; those that change a row's
 * summary call initViews again so the screen matches storage, and some also refresh the widget.
 * When the activity is recreated, the toggles, the transparency value and the slider bounds are
 * written into the saved-state Bundle and then restored from it.
 */
package rk.android.app.pixelsearch.activities.settings;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.StatusBarManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import java.net.URISyntaxException;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.donation.DonationActivity;
import rk.android.app.pixelsearch.activities.settings.app.AppSettingsActivity;
import rk.android.app.pixelsearch.activities.settings.bottomsheet.IconPackSheetDialog;
import rk.android.app.pixelsearch.activities.settings.bottomsheet.SearchSheetDialog;
import rk.android.app.pixelsearch.activities.settings.bottomsheet.SeasonsSheetDialog;
import rk.android.app.pixelsearch.activities.settings.contact.ContactSettingsActivity;
import rk.android.app.pixelsearch.activities.settings.files.FilesSettingsActivity;
import rk.android.app.pixelsearch.activities.settings.search.ManageSearchActivity;
import rk.android.app.pixelsearch.activities.settings.suggestions.SuggestionSettingsActivity;
import rk.android.app.pixelsearch.activities.widget.WidgetActivity;
import rk.android.app.pixelsearch.databinding.ActivitySettingsBinding;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.service.TileService;
import rk.android.app.pixelsearch.utils.Dialogs;
import rk.android.app.pixelsearch.utils.IconUtils;
import rk.android.app.pixelsearch.utils.PlayStoreUtils;
import rk.android.app.pixelsearch.utils.SearchUtils;
import rk.android.app.pixelsearch.utils.Utils;
import rk.android.app.pixelsearch.utils.WidgetUtils;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Always this activity, assigned in onCreate; initViews and the listeners read it, so neither
     * may run before onCreate sets it.
     */
    Context context;
    PreferenceManager preferenceManager;
    ActivitySettingsBinding binding;

    /**
     * Only registers handlers, so it needs binding and preferenceManager to exist already; nothing
     * is saved until the user interacts with a row.
     */
    private void initClickListeners() {
        binding.theme.setOnClickListener(v -> {
            Dialogs.showThemeDialog(context, getLayoutInflater(), preferenceManager, SettingsActivity.class);
        });

        binding.seasonTheme.setOnClickListener(v -> {
            // The sheet reports a list position, which is stored as the seasonal theme index;
            // initViews turns it back into a title from seasonal_theme_title.
            new SeasonsSheetDialog(context, (label, position) -> {
                preferenceManager.setSeasonalTheme(position);
                preferenceManager.setSearchRefresh(true);
                WidgetUtils.refreshWidget(context);
                initViews();
            }).show(getSupportFragmentManager(), "SeasonsSheetDialog");
        });

        binding.appIconPack.setOnClickListener(v -> {
            new IconPackSheetDialog(context, s -> {
                // This value is a store-link entry rather than a package, so it opens a store
                // search and returns before it can be saved as the icon pack.
                if ("icon.pack.store".equals(s)) {
                    Utils.openLink(context, "https://play.google.com/store/search?q=icon%20packs");
                    return;
                }
                preferenceManager.setIconPack(s);
                preferenceManager.setSearchRefresh(true);
                initViews();
            }).show(getSupportFragmentManager(), "icon.pack");
        });

        binding.bottomSearch.setOnSwitchListener((switchButton, b) -> {
            preferenceManager.setBottomSearch(b);
            preferenceManager.setSearchRefresh(true);
        });
        // Clicking anywhere on the row calls performToggle; saving the value is left to the switch
        // listener above.
        binding.bottomSearch.setOnClickListener(v -> binding.bottomSearch.performToggle());

        binding.searchUrl.setOnClickListener(v -> {
            Dialogs.customEngineDialog(context, getLayoutInflater(), preferenceManager, s -> {
                preferenceManager.setSearchEngineLink(s);
                try {
                    Intent intent = Intent.parseUri(preferenceManager.getSearchEngineUri(), 0);
                    intent.setData(Uri.parse(preferenceManager.getSearchEngineLink()));
                    preferenceManager.setSearchEngineUri(intent.toUri(0));
                } catch (URISyntaxException e) {
                    throw new RuntimeException(e);
                }
                initViews();
            });
        });

        binding.appLaunch.setOnSwitchListener((switchButton, b) -> {
            preferenceManager.setAppQuickLaunch(b);
            preferenceManager.setSearchRefresh(true);
        });
        binding.appLaunch.setOnClickListener(v -> binding.appLaunch.performToggle());

        binding.transparency.setOnSliderListener((slider, value, fromUser) -> {
            // The slider value is a float and the cast truncates it, so 37.0 is stored as 37.
            preferenceManager.setSearchBackgroundTransparency((int) value);
            preferenceManager.setSearchRefresh(true);
        });

        binding.searchApp.setOnClickListener(v -> {
            new SearchSheetDialog(context, search -> {
                preferenceManager.setSearchEngine(search.packageName);
                preferenceManager.setSearchEngineUri(search.uri);
                // For a browser, the search link is taken from the data part of the chosen intent
                // URI so the search URL row can display it; for other apps the previously stored
                // link is left unchanged.
                if (SearchUtils.isBrowser(context, search.packageName)) {
                    try {
                        preferenceManager.setSearchEngineLink(String.valueOf(Intent.parseUri(search.uri, 0).getData()));
                    } catch (URISyntaxException e) {
                        throw new RuntimeException(e);
                    }
                }
                initViews();
                WidgetUtils.refreshWidget(context);
                preferenceManager.setSearchRefresh(true);
            }).show(getSupportFragmentManager(), "icon.pack");
        });

        binding.quickSearchApps.setOnClickListener(v -> {
            startActivity(new Intent(context, ManageSearchActivity.class));
        });

        binding.appSearch.setOnClickListener(v -> {
            startActivity(new Intent(context, AppSettingsActivity.class));
        });

        binding.webSearch.setOnClickListener(v -> {
            startActivity(new Intent(context, SuggestionSettingsActivity.class));
        });

        binding.contactSearch.setOnClickListener(v -> {
            startActivity(new Intent(context, ContactSettingsActivity.class));
        });

        binding.fileSearch.setOnClickListener(v -> {
            startActivity(new Intent(context, FilesSettingsActivity.class));
        });

        binding.calcSearch.setOnSwitchListener((switchButton, b) -> {
            preferenceManager.searchCalculator(b);
        });
        binding.calcSearch.setOnClickListener(v -> binding.calcSearch.performToggle());

        binding.launchWidget.setOnClickListener(v -> {
            // The widget screen opens with a slide-from-bottom enter animation and a slide-to-top
            // exit animation passed through ActivityOptions.
            startActivity(
                    new Intent(context, WidgetActivity.class),
                    ActivityOptions
                            .makeCustomAnimation(context, R.anim.slide_from_bottom, R.anim.slide_to_top).toBundle()
            );
        });

        binding.launchTile.setOnClickListener(v -> {
            // requestAddTileService exists only from API 33, so on older versions this click does
            // nothing.
            if (Build.VERSION.SDK_INT >= 33) {
                StatusBarManager statusBarManager = getSystemService(StatusBarManager.class);
                statusBarManager.requestAddTileService(
                        new ComponentName(context, TileService.class),
                        getString(R.string.tile_name),
                        Icon.createWithResource(context, R.drawable.ic_search),
                        r -> Toast.makeText(context, getString(R.string.tile_added), Toast.LENGTH_SHORT).show(),
                        i -> { }
                );
            }
        });

        binding.launchAssistant.setOnClickListener(v -> {
            startActivity(new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS));
        });

        binding.donate.setOnClickListener(v -> {
            startActivity(new Intent(context, DonationActivity.class));
        });

        binding.review.setOnClickListener(v -> {
            Utils.openLink(context, "https://play.google.com/store/apps/details?id=rk.android.app.pixelsearch");
        });

        // The cast holds because context is always this activity.
        binding.update.setOnClickListener(v -> PlayStoreUtils.showInAppUpdate((Activity) context));

        binding.feedback.setOnClickListener(v -> {
            Utils.sendEmail(context);
        });

        binding.experiment.setOnSwitchListener((switchButton, b) -> {
            preferenceManager.setExperimentalFeatures(b);
            preferenceManager.setSearchRefresh(true);
        });
        binding.experiment.setOnClickListener(v -> binding.experiment.performToggle());
    }

    /**
     * The navigation arrow closes the screen, and menu clicks on the toolbar go through
     * onOptionsItemSelected, so both paths reach the donation entry.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        toolbar.setTitle(getString(R.string.settings));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
    }

    /**
     * Reads every displayed value from preferenceManager, so it can be called again after any
     * change to bring the rows back in line with storage.
     */
    private void initViews() {
        binding.theme.setInfo(Utils.getTheme(context));

        String[] themes = getResources().getStringArray(R.array.seasonal_theme_title);
        int theme = preferenceManager.getSeasonalTheme();
        // An index outside the title array falls back to "None"; with four titles, for example,
        // index 4 shows "None".
        if (theme >= 0 && theme < themes.length) { binding.seasonTheme.setInfo(themes[theme]); }
        else { binding.seasonTheme.setInfo("None"); }

        String iconPack = preferenceManager.getIconPack();
        // The default pack uses a bundled icon and label; any other value is treated as a package
        // name, and its name and icon are looked up.
        if ("icon.pack.default".equals(iconPack)) {
            binding.appIconPack.setInfo(getString(R.string.icon_pack_default));
            binding.appIconPack.setImageIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_pack, getTheme()));
        }
        else {
            binding.appIconPack.setInfo(Utils.getNameFromPackageName(context, iconPack));
            binding.appIconPack.setImageIcon(Utils.getIconFromPackageName(context, iconPack));
        }

        binding.bottomSearch.setSwitchState(preferenceManager.isBottomSearch());
        binding.appLaunch.setSwitchState(preferenceManager.isAppQuickLaunch());
        binding.transparency.setProgress(preferenceManager.getSearchBackgroundTransparency());

        if (SearchUtils.isBrowser(context, preferenceManager.getSearchEngine())) {
            binding.searchUrl.setVisibility(View.VISIBLE);
            switch (preferenceManager.getSearchEngineLink()) {
                case "https://www.google.com/search?q=%s":
                    binding.searchUrl.setInfo(getString(R.string.google));
                    break;
                case "https://duckduckgo.com/?q=%s":
                    binding.searchUrl.setInfo(getString(R.string.duck_duck_go));
                    break;
                case "https://www.bing.com/search?q=%s":
                    binding.searchUrl.setInfo(getString(R.string.bing));
                    break;
                case "https://www.startpage.com/sp/search?query=%s":
                    binding.searchUrl.setInfo(getString(R.string.start_page));
                    break;
                default:
                    binding.searchUrl.setInfo(preferenceManager.getSearchEngineLink());
            }
        }
        else { binding.searchUrl.setVisibility(View.GONE); }

        String engine = preferenceManager.getSearchEngine();
        // The Google app gets a bundled icon and label instead of the package lookup used for
        // other engines.
        if (engine.equals("com.google.android.googlequicksearchbox")) {
            binding.searchApp.setInfo(getString(R.string.app_google));
            binding.searchApp.setImageIcon(R.drawable.ic_google);
        }
        else {
            binding.searchApp.setInfo(Utils.getNameFromPackageName(context, engine));
            binding.searchApp.setImageIcon(IconUtils.getIcon(context, engine));
        }

        binding.calcSearch.setSwitchState(preferenceManager.isSearchCalculator());
        binding.experiment.setSwitchState(preferenceManager.isExperimentalFeatures());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before setContentView, and initToolbar finds the toolbar
        // only after the content view is set.
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        context = this;
        // Created before initViews and initClickListeners because both dereference it.
        preferenceManager = new PreferenceManager(context);
        initToolbar();
        initViews();
        initClickListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        // Returning true shows the inflated menu, which holds the donate item handled below.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the donate item is handled here; every other item goes to the superclass.
        if (item.getItemId() == R.id.menu_donate) {
            startActivity(new Intent(context, DonationActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This runs after onCreate, so binding and preferenceManager already exist. The saved values
     * are first written back into preferences and initViews refreshes the rows; initSlider then
     * runs last, so the saved bounds, step and value replace the progress that initViews set.
     */
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // A key absent from the Bundle reads as 0 or false, and that value is then stored.
        preferenceManager.setSearchBackgroundTransparency(savedInstanceState.getInt("search.background.transparency"));
        preferenceManager.setBottomSearch(savedInstanceState.getBoolean("settings.bottom.search"));
        preferenceManager.setAppQuickLaunch(savedInstanceState.getBoolean("app.quick.launch"));
        preferenceManager.searchCalculator(savedInstanceState.getBoolean("search.calculator"));
        preferenceManager.setExperimentalFeatures(savedInstanceState.getBoolean("experimental.features"));
        initViews();

        binding.transparency.initSlider(
                savedInstanceState.getInt("search.background.transparency_MAX"),
                savedInstanceState.getInt("search.background.transparency_MIN"),
                savedInstanceState.getInt("search.background.transparency_STEP"),
                savedInstanceState.getInt("search.background.transparency")
        );
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read in onRestoreInstanceState exactly.
        outState.putInt("search.background.transparency", preferenceManager.getSearchBackgroundTransparency());
        outState.putBoolean("settings.bottom.search", preferenceManager.isBottomSearch());
        outState.putBoolean("app.quick.launch", preferenceManager.isAppQuickLaunch());
        outState.putBoolean("search.calculator", preferenceManager.isSearchCalculator());
        outState.putBoolean("experimental.features", preferenceManager.isExperimentalFeatures());

        // The slider bounds and step are floats, so they are saved truncated to ints; a step of
        // 0.5 would be stored as 0.
        outState.putInt("search.background.transparency_MAX", (int) binding.transparency.slider.getValueTo());
        outState.putInt("search.background.transparency_MIN", (int) binding.transparency.slider.getValueFrom());
        outState.putInt("search.background.transparency_STEP", (int) binding.transparency.slider.getStepSize());
    }

}
