/*
 * Appearance settings screen that copies stored preferences into its rows and writes each change
 * straight back through PreferenceManager. initViews fills the theme, seasonal theme, icon pack,
 * wallpaper, transparency, blur, bottom-search and compact quick-search rows. It runs again after
 * the seasonal theme or icon pack sheet returns, so the rows show the new choice. Each seasonal
 * theme, saved icon pack, switch and slider change also sets the search-refresh flag. When the
 * activity is recreated, onSaveInstanceState stores the preference values and slider ranges, and
 * onRestoreInstanceState writes them back, refreshes the rows and rebuilds both sliders.
 */
package rk.android.app.pixelsearch.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.settings.bottomsheet.IconPackSheetDialog;
import rk.android.app.pixelsearch.activities.settings.bottomsheet.SeasonsSheetDialog;
import rk.android.app.pixelsearch.databinding.ActivitySettingsAppearanceBinding;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.Dialogs;
import rk.android.app.pixelsearch.utils.Utils;
import rk.android.app.pixelsearch.utils.WidgetUtils;

public class AppearanceActivity extends AppCompatActivity {

    ActivitySettingsAppearanceBinding binding;

    Context context;

    PreferenceManager preferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySettingsAppearanceBinding.inflate(getLayoutInflater());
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
        toolbar.setTitle(getString(R.string.settings_appearance));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> AppearanceActivity.this.finish());
    }

    private void initViews() {
        binding.theme.setInfo(Utils.getTheme(context));

        String[] themeNames = getResources().getStringArray(R.array.seasonal_theme_names);
        int index = preferenceManager.getSeasonalTheme();
        // An index outside the theme-name array, such as -1 or a value equal to its length, shows
        // "None" instead of throwing.
        if (index >= 0 && index < themeNames.length) {
            binding.seasonTheme.setInfo(themeNames[index]);
        } else {
            binding.seasonTheme.setInfo("None");
        }

        String iconPack = preferenceManager.getIconPack();
        // The value "icon.pack.default" means the built-in icons and gets the system drawable. Any
        // other value is treated as a package name, and that package's label and icon are looked
        // up.
        if ("icon.pack.default".equals(iconPack)) {
            binding.appIconPack.setInfo(getString(R.string.icon_pack_default));
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_pack_system, getTheme());
            binding.appIconPack.setImageIcon(drawable);
        } else {
            binding.appIconPack.setInfo(Utils.getNameFromPackageName(context, iconPack));
            binding.appIconPack.setImageIcon(Utils.getIconFromPackageName(context, iconPack));
        }

        binding.wallpaper.setSwitchState(preferenceManager.isShowWallpaper());
        // The sliders get the stored ints directly; their ranges are not changed here.
        binding.transparency.setProgress(preferenceManager.getSearchBackgroundTransparency());
        binding.blur.setProgress(preferenceManager.getSearchBackgroundBlur());

        binding.bottomSearch.setSwitchState(preferenceManager.isBottomSearch());
        binding.searchResult.setSwitchState(preferenceManager.isBottomSearchResult());

        binding.qsCompact.setSwitchState(preferenceManager.isQuickSearchCompact());
    }

    private void initClickListeners() {
        binding.theme.setOnClickListener(view -> Dialogs.showThemeDialog(context, getLayoutInflater(), preferenceManager, AppearanceActivity.class));
        binding.seasonTheme.setOnClickListener(view ->
                new SeasonsSheetDialog(context, (theme, position) -> {
                    preferenceManager.setSeasonalTheme(position);
                    preferenceManager.setSearchRefresh(true);
                    WidgetUtils.refreshWidget(context);
                    initViews();
                }).show(getSupportFragmentManager(), "SeasonsSheetDialog"));
        binding.appIconPack.setOnClickListener(view -> {
            new IconPackSheetDialog(context, (result) -> {
                // The "icon.pack.store" result is a marker rather than a package: it opens a store
                // search and nothing is saved.
                if ("icon.pack.store".equals(result)) {
                    Utils.openLink(context, "https://play.google.com/store/search?q=icon%20packs");
                } else {
                    preferenceManager.setIconPack(result);
                    preferenceManager.setSearchRefresh(true);
                    initViews();
                }
            }).show(getSupportFragmentManager(), "icon.pack");
        });

        binding.wallpaper.setOnSwitchListener((compoundButton, b) -> {
            preferenceManager.showWallpaper(b);
            preferenceManager.setSearchRefresh(true);
        });
        // Tapping anywhere on a switch row calls performToggle on it; the other switch rows below
        // work the same way.
        binding.wallpaper.setOnClickListener(view -> binding.wallpaper.performToggle());
        binding.transparency.setOnSliderListener((slider, value, fromTouch) -> {
            // The slider's float value is truncated to an int, so 37.6 becomes 37, and that int
            // goes to both the shown progress and the stored preference.
            binding.transparency.setProgress((int) value);
            preferenceManager.setSearchBackgroundTransparency((int) value);
            preferenceManager.setSearchRefresh(true);
        });
        binding.blur.setOnSliderListener((slider, value, fromTouch) -> {
            binding.blur.setProgress((int) value);
            preferenceManager.setSearchBackgroundBlur((int) value);
            preferenceManager.setSearchRefresh(true);
        });

        binding.bottomSearch.setOnSwitchListener((compoundButton, b) -> {
            preferenceManager.setBottomSearch(b);
            preferenceManager.setSearchRefresh(true);
        });
        binding.bottomSearch.setOnClickListener(view -> binding.bottomSearch.performToggle());
        binding.searchResult.setOnSwitchListener((compoundButton, b) -> {
            preferenceManager.setBottomSearchResult(b);
            preferenceManager.setSearchRefresh(true);
        });
        binding.searchResult.setOnClickListener(view -> binding.searchResult.performToggle());

        binding.qsCompact.setOnSwitchListener((compoundButton, b) -> {
            preferenceManager.setQuickSearchCompact(b);
            preferenceManager.setSearchRefresh(true);
        });
        binding.qsCompact.setOnClickListener(view -> binding.qsCompact.performToggle());

        binding.searchBehavior.setOnClickListener(view -> {
            Intent intent = new Intent(context, SearchBehaviourActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The values are read from preferences rather than from the views, since every change has
        // already been saved there.
        super.onSaveInstanceState(outState);

        outState.putInt("search.background.transparency", preferenceManager.getSearchBackgroundTransparency());
        outState.putInt("search.background.blur", preferenceManager.getSearchBackgroundBlur());
        outState.putBoolean("settings.bottom.search", preferenceManager.isBottomSearch());
        outState.putBoolean("settings.bottom.search.result", preferenceManager.isBottomSearchResult());
        outState.putBoolean("search.background.show.wall", preferenceManager.isShowWallpaper());

        // Each slider's upper bound, lower bound and step are saved as ints so that initSlider can
        // rebuild the same range on restore.
        outState.putInt("search.background.transparency_MAX", (int) binding.transparency.slider.getValueTo());
        outState.putInt("search.background.transparency_MIN", (int) binding.transparency.slider.getValueFrom());
        outState.putInt("search.background.transparency_STEP", (int) binding.transparency.slider.getStepSize());

        outState.putInt("search.background.blur_MAX", (int) binding.blur.slider.getValueTo());
        outState.putInt("search.background.blur_MIN", (int) binding.blur.slider.getValueFrom());
        outState.putInt("search.background.blur_STEP", (int) binding.blur.slider.getStepSize());
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Bundle.getInt and getBoolean return 0 or false for a missing key, so the preferences
        // take those values for any key that was never saved.
        preferenceManager.setSearchBackgroundTransparency(savedInstanceState.getInt("search.background.transparency"));
        preferenceManager.setSearchBackgroundBlur(savedInstanceState.getInt("search.background.blur"));
        preferenceManager.setBottomSearch(savedInstanceState.getBoolean("settings.bottom.search"));
        preferenceManager.setBottomSearchResult(savedInstanceState.getBoolean("settings.bottom.search.result"));
        preferenceManager.showWallpaper(savedInstanceState.getBoolean("search.background.show.wall"));

        // initViews runs before initSlider, so each slider is rebuilt last from its saved max,
        // min, step and value, passed in that order.
        initViews();

        binding.transparency.initSlider(savedInstanceState.getInt("search.background.transparency_MAX"),
                savedInstanceState.getInt("search.background.transparency_MIN"),
                savedInstanceState.getInt("search.background.transparency_STEP"),
                savedInstanceState.getInt("search.background.transparency"));
        binding.blur.initSlider(savedInstanceState.getInt("search.background.blur_MAX"),
                savedInstanceState.getInt("search.background.blur_MIN"),
                savedInstanceState.getInt("search.background.blur_STEP"),
                savedInstanceState.getInt("search.background.blur"));
    }
}
