/*
 * Builds one settings row from a single inflated layout whose children are shown or hidden
 * according to the settings_type XML attribute: title, info, value text, icon, option image,
 * switch, checkbox, a slider with plus and minus images, and three dividers. The constructors
 * store the context, attribute set and style, then initView inflates the layout and stores each
 * child in a public field. It then hands the styled attributes to setAttrsToView, which picks the
 * visible controls and fills their content. After that, callers drive the row through the setters
 * and listener methods, and the enabled flag set by disable and enable gates performToggle.
 */
package rk.android.app.pixelsearch.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.utils.Utils;
import rk.android.app.pixelsearch.views.helper.RepeatListener;

public class SettingsView extends RelativeLayout {

    /**
     * Alpha values applied to the inner layout by disable and enable.
     */
    public static final float SETTINGS_DISABLE_ALPHA = 0.5F;
    public static final float SETTINGS_ENABLE_ALPHA = 1F;
    public static final int SLIDER_FIX_VALUE = 250;
    public static final String SETTINGS_ALIAS = "#ALIAS#";
    /**
     * Values of the settings_type attribute matched by the switch in setAttrsToView; when the
     * attribute is absent the row is built as SETTINGS_ICON.
     */
    public static final int SETTINGS_TEXT = 0;
    public static final int SETTINGS_ICON = 1;
    public static final int SETTINGS_ICON_WITH_OPTION = 2;
    public static final int SETTINGS_SLIDER = 3;
    public static final int SETTINGS_TOGGLE = 4;
    public static final int SETTINGS_TOGGLE_WITH_ICON = 5;
    public static final int SETTINGS_CHECKBOX = 6;
    public static final int SETTINGS_CHECKBOX_WITH_ICON = 7;
    public static final int SETTINGS_SWITCH_COLORED = 8;
    public static final int SETTINGS_TEXT_WITH_OPTION = 9;
    public static final int SETTINGS_TEXT_WITHOUT_INFO = 10;
    public static final int SETTINGS_SLIDER_WITHOUT_TEXT = 11;
    public static final int SETTINGS_ICON_COLOR_TEXT = 12;
    public static final int SETTINGS_SLIDER_WITHOUT_CONTROL = 13;

    /**
     * Kept from the constructor and used for inflating, reading styled attributes, looking up
     * theme colors and computing dp padding.
     */
    Context context;

    /**
     * Inner root of view_settings; disable and enable change its alpha and enabled state, not
     * those of this outer view.
     */
    public RelativeLayout layout;
    public View divider_top, divider_bottom, divider_right;
    public TextView title, info, text;

    public ImageView icon, option, slider_add, slider_remove;
    public MaterialSwitch toggle;
    public Slider slider;
    public CheckBox checkBox;

    /**
     * Set only by disable and enable; performToggle does nothing while it is false.
     */
    public boolean enabled = true;

    /**
     * With the one-argument constructor these stay 0 and null, so obtainStyledAttributes yields
     * only theme values and the defaults passed to each getter.
     */
    int styleAttr;
    AttributeSet attrs;

    public SettingsView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initView();
    }

    public SettingsView(Context context, AttributeSet attrs, int styleAttr) {
        super(context, attrs, styleAttr);
        this.context = context;
        this.attrs = attrs;
        this.styleAttr = styleAttr;
        initView();
    }

    /**
     * Children must be looked up before setAttrsToView runs, since every case there writes to
     * them; the TypedArray is recycled afterwards, so it must not be kept or used past this call.
     */
    private void initView() {
        inflate(context, R.layout.view_settings, this);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SettingsView, styleAttr , 0);

        layout = findViewById(R.id.layout);
        title = findViewById(R.id.title);
        info = findViewById(R.id.info);
        text = findViewById(R.id.text);
        icon = findViewById(R.id.icon);
        option = findViewById(R.id.option);
        toggle = findViewById(R.id.toggle);
        checkBox = findViewById(R.id.checkbox);
        slider = findViewById(R.id.slider);
        slider_add = findViewById(R.id.slider_add);
        slider_remove = findViewById(R.id.slider_remove);
        divider_top = findViewById(R.id.view_top);
        divider_bottom = findViewById(R.id.view_bottom);
        divider_right = findViewById(R.id.view_right);

        setAttrsToView(arr);

        arr.recycle();
    }

    /**
     * Each case fills title, info or icon from the attributes and sets the visibility of the
     * controls it uses or hides; title and info keep the layout's visibility unless a case sets
     * it. An unknown type matches no case and leaves the inflated defaults, but the three dividers
     * are still applied below. Being public, it can be called again with another TypedArray to
     * reapply these settings.
     */
    public void setAttrsToView(TypedArray arr) {

        switch (arr.getInt(R.styleable.SettingsView_settings_type, SETTINGS_ICON)) {
            case SETTINGS_TEXT:
                title.setText(arr.getText(R.styleable.SettingsView_settings_title));
                info.setText(arr.getText(R.styleable.SettingsView_settings_info));
                text.setVisibility(GONE);
                icon.setVisibility(GONE);
                slider.setVisibility(GONE);
                slider_add.setVisibility(GONE);
                slider_remove.setVisibility(GONE);
                option.setVisibility(GONE);
                toggle.setVisibility(GONE);
                checkBox.setVisibility(GONE);
                break;

            case SETTINGS_TEXT_WITH_OPTION:
                title.setText(arr.getText(R.styleable.SettingsView_settings_title));
                info.setText(arr.getText(R.styleable.SettingsView_settings_info));
                // Only this type sets a condensed typeface on the info text.
                info.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
                text.setVisibility(GONE);
                icon.setVisibility(GONE);
                slider.setVisibility(GONE);
                slider_add.setVisibility(GONE);
                slider_remove.setVisibility(GONE);
                option.setImageDrawable(arr.getDrawable(R.styleable.SettingsView_settings_option_icon));
                option.setVisibility(VISIBLE);
                toggle.setVisibility(GONE);
                checkBox.setVisibility(GONE);
                break;

            case SETTINGS_TEXT_WITHOUT_INFO:
                // This type shows the settings_title attribute in the info view and hides the
                // title view, so settings_info is not read; the icon and the option image are both
                // shown.
                info.setText(arr.getText(R.styleable.SettingsView_settings_title));
                text.setVisibility(GONE);
                title.setVisibility(GONE);
                info.setVisibility(VISIBLE);
                icon.setVisibility(VISIBLE);
                icon.setImageDrawable(arr.getDrawable(R.styleable.SettingsView_settings_icon));
                // The tint is applied only when settings_color_enable is true, and
                // settings_icon_color then falls back to the theme's colorPrimary from
                // Utils.getAttrColor; each icon case below repeats this rule.
                if (arr.getBoolean(R.styleable.SettingsView_settings_color_enable, false))
                    icon.setImageTintList(ColorStateList.valueOf(arr.getColor(R.styleable.SettingsView_settings_icon_color,
                            Utils.getAttrColor(context, R.attr.colorPrimary))));
                slider.setVisibility(GONE);
                slider_add.setVisibility(GONE);
                slider_remove.setVisibility(GONE);
                option.setImageDrawable(arr.getDrawable(R.styleable.SettingsView_settings_option_icon));
                option.setVisibility(VISIBLE);
                toggle.setVisibility(GONE);
                checkBox.setVisibility(GONE);
                break;

            case SETTINGS_ICON_COLOR_TEXT:
                title.setText(arr.getText(R.styleable.SettingsView_settings_title));
                // Here the title color is applied without checking settings_color_enable, unlike
                // the icon tint just below, which still needs it.
                title.setTextColor(ColorStateList.valueOf(arr.getColor(R.styleable.SettingsView_settings_title_color,
                        Utils.getAttrColor(context, R.attr.colorPrimary))));
                info.setText(arr.getText(R.styleable.SettingsView_settings_info));
                text.setVisibility(GONE);
                icon.setVisibility(VISIBLE);
                icon.setImageDrawable(arr.getDrawable(R.styleable.SettingsView_settings_icon));
                if (arr.getBoolean(R.styleable.SettingsView_settings_color_enable, false))
                    icon.setImageTintList(ColorStateList.valueOf(arr.getColor(R.styleable.SettingsView_settings_icon_color,
                            Utils.getAttrColor(context, R.attr.colorPrimary))));
                slider.setVisibility(GONE);
                slider_add.setVisibility(GONE);
                slider_remove.setVisibility(GONE);
                option.setVisibility(GONE);
                toggle.setVisibility(GONE);
                checkBox.setVisibility(GONE);
                break;

            case SETTINGS_ICON:
                title.setText(arr.getText(R.styleable.SettingsView_settings_title));
                info.setText(arr.getText(R.styleable.SettingsView_settings_info));
                text.setVisibility(GONE);
                icon.setVisibility(VISIBLE);
                icon.setImageDrawable(arr.getDrawable(R.styleable.SettingsView_settings_icon));
                if (arr.getBoolean(R.styleable.SettingsView_settings_color_enable, false))
                    icon.setImageTintList(ColorStateList.valueOf(arr.getColor(R.styleable.SettingsView_settings_icon_color,
                            Utils.getAttrColor(context, R.attr.colorPrimary))));
                slider.setVisibility(GONE);
                slider_add.setVisibility(GONE);
                slider_remove.setVisibility(GONE);
                option.setVisibility(GONE);
                toggle.setVisibility(GONE);
                checkBox.setVisibility(GONE);
                break;

            case SETTINGS_ICON_WITH_OPTION:
                title.setText(arr.getText(R.styleable.SettingsView_settings_title));
                info.setText(arr.getText(R.styleable.SettingsView_settings_info));
                text.setVisibility(GONE);
                icon.setVisibility(VISIBLE);
                icon.setImageDrawable(arr.getDrawable(R.styleable.SettingsView_settings_icon));
                if (arr.getBoolean(R.styleable.SettingsView_settings_color_enable, false))
                    icon.setImageTintList(ColorStateList.valueOf(arr.getColor(R.styleable.SettingsView_settings_icon_color,
                            Utils.getAttrColor(context, R.attr.colorPrimary))));
                slider.setVisibility(GONE);
                slider_add.setVisibility(GONE);
                slider_remove.setVisibility(GONE);
                option.setImageDrawable(arr.getDrawable(R.styleable.SettingsView_settings_option_icon));
                option.setVisibility(VISIBLE);
                toggle.setVisibility(GONE);
                checkBox.setVisibility(GONE);
                break;

            case SETTINGS_SLIDER:
                title.setText(arr.getText(R.styleable.SettingsView_settings_title));
                // Slider rows replace info with the value text; the minimum, maximum, value and
                // step all default to 0 when their attributes are absent.
                info.setVisibility(GONE);
                text.setVisibility(VISIBLE);
                icon.setVisibility(GONE);
                slider.setVisibility(VISIBLE);
                slider_add.setVisibility(VISIBLE);
                slider_remove.setVisibility(VISIBLE);
                slider.setValueFrom(arr.getFloat(R.styleable.SettingsView_settings_slider_min, 0));
                slider.setValueTo(arr.getFloat(R.styleable.SettingsView_settings_slider_max, 0));
                slider.setValue(arr.getFloat(R.styleable.SettingsView_settings_slider_value, 0));
                slider.setStepSize(arr.getFloat(R.styleable.SettingsView_settings_slider_step, 0));
                option.setVisibility(GONE);
                toggle.setVisibility(GONE);
                checkBox.setVisibility(GONE);
                // Touch listeners are attached only in the slider cases, so the plus and minus
                // images react only on slider rows.
                initSliderListeners();
                break;

            // Like SETTINGS_SLIDER but with the value text and the plus and minus images hidden;
            // the images still get touch listeners.
            case SETTINGS_SLIDER_WITHOUT_TEXT:
                title.setText(arr.getText(R.styleable.SettingsView_settings_title));
                info.setVisibility(GONE);
                text.setVisibility(GONE);
                icon.setVisibility(GONE);
                slider.setVisibility(VISIBLE);
                slider_add.setVisibility(GONE);
                slider_remove.setVisibility(GONE);
                slider.setValueFrom(arr.getFloat(R.styleable.SettingsView_settings_slider_min, 0));
                slider.setValueTo(arr.getFloat(R.styleable.SettingsView_settings_slider_max, 0));
                slider.setValue(arr.getFloat(R.styleable.SettingsView_settings_slider_value, 0));
                slider.setStepSize(arr.getFloat(R.styleable.SettingsView_settings_slider_step, 0));
                option.setVisibility(GONE);
                toggle.setVisibility(GONE);
                checkBox.setVisibility(GONE);
                initSliderListeners();
                break;

            // Keeps the value text but hides the plus and minus images, which still get touch
            // listeners.
            case SETTINGS_SLIDER_WITHOUT_CONTROL:
                title.setText(arr.getText(R.styleable.SettingsView_settings_title));
                info.setVisibility(GONE);
                text.setVisibility(VISIBLE);
                icon.setVisibility(GONE);
                slider.setVisibility(VISIBLE);
                slider_add.setVisibility(GONE);
                slider_remove.setVisibility(GONE);
                slider.setValueFrom(arr.getFloat(R.styleable.SettingsView_settings_slider_min, 0));
                slider.setValueTo(arr.getFloat(R.styleable.SettingsView_settings_slider_max, 0));
                slider.setValue(arr.getFloat(R.styleable.SettingsView_settings_slider_value, 0));
                slider.setStepSize(arr.getFloat(R.styleable.SettingsView_settings_slider_step, 0));
                option.setVisibility(GONE);
                toggle.setVisibility(GONE);
                checkBox.setVisibility(GONE);
                initSliderListeners();
                break;

            case SETTINGS_CHECKBOX:
                title.setText(arr.getText(R.styleable.SettingsView_settings_title));
                info.setText(arr.getText(R.styleable.SettingsView_settings_info));
                text.setVisibility(GONE);
                icon.setVisibility(GONE);
                slider.setVisibility(GONE);
                slider_add.setVisibility(GONE);
                slider_remove.setVisibility(GONE);
                option.setVisibility(GONE);
                toggle.setVisibility(GONE);
                checkBox.setVisibility(VISIBLE);
                break;

            case SETTINGS_CHECKBOX_WITH_ICON:
                title.setText(arr.getText(R.styleable.SettingsView_settings_title));
                info.setText(arr.getText(R.styleable.SettingsView_settings_info));
                text.setVisibility(GONE);
                icon.setVisibility(VISIBLE);
                icon.setImageDrawable(arr.getDrawable(R.styleable.SettingsView_settings_icon));
                if (arr.getBoolean(R.styleable.SettingsView_settings_color_enable, false))
                    icon.setImageTintList(ColorStateList.valueOf(arr.getColor(R.styleable.SettingsView_settings_icon_color,
                            Utils.getAttrColor(context, R.attr.colorPrimary))));
                slider.setVisibility(GONE);
                slider_add.setVisibility(GONE);
                slider_remove.setVisibility(GONE);
                option.setVisibility(GONE);
                toggle.setVisibility(GONE);
                checkBox.setVisibility(VISIBLE);
                break;

            case SETTINGS_TOGGLE:
                title.setText(arr.getText(R.styleable.SettingsView_settings_title));
                info.setText(arr.getText(R.styleable.SettingsView_settings_info));
                text.setVisibility(GONE);
                icon.setVisibility(GONE);
                slider.setVisibility(GONE);
                slider_add.setVisibility(GONE);
                slider_remove.setVisibility(GONE);
                option.setVisibility(GONE);
                toggle.setVisibility(VISIBLE);
                checkBox.setVisibility(GONE);
                break;

            case SETTINGS_TOGGLE_WITH_ICON:
                title.setText(arr.getText(R.styleable.SettingsView_settings_title));
                info.setText(arr.getText(R.styleable.SettingsView_settings_info));
                text.setVisibility(GONE);
                icon.setVisibility(VISIBLE);
                icon.setImageDrawable(arr.getDrawable(R.styleable.SettingsView_settings_icon));
                if (arr.getBoolean(R.styleable.SettingsView_settings_color_enable, false))
                    icon.setImageTintList(ColorStateList.valueOf(arr.getColor(R.styleable.SettingsView_settings_icon_color,
                            Utils.getAttrColor(context, R.attr.colorPrimary))));
                slider.setVisibility(GONE);
                slider_add.setVisibility(GONE);
                slider_remove.setVisibility(GONE);
                option.setVisibility(GONE);
                toggle.setVisibility(VISIBLE);
                checkBox.setVisibility(GONE);
                break;

            case SETTINGS_SWITCH_COLORED:
                title.setText(arr.getText(R.styleable.SettingsView_settings_title));
                // The title color needs settings_color_enable and falls back to
                // colorOnPrimaryContainer; the size is read as a plain float and applied in sp, so
                // the default 16 gives a 16sp title.
                if (arr.getBoolean(R.styleable.SettingsView_settings_color_enable, false))
                    title.setTextColor(ColorStateList.valueOf(arr.getColor(R.styleable.SettingsView_settings_title_color,
                            Utils.getAttrColor(context, R.attr.colorOnPrimaryContainer))));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        arr.getFloat(R.styleable.SettingsView_settings_title_size, 16f));
                info.setVisibility(GONE);
                text.setVisibility(GONE);
                icon.setVisibility(GONE);
                slider.setVisibility(GONE);
                slider_add.setVisibility(GONE);
                slider_remove.setVisibility(GONE);
                option.setVisibility(GONE);
                toggle.setVisibility(VISIBLE);
                checkBox.setVisibility(GONE);
                break;
        }

        // Each divider is hidden unless its boolean attribute is true; this runs for every type,
        // including one that matched no case.
        if (arr.getBoolean(R.styleable.SettingsView_setting_top_divider, false)) {
            divider_top.setVisibility(VISIBLE);
        } else {
            divider_top.setVisibility(GONE);
        }

        if (arr.getBoolean(R.styleable.SettingsView_setting_bottom_divider, false)) {
            divider_bottom.setVisibility(VISIBLE);
        } else {
            divider_bottom.setVisibility(GONE);
        }

        if (arr.getBoolean(R.styleable.SettingsView_setting_right_divider, false)) {
            divider_right.setVisibility(VISIBLE);
        } else {
            divider_right.setVisibility(GONE);
        }
    }

    /**
     * Each RepeatListener callback moves the slider value by 1 and stops at the range ends: with
     * range 0 to 10 and value 10, pressing plus leaves 10. The value text is not updated here;
     * change listeners added through setOnSliderListener are what react to these steps.
     */
    private void initSliderListeners() {
        slider_add.setOnTouchListener(new RepeatListener(400, 100, view -> {
            if (slider.getValue() < slider.getValueTo()) {
                slider.setValue(slider.getValue() + 1);
            }
        }));

        slider_remove.setOnTouchListener(new RepeatListener(400, 100, view -> {
            if (slider.getValue() > slider.getValueFrom()) {
                slider.setValue(slider.getValue() - 1);
            }
        }));
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setInfo(String info) {
        this.info.setText(info);
    }

    /**
     * All four overloads set the image and a uniform padding of Utils.getDP(context, 5) on every
     * side, which stays on the icon after later calls.
     */
    public void setImageIcon(Icon packIcon) {
        icon.setImageIcon(packIcon);
        int padd = Utils.getDP(context, 5);
        icon.setPadding(padd, padd, padd, padd);
    }

    public void setImageIcon(Bitmap icon) {
        this.icon.setImageBitmap(icon);
        int padd = Utils.getDP(context, 5);
        this.icon.setPadding(padd, padd, padd, padd);
    }

    public void setImageIcon(Drawable icon) {
        this.icon.setImageDrawable(icon);
        int padd = Utils.getDP(context, 5);
        this.icon.setPadding(padd, padd, padd, padd);
    }

    public void setImageIcon(int iconRes) {
        this.icon.setImageResource(iconRes);
        int padd = Utils.getDP(context, 5);
        this.icon.setPadding(padd, padd, padd, padd);
    }

    /**
     * Replaces any tint set from attributes; clearImageTint removes it by passing null.
     */
    public void setImageTint(@ColorInt int color) {
        this.icon.setImageTintList(ColorStateList.valueOf(color));
    }

    public void clearImageTint() {
        this.icon.setImageTintList(null);
    }

    /**
     * A value is applied and shown in the value text only when it lies within the slider's range
     * and is a whole multiple of the step size. With range 0 to 100 and step 5, 15 passes, while
     * 12 fails because 12 % 5 is 2. A rejected value re-sets the current value and leaves the text
     * unchanged.
     */
    public void setProgress(int progress) {
        if (progress <= slider.getValueTo() &&
                progress >= slider.getValueFrom() &&
                progress % slider.getStepSize() == 0) {
            slider.setValue(progress);
            text.setText(String.valueOf(progress));
        } else {
            slider.setValue(slider.getValue());
        }
    }

    /**
     * Arguments come in the order max, min, step, default, and are applied as value, maximum,
     * minimum, then step; unlike setProgress, this does not touch the value text.
     */
    public void initSlider(int max, int min, int step, int def) {
        slider.setValue(def);
        slider.setValueTo(max);
        slider.setValueFrom(min);
        slider.setStepSize(step);
    }

    /**
     * Skips the range and step checks of setProgress(int) and uses progress as an index into
     * aliases. The entries go to TextView.setText(int), so they must be string resource ids; a
     * negative or too-large progress throws ArrayIndexOutOfBoundsException.
     */
    public void setProgress(int progress, int[] aliases) {
        slider.setValue(progress);
        text.setText(aliases[progress]);
    }

    /**
     * Adds rather than replaces, so each call registers one more listener.
     */
    public void setOnSliderListener(Slider.OnChangeListener listener) {
        slider.addOnChangeListener(listener);
    }

    public void setSwitchState(boolean state) {
        toggle.setChecked(state);
    }

    /**
     * Replaces the previous switch listener; passing null removes it.
     */
    public void setOnSwitchListener(CompoundButton.OnCheckedChangeListener listener) {
        toggle.setOnCheckedChangeListener(listener);
    }

    public void setCheckBoxState(boolean state) {
        checkBox.setChecked(state);
    }

    public void setCheckBoxListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    /**
     * Clicks both the switch and the checkbox whatever the row type, so a checked-change listener
     * on either one fires; nothing happens while enabled is false.
     */
    public void performToggle() {
        if (enabled) {
            toggle.performClick();
            checkBox.performClick();
        }
    }

    /**
     * Only the inner layout is dimmed and disabled; the switch, checkbox and slider keep their own
     * enabled state, and the enabled flag is what stops performToggle.
     */
    public void disable() {
        layout.setAlpha(SETTINGS_DISABLE_ALPHA);
        layout.setEnabled(false);
        enabled = false;
    }

    public void enable() {
        layout.setAlpha(SETTINGS_ENABLE_ALPHA);
        layout.setEnabled(true);
        enabled = true;
    }
}
