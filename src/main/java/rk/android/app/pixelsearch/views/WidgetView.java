/*
 * Restyles the inflated search-widget layout from values stored in PreferenceManager, then asks
 * WidgetUtils to refresh the widget. Construction only inflates the layout and looks up the child
 * views; callers must call setValues afterwards to apply the settings. setValues runs
 * initShortcuts, then initTheme, then its own theme tinting, then setTransparency. Each of these
 * steps ends with updateWidget, so one setValues call triggers four refreshes.
 */
package rk.android.app.pixelsearch.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.graphics.ColorUtils;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.Utils;
import rk.android.app.pixelsearch.utils.WidgetUtils;

public class WidgetView extends RelativeLayout {

    /**
     * Kept for PreferenceManager, for inflation, for theme attribute lookups and for the widget
     * refresh.
     */
    Context context;

    ImageView
            iconGoogle,
            iconShortcut,
            iconShortcut1,
            iconShortcut2,
            iconShortcut3,
            imageBackground,
            imageBackground2,
            shortcutBackground;

    PreferenceManager preferenceManager;
    AttributeSet attrs;
    int styleAttr;

    public WidgetView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public WidgetView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.attrs = attributeSet;
        initView();
    }

    public WidgetView(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        this.context = context;
        this.attrs = attributeSet;
        this.styleAttr = style;
        initView();
    }

    /**
     * The inflate must come before the findViewById calls, because the children only exist once
     * widget_search is inflated into this layout.
     */
    private void initView(){
        preferenceManager = new PreferenceManager(context);

        inflate(context, R.layout.widget_search, this);

        iconGoogle = findViewById(R.id.icon_google);
        iconShortcut = findViewById(R.id.icon_shortcut);
        iconShortcut1 = findViewById(R.id.icon_option1);
        iconShortcut2 = findViewById(R.id.icon_option2);
        iconShortcut3 = findViewById(R.id.icon_option3);
        imageBackground = findViewById(R.id.image_back);
        imageBackground2 = findViewById(R.id.image_back2);
        shortcutBackground = findViewById(R.id.shortcut_background);

    }

    /**
     * Shortcut and design visibility are set first, then tints. The local color tracks the
     * effective background colour of each theme, so the shortcut tint below can be chosen by
     * contrast.
     */
    public void setValues(){
        initShortcuts();
        initTheme();

        String widgetTheme = preferenceManager.getWidgetTheme();
        int color = 0;

        // Google icon depends on the theme
        if(widgetTheme.equals("widget.theme.device")){
            iconGoogle.setImageResource(R.drawable.ic_google);
        }
        else{
            iconGoogle.setImageResource(R.drawable.ic_google_icon_new);
        }

        // The dark, light and custom themes tint all three backgrounds with one flat colour. The
        // default branch covers "widget.theme.device" and any unknown value; it clears every tint
        // so the drawables keep their own colours, and it takes colorSurface from the theme for
        // the contrast check.
        switch (widgetTheme){

            case "widget.theme.dark":
                color = Color.BLACK;
                imageBackground.setImageTintList(ColorStateList.valueOf(color));
                imageBackground2.setImageTintList(ColorStateList.valueOf(color));
                shortcutBackground.setImageTintList(ColorStateList.valueOf(color));
                iconGoogle.setImageTintList(null);
                break;
            case "widget.theme.light":
                color = Color.WHITE;
                imageBackground.setImageTintList(ColorStateList.valueOf(color));
                imageBackground2.setImageTintList(ColorStateList.valueOf(color));
                shortcutBackground.setImageTintList(ColorStateList.valueOf(color));
                iconGoogle.setImageTintList(null);
                break;
            case "widget.theme.custom":
                color = preferenceManager.getWidgetColor();
                imageBackground.setImageTintList(ColorStateList.valueOf(color));
                imageBackground2.setImageTintList(ColorStateList.valueOf(color));
                shortcutBackground.setImageTintList(ColorStateList.valueOf(color));
                // A dark custom colour gets a white Google icon, a light one gets black. For
                // example, 0xFF202020 has a luminance of about 0.014, so the icon is tinted white.
                if(ColorUtils.calculateLuminance(color) < 0.5){
                    iconGoogle.setImageTintList(ColorStateList.valueOf(Color.WHITE));
                }
                else{
                    iconGoogle.setImageTintList(ColorStateList.valueOf(Color.BLACK));
                }
                break;
            default:
                color = Utils.getAttrColor(context, R.attr.colorSurface);
                iconGoogle.setImageTintList(null);
                imageBackground.setImageTintList(null);
                imageBackground2.setImageTintList(null);
                shortcutBackground.setImageTintList(null);
                break;
        }

        // Shortcut Icon Tint
        ColorStateList colorStateList = null;
        // The same 0.5 luminance rule applies to the shortcut icons. Black (luminance 0) gives
        // white icons and white (luminance 1) gives black icons. The device theme then overrides
        // this with colorPrimary.
        if(ColorUtils.calculateLuminance(color) < 0.5){
            colorStateList = ColorStateList.valueOf(Color.WHITE);
        }
        else {
            colorStateList = ColorStateList.valueOf(Color.BLACK);
        }

        if(widgetTheme.equals("widget.theme.device")){
            colorStateList = ColorStateList.valueOf(Utils.getAttrColor(context, R.attr.colorPrimary));
        }

        iconShortcut1.setImageTintList(colorStateList);
        iconShortcut2.setImageTintList(colorStateList);
        iconShortcut3.setImageTintList(colorStateList);
        iconShortcut.setImageTintList(colorStateList);

        setTransparency();
        updateWidget();
    }

    /**
     * Each of the three optional shortcuts is toggled on its own. GONE, not INVISIBLE, so a hidden
     * shortcut also gives up its space in the row.
     */
    public void initShortcuts(){
        if(preferenceManager.isWidgetShortcut1()){
            iconShortcut1.setVisibility(View.VISIBLE);
        }
        else{
            iconShortcut1.setVisibility(View.GONE);
        }

        if(preferenceManager.isWidgetShortcut2()){
            iconShortcut2.setVisibility(View.VISIBLE);
        }
        else{
            iconShortcut2.setVisibility(View.GONE);
        }

        if(preferenceManager.isWidgetShortcut3()){
            iconShortcut3.setVisibility(View.VISIBLE);
        }
        else{
            iconShortcut3.setVisibility(View.GONE);
        }

        updateWidget();
    }

    /**
     * Stored transparency is turned into opacity: a transparency of 30 gives alpha 70, so the main
     * background gets 0.7 and both secondary backgrounds get 70/70 = 1.0. Dividing by 70 keeps the
     * secondary layers more opaque than the main one.
     */
    public void setTransparency(){
        int alpha = 100 - preferenceManager.getWidgetTransparency();

        imageBackground.setAlpha((float) alpha / 100);
        imageBackground2.setAlpha((float) alpha / 70);
        shortcutBackground.setAlpha((float) alpha / 70);

        updateWidget();
    }

    /**
     * The cast relies on imageBackground2 sitting directly in a RelativeLayout. The new design
     * shows the extra background, the shortcut icon and its backing, and uses 6dp vertical
     * margins; the old design hides them and uses 4dp.
     */
    public void initTheme(){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageBackground2.getLayoutParams();

        if(preferenceManager.isWidgetNewDesign()){
            imageBackground.setVisibility(View.VISIBLE);
            iconShortcut.setVisibility(View.VISIBLE);
            shortcutBackground.setVisibility(View.VISIBLE);

            // Set New Margin
            int marginDP = Utils.getDP(context, 6);
            params.setMargins(0, marginDP, 0, marginDP);
        }
        else{
            imageBackground.setVisibility(View.GONE);
            iconShortcut.setVisibility(View.GONE);
            shortcutBackground.setVisibility(View.GONE);

            // Set New Margin
            int marginDP = Utils.getDP(context, 4);
            params.setMargins(0, marginDP, 0, marginDP);
        }

        // The params are assigned back so the changed margins are applied to the view.
        imageBackground2.setLayoutParams(params);

        updateWidget();
    }

    /**
     * Every public setter ends here, so any single change also updates the placed widget.
     */
    public void updateWidget(){
        WidgetUtils.refreshWidget(context);

    }

}
