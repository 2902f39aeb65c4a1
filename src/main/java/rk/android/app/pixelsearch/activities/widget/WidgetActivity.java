/*
 * Lets the user set up the home-screen widget's theme, custom colour, transparency, design and
 * three shortcut switches. Each change is written straight to PreferenceManager and then redrawn
 * in the live preview, binding.widgetView. onCreate reads the widget id from the launching intent
 * and then runs initToolbar, initValues and initOnClickListeners in that order, so stored values
 * reach the controls before the first listener is attached. With a valid widget id, the action
 * button returns RESULT_OK with that id to the AppWidgetManager configuration flow; without one,
 * it asks WidgetUtils to add a widget. The same preferences are copied into the saved-instance
 * Bundle so they survive when the activity is recreated.
 */
package rk.android.app.pixelsearch.activities.widget;

import static rk.android.app.pixelsearch.constants.Constants.WIDGET_THEME_CUSTOM;
import static rk.android.app.pixelsearch.constants.Constants.WIDGET_THEME_DARK;
import static rk.android.app.pixelsearch.constants.Constants.WIDGET_THEME_DEVICE;
import static rk.android.app.pixelsearch.constants.Constants.WIDGET_THEME_LIGHT;
import static rk.android.app.pixelsearch.constants.Constants.WIDGET_THEME_SYSTEM;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.databinding.ActivityWidgetOptionsBinding;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.Dialogs;
import rk.android.app.pixelsearch.utils.Utils;
import rk.android.app.pixelsearch.utils.WidgetUtils;

public class WidgetActivity extends AppCompatActivity {

    ActivityWidgetOptionsBinding binding;
    Context context;
    PreferenceManager preferenceManager;
    /**
     * Stays INVALID_APPWIDGET_ID when the activity is opened without the extra; this one value
     * switches the action button between update mode and add-to-home mode.
     */
    int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWidgetOptionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        preferenceManager = new PreferenceManager(context);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key falls back to INVALID_APPWIDGET_ID rather than 0, so an intent without
            // the extra behaves as add-to-home mode.
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        getWindow().setStatusBarColor(Utils.getAttrColor(context, R.attr.colorSurface));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initToolbar();
        initValues();
        initOnClickListeners();
    }

    private void initToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.menu_back);
        toolbar.setTitle(getString(R.string.widget_options_title));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Puts the system-bar top inset into the toolbar's top padding and keeps the other three
        // paddings as they are; returning CONSUMED stops these insets from reaching the toolbar's
        // children.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            // setPadding replaces the top padding instead of adding to it, so repeated inset
            // dispatches do not pile up extra space.
            v.setPadding(v.getPaddingLeft(), insets.top, v.getPaddingRight(), v.getPaddingBottom());
            return WindowInsetsCompat.CONSUMED;
        });
    }

    /**
     * Called from onCreate and again from onRestoreInstanceState after the Bundle values have been
     * written back into preferences.
     */
    public void initValues() {
        updateThemeSelection(preferenceManager.getWidgetTheme());
        binding.transparency.setProgress(preferenceManager.getWidgetTransparency());
        binding.design.setSwitchState(preferenceManager.isWidgetNewDesign());
        binding.shortcut1.setSwitchState(preferenceManager.isWidgetShortcut1());
        binding.shortcut2.setSwitchState(preferenceManager.isWidgetShortcut2());
        binding.shortcut3.setSwitchState(preferenceManager.isWidgetShortcut3());
        // Mirrors the design switch listener: the shortcut group is usable only while the new
        // design is on, so change both places together.
        if (preferenceManager.isWidgetNewDesign()) binding.shortcut.enable();
        else binding.shortcut.disable();
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID)
            binding.addWidget.setText(context.getString(R.string.widget_update_widget));
    }

    public void initOnClickListeners() {
        binding.themeSystem.setOnClickListener(v -> {
            preferenceManager.setWidgetTheme(WIDGET_THEME_SYSTEM);
            updateThemeSelection(WIDGET_THEME_SYSTEM);
        });
        binding.themeLight.setOnClickListener(v -> {
            preferenceManager.setWidgetTheme(WIDGET_THEME_LIGHT);
            updateThemeSelection(WIDGET_THEME_LIGHT);
        });
        binding.themeDark.setOnClickListener(v -> {
            preferenceManager.setWidgetTheme(WIDGET_THEME_DARK);
            updateThemeSelection(WIDGET_THEME_DARK);
        });
        binding.themeDevice.setOnClickListener(v -> {
            preferenceManager.setWidgetTheme(WIDGET_THEME_DEVICE);
            updateThemeSelection(WIDGET_THEME_DEVICE);
        });
        // The chosen colour is saved before the theme and before updateThemeSelection runs,
        // because that method paints the custom swatch from getWidgetColor.
        binding.themeCustom.setOnClickListener(v ->
                Dialogs.selectColor(context, getString(R.string.widget_color_custom_color), getLayoutInflater(), preferenceManager.getWidgetColor(), color -> {
                    preferenceManager.setWidgetColor(color);
                    preferenceManager.setWidgetTheme(WIDGET_THEME_CUSTOM);
                    updateThemeSelection(WIDGET_THEME_CUSTOM);
                }));

        binding.transparency.setOnSliderListener((slider, value, fromUser) -> {
            // The slider reports a float, and the cast truncates it, so 37.9 is stored as 37.
            preferenceManager.setWidgetTransparency((int) value);
            binding.widgetView.setTransparency();
        });

        binding.design.setOnSwitchListener((checkBox, isChecked) -> {
            preferenceManager.setWidgetNewDesign(isChecked);
            binding.widgetView.initTheme();
            if (isChecked) binding.shortcut.enable();
            else binding.shortcut.disable();
        });
        // Clicking the row goes through performToggle, which reaches the switch listener above, so
        // the preference is written in one place only.
        binding.design.setOnClickListener(v -> binding.design.performToggle());
        binding.shortcut1.setOnSwitchListener((checkBox, isChecked) -> {
            preferenceManager.setWidgetShortcut1(isChecked);
            binding.widgetView.initShortcuts();
        });
        binding.shortcut1.setOnClickListener(v -> binding.shortcut1.performToggle());
        binding.shortcut2.setOnSwitchListener((checkBox, isChecked) -> {
            preferenceManager.setWidgetShortcut2(isChecked);
            binding.widgetView.initShortcuts();
        });
        binding.shortcut2.setOnClickListener(v -> binding.shortcut2.performToggle());
        binding.shortcut3.setOnSwitchListener((checkBox, isChecked) -> {
            preferenceManager.setWidgetShortcut3(isChecked);
            binding.widgetView.initShortcuts();
        });
        binding.shortcut3.setOnClickListener(v -> binding.shortcut3.performToggle());
        // The shortcut group row only shows a toast; the individual shortcut switches above do the
        // actual work.
        binding.shortcut.setOnClickListener(v -> Toast.makeText(context, "Coming soon :)", Toast.LENGTH_SHORT).show());

        // In update mode the activity returns the widget id and closes, which finishes the host's
        // configuration step; in add mode it stays open after asking WidgetUtils to place a
        // widget.
        binding.addWidget.setOnClickListener(v -> {
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                Intent resultValue = new Intent();
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                setResult(RESULT_OK, resultValue);
                finish();
            } else {
                WidgetUtils.addWidgetToHome(context);
            }
        });
    }

    /**
     * Refreshes the swatch colour and the preview, clears all five options and then selects
     * exactly one; theme must not be null, because a String switch throws NullPointerException on
     * null.
     */
    private void updateThemeSelection(String theme) {
        binding.themeCustom.setBackgroundColor(preferenceManager.getWidgetColor());
        binding.widgetView.setValues();
        binding.themeSystem.setSelected(false);
        binding.themeLight.setSelected(false);
        binding.themeDark.setSelected(false);
        binding.themeCustom.setSelected(false);
        binding.themeDevice.setSelected(false);
        switch (theme) {
            case WIDGET_THEME_SYSTEM:
                binding.themeSystem.setSelected(true);
                break;
            case WIDGET_THEME_LIGHT:
                binding.themeLight.setSelected(true);
                break;
            case WIDGET_THEME_DARK:
                binding.themeDark.setSelected(true);
                break;
            case WIDGET_THEME_CUSTOM:
                binding.themeCustom.setSelected(true);
                break;
            default:
                // Any other value, including the device theme, selects the device option
                binding.themeDevice.setSelected(true);
                break;
        }
    }

    /**
     * Copies the current preferences and the slider's range and step into the Bundle under
     * "widget.option.*" keys, which onRestoreInstanceState reads back; the slider's float bounds
     * and step are truncated to int.
     */
    @Override
    public void onSaveInstanceState(Bundle instanceState) {
        super.onSaveInstanceState(instanceState);
        instanceState.putString("widget.option.theme", preferenceManager.getWidgetTheme());
        instanceState.putInt("widget.option.color", preferenceManager.getWidgetColor());
        instanceState.putInt("widget.option.transparency", preferenceManager.getWidgetTransparency());
        instanceState.putBoolean("widget.option.shortcut1", preferenceManager.isWidgetShortcut1());
        instanceState.putBoolean("widget.option.shortcut2", preferenceManager.isWidgetShortcut2());
        instanceState.putBoolean("widget.option.shortcut3", preferenceManager.isWidgetShortcut3());
        instanceState.putBoolean("widget.option.new.design", preferenceManager.isWidgetNewDesign());
        instanceState.putInt("widget.option.transparency_MAX", (int) binding.transparency.slider.getValueTo());
        instanceState.putInt("widget.option.transparency_MIN", (int) binding.transparency.slider.getValueFrom());
        instanceState.putInt("widget.option.transparency_STEP", (int) binding.transparency.slider.getStepSize());
    }

    /**
     * Writes the Bundle values back into preferences before initValues reads them; a missing key
     * gives null, 0 or false, and null reaches setWidgetTheme unchanged.
     */
    @Override
    public void onRestoreInstanceState(Bundle instanceState) {
        super.onRestoreInstanceState(instanceState);
        preferenceManager.setWidgetTheme(instanceState.getString("widget.option.theme"));
        preferenceManager.setWidgetColor(instanceState.getInt("widget.option.color"));
        preferenceManager.setWidgetTransparency(instanceState.getInt("widget.option.transparency"));
        preferenceManager.setWidgetNewDesign(instanceState.getBoolean("widget.option.new.design"));
        preferenceManager.setWidgetShortcut1(instanceState.getBoolean("widget.option.shortcut1"));
        preferenceManager.setWidgetShortcut2(instanceState.getBoolean("widget.option.shortcut2"));
        preferenceManager.setWidgetShortcut3(instanceState.getBoolean("widget.option.shortcut3"));
        initValues();
        // Runs after initValues, so the saved maximum, minimum, step and value are reapplied after
        // the progress was set from preferences; the argument order must match the keys saved
        // above.
        binding.transparency.initSlider(
                instanceState.getInt("widget.option.transparency_MAX"),
                instanceState.getInt("widget.option.transparency_MIN"),
                instanceState.getInt("widget.option.transparency_STEP"),
                instanceState.getInt("widget.option.transparency")
        );
    }
}
