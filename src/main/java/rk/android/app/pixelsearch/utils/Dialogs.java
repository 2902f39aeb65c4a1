/*
 * Builds and shows the app's Material dialogs: a what's-new notice gated by the stored version
 * number, a theme picker, a search-engine link picker and an RGB color picker. Each method builds
 * or inflates its dialog, fills its controls from PreferenceManager or its arguments, and wires
 * listeners that either apply the choice through Utils or hand it to a caller-supplied callback
 * (OnDialogSubmit, onColor). The custom-layout dialogs make their window background transparent
 * after show() and close themselves through the captured AlertDialog. getHexString feeds both the
 * color picker's text field and its fallback on save.
 */
package rk.android.app.pixelsearch.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.donation.DonationActivity;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.views.ColorView;

public class Dialogs {

    /**
     * Shows the release notes when the installed version code is newer than the stored one, or
     * whenever force is true. The stored number is updated before the dialog shows, so a later
     * call without force stays silent until the next version.
     */
    public static void showWhatsNewDialog(Context context, LayoutInflater inflater, PreferenceManager preferenceManager, boolean force) {
        // Check for updating the version
        int versionCode = 1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            // Do Nothing
        }
        if (versionCode > preferenceManager.getVersionNumber() || force){
            preferenceManager.setVersionNumber(versionCode);
            new MaterialAlertDialogBuilder(context)
                    .setTitle(R.string._release_title)
                    .setMessage(R.string._release)
                    .setPositiveButton(R.string._release_button, (dialog, which) -> {

                    })
                    .setNegativeButton(R.string.profile_donate, (dialog, which) -> context.startActivity(new Intent(context, DonationActivity.class)))
                    .setIcon(R.drawable.menu_release)
                    .setCancelable(true)
                    .show();
        }
    }

    /**
     * Shows a radio list of the four night modes with the current default preselected. A change
     * applies the chosen mode through Utils.setTheme, passing cls along, and closes the dialog.
     */
    public static void showThemeDialog(Context context, LayoutInflater inflater, PreferenceManager preferenceManager, Class<?> cls) {
        View view = inflater.inflate(R.layout.dialog_theme, null);
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                .setView(view)
                .setCancelable(true)
                .show();
        // getWindow() is read after show(), once the window exists; the transparent background
        // leaves only the inflated layout's own drawing visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RadioButton light = view.findViewById(R.id.radio_light);
        RadioButton dark = view.findViewById(R.id.radio_dark);
        RadioButton system = view.findViewById(R.id.radio_system);
        RadioButton battery = view.findViewById(R.id.radio_battery);

        // Any mode other than the three listed cases, including follow-system, preselects the
        // system option.
        switch (AppCompatDelegate.getDefaultNightMode()) {
            case AppCompatDelegate.MODE_NIGHT_NO:
                light.setChecked(true);
                break;
            case AppCompatDelegate.MODE_NIGHT_YES:
                dark.setChecked(true);
                break;
            case AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY:
                battery.setChecked(true);
                break;
            default:
                system.setChecked(true);
                break;
        }

        // Listeners are attached only after the preselection above, so marking the current mode
        // does not call setTheme or close the dialog as it opens.
        light.setOnCheckedChangeListener((v, c) -> {
            Utils.setTheme(context, preferenceManager, AppCompatDelegate.MODE_NIGHT_NO, cls);
            alertDialog.dismiss();
        });
        dark.setOnCheckedChangeListener((v, c) -> {
            Utils.setTheme(context, preferenceManager, AppCompatDelegate.MODE_NIGHT_YES, cls);
            alertDialog.dismiss();
        });
        battery.setOnCheckedChangeListener((v, c) -> {
            Utils.setTheme(context, preferenceManager, AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY, cls);
            alertDialog.dismiss();
        });
        system.setOnCheckedChangeListener((v, c) -> {
            Utils.setTheme(context, preferenceManager, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, cls);
            alertDialog.dismiss();
        });
    }

    /**
     * Lets the user pick a search link template. The stored link preselects one of four fixed
     * templates or, when it matches none, the custom option with the text field shown. Only a link
     * that passes the checks reaches onDialogSubmit, and this method writes no preference itself.
     */
    public static void customEngineDialog(Context context, LayoutInflater inflater, PreferenceManager preferenceManager, OnDialogSubmit onDialogSubmit) {
        View view = inflater.inflate(R.layout.dialog_custom_engine, null);
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                .setView(view)
                .setCancelable(true)
                .show();
        MaterialButton ok = view.findViewById(R.id.button_ok);
        MaterialButton cancel = view.findViewById(R.id.button_cancel);
        TextInputEditText name = view.findViewById(R.id.name_edit_text);
        TextInputLayout inputLayout = view.findViewById(R.id.name_text_input);
        RadioGroup radioGroup = view.findViewById(R.id.radio_group);

        // This is an exact string comparison, so a stored link that differs by any character, for
        // example "http" instead of "https", lands in the custom case.
        switch (preferenceManager.getSearchEngineLink()) {
            case "https://duckduckgo.com/?q=%s":
                radioGroup.check(R.id.radio_ddg);
                break;
            case "https://www.google.com/search?q=%s":
                radioGroup.check(R.id.radio_google);
                break;
            case "https://www.bing.com/search?q=%s":
                radioGroup.check(R.id.radio_bing);
                break;
            case "https://www.startpage.com/sp/search?query=%s":
                radioGroup.check(R.id.radio_sp);
                break;
            default:
                radioGroup.check(R.id.radio_custom);
                inputLayout.setVisibility(View.VISIBLE);
                break;
        }

        // Choosing a fixed engine writes its template into the hidden text field, so OK submits
        // that template. Choosing custom restores the stored link for editing rather than keeping
        // the last template shown.
        radioGroup.setOnCheckedChangeListener((group, id) -> {
            switch (id) {
                case R.id.radio_ddg:
                    name.setText("https://duckduckgo.com/?q=%s");
                    inputLayout.setVisibility(View.GONE);
                    break;
                case R.id.radio_google:
                    name.setText("https://www.google.com/search?q=%s");
                    inputLayout.setVisibility(View.GONE);
                    break;
                case R.id.radio_bing:
                    name.setText("https://www.bing.com/search?q=%s");
                    inputLayout.setVisibility(View.GONE);
                    break;
                case R.id.radio_sp:
                    name.setText("https://www.startpage.com/sp/search?query=%s");
                    inputLayout.setVisibility(View.GONE);
                    break;
                case R.id.radio_custom:
                    name.setText(preferenceManager.getSearchEngineLink());
                    inputLayout.setVisibility(View.VISIBLE);
                    break;
            }
        });

        // Set after the preselection, so the field starts with the stored link whichever option is
        // checked.
        name.setText(preferenceManager.getSearchEngineLink());

        cancel.setOnClickListener(v -> {
            alertDialog.dismiss();
        });

        // Accepts only text containing "%s": a link without the placeholder gets the error on the
        // field and the dialog stays open.
        ok.setOnClickListener(v -> {
            if (name.getText() != null) {
                if (!name.getText().toString().isEmpty() && name.getText().toString().contains("%s")) {
                    onDialogSubmit.onSubmit(name.getText().toString());
                    alertDialog.dismiss();
                } else {
                    name.setError(context.getString(R.string.dialog_link_error));
                }
            }
        });
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * Opens an RGB picker titled with title, showing the previous color beside a live preview.
     * Moving the red, green or blue slider updates the preview and the hex field, and Save passes
     * the chosen color to onColor.
     */
    public static void selectColor(Context context, String title, LayoutInflater inflater, int old_color, onColor onColor) {
        View v = inflater.inflate(R.layout.dialog_color, null);
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                .setView(v)
                .setCancelable(true)
                .show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_title = v.findViewById(R.id.title);
        TextInputEditText textView = v.findViewById(R.id.edit);
        ImageView imageView = v.findViewById(R.id.color_icon);
        ImageView old_imageView = v.findViewById(R.id.old_color_icon);
        ColorView r_slider = v.findViewById(R.id.color_red);
        ColorView g_slider = v.findViewById(R.id.color_green);
        ColorView b_slider = v.findViewById(R.id.color_blue);
        MaterialButton save = v.findViewById(R.id.button_no);
        MaterialButton cancel = v.findViewById(R.id.button_Yes);

        tv_title.setText(title);

        // One-element arrays hold the channels so the slider lambdas below can change them;
        // captured plain local ints would have to be effectively final.
        int[] r = new int[1];
        int[] g = new int[1];
        int[] b = new int[1];
        int initialColor;
        // -999 means no previous color, fall back to the theme's primary color
        if (old_color == -999) {
            initialColor = Utils.getAttrColor(context,androidx.appcompat.R.attr.colorPrimary);
        } else initialColor =  old_color;
        // Alpha is dropped here, since the preview and hex text are built from these three
        // channels alone.
        r[0] = Color.red(initialColor);
        g[0] = Color.green(initialColor);
        b[0] = Color.blue(initialColor);
        old_imageView.setImageTintList(ColorStateList.valueOf(initialColor));

        imageView.setImageTintList(ColorStateList.valueOf(initialColor));
        r_slider.setProgress(r[0]);
        g_slider.setProgress(g[0]);
        b_slider.setProgress(b[0]);

        // The hex text holds six digits with no '#'; Save adds the prefix before parsing.
        textView.setText(getHexString(r[0], g[0], b[0]));

        // Each slider listener stores its channel, refreshes its own value label, then rebuilds
        // the preview tint and hex text from all three stored channels; the float value is
        // truncated to int.
        r_slider.setOnSliderListener((slider, value, fromUser) -> {
            r[0] = (int) value;
            r_slider.setValueText((int) value);
            imageView.setImageTintList(ColorStateList.valueOf(Color.rgb(r[0], g[0], b[0])));
            textView.setText(getHexString(r[0], g[0], b[0]));
        });
        g_slider.setOnSliderListener((slider, value, fromUser) -> {
            g[0] = (int) value;
            g_slider.setValueText((int) value);
            imageView.setImageTintList(ColorStateList.valueOf(Color.rgb(r[0], g[0], b[0])));
            textView.setText(getHexString(r[0], g[0], b[0]));
        });
        b_slider.setOnSliderListener((slider, value, fromUser) -> {
            b[0] = (int) value;
            b_slider.setValueText((int) value);
            imageView.setImageTintList(ColorStateList.valueOf(Color.rgb(r[0], g[0], b[0])));
            textView.setText(getHexString(r[0], g[0], b[0]));
        });


        cancel.setOnClickListener(v1 -> {
            alertDialog.dismiss();
        });
        // Text in the hex field takes precedence over the sliders. If it does not parse as a
        // color, for example "GG0000", the slider channels are used instead. A null text sends
        // nothing, but the dialog still closes.
        save.setOnClickListener(v1 -> {
            try {
                if (textView.getText() != null) {
                    onColor.OnColorSelected(Color.parseColor("#" + textView.getText().toString()));
                }
            } catch (Exception ignored) {
                onColor.OnColorSelected(Color.parseColor("#" + getHexString(r[0], g[0], b[0])));
            }
            alertDialog.dismiss();
        });
    }

    /**
     * Formats each channel as two uppercase hex digits; for example, (255, 128, 0) gives "FF8000".
     * Channels are expected in 0–255, since 256 would give the three digits "100" and lengthen the
     * string.
     */
    public static String getHexString(int r, int g, int b) {
        return String.format("%02x", r).toUpperCase() +
                String.format("%02x", g).toUpperCase() +
                String.format("%02x", b).toUpperCase();
    }

    /**
     * Receives the link from customEngineDialog once it passed the non-empty and "%s" checks.
     */
    public interface OnDialogSubmit {
        void onSubmit(String submit);
    }

    /**
     * Receives the picked color as the ARGB int produced by Color.parseColor.
     */
    public interface onColor {
        void OnColorSelected(int color);
    }
}
