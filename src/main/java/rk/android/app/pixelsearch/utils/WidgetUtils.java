/*
 * Builds and refreshes the home-screen search widget. updateWidget fills a RemoteViews from
 * widget_search and wires each button to a PendingIntent from the getter methods below. It then
 * applies icon, theme color, transparency, shape and width-based visibility from PreferenceManager
 * before pushing the result with updateAppWidget. refreshWidget broadcasts an update for every
 * SearchWidget id, and addWidgetToHome asks the launcher to pin a new one. Every PendingIntent is
 * immutable and uses request code 0.
 */
package rk.android.app.pixelsearch.utils;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.graphics.ColorUtils;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.SearchWidget;
import rk.android.app.pixelsearch.activities.HomeActivity;
import rk.android.app.pixelsearch.manager.PreferenceManager;

public class WidgetUtils {

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_search);
        PreferenceManager preferenceManager = new PreferenceManager(context);

        // Get widget dimensions
        Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
        // The width in dp is read from the widget options. If it is absent it reads as 0, which
        // hides all three optional icons further down.
        int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);


        // Open the app
        PendingIntent pendingOpenIntent = PendingIntent.getActivity(
                context,
                0,
                new Intent(context, HomeActivity.class).putExtra("launch.from.widget", true),
                PendingIntent.FLAG_IMMUTABLE
        );
        // A click anywhere on the background opens HomeActivity with the launch.from.widget flag.
        if (pendingOpenIntent != null) views.setOnClickPendingIntent(R.id.rl_back, pendingOpenIntent);

        // search engine
        PendingIntent pendingGIntent = getPackageIntent(
                context,
                preferenceManager.getSearchEngine()
        );
        // getPackageIntent returns null only when an installed engine has no launch intent; the
        // icon is then left without a click action.
        if (pendingGIntent != null) views.setOnClickPendingIntent(R.id.icon_google, pendingGIntent);

        // voice search
        views.setOnClickPendingIntent(R.id.icon_option1, getVoiceCommand(context, Intent.ACTION_VOICE_ASSIST));

        // lens search
        views.setOnClickPendingIntent(R.id.icon_option2, getLensCommand(context));

        // command search
        views.setOnClickPendingIntent(R.id.icon_option3, getVoiceCommand(context, Intent.ACTION_VOICE_COMMAND));

        // music search
        views.setOnClickPendingIntent(R.id.icon_shortcut, getMusicSearchCommand(context));


        String widgetTheme = preferenceManager.getWidgetTheme();
        final int widgetColor;
        String selectedPackage = preferenceManager.getSearchEngine();
        // set icons
        if (selectedPackage.equals("com.google.android.googlequicksearchbox") || preferenceManager.isGIconAlways()) {
            if (widgetTheme.equals("widget.theme.device")) {
                views.setImageViewResource(R.id.icon_google, R.drawable.ic_google);
            } else {
                views.setImageViewResource(R.id.icon_google, R.drawable.ic_google_icon_new);
            }
        } else {
            views.setIcon(R.id.icon_google, "setImageIcon", IconUtils.getIcon(context, selectedPackage));
        }


        if (preferenceManager.isSeasonalTheme()) {
            views.setImageViewResource(R.id.icon_theme1, SeasonUtils.getSelectedThemeImage(context, 1));
            views.setViewVisibility(R.id.icon_theme1, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.icon_theme1, View.GONE);
        }

        // set style to widget
        switch (widgetTheme) {
            // Each theme picks the tint for the background images and a widgetColor used below for
            // icon contrast. The key "widget.theme.device" has no case of its own and falls into
            // default.
            case "widget.theme.system":
                // A fully transparent filter color leaves the image untinted.
                views.setInt(R.id.image_back, "setColorFilter", Color.TRANSPARENT);
                views.setInt(R.id.image_back2, "setColorFilter", Color.TRANSPARENT);
                views.setInt(R.id.shortcut_background, "setColorFilter", Color.TRANSPARENT);
                views.setInt(R.id.icon_google, "setColorFilter", Color.TRANSPARENT);
                // widgetColor holds the attribute id itself, not a resolved color. In this branch
                // the option-icon color computed from it is replaced below by the night-mode rule.
                widgetColor = R.attr.colorSurface;

                break;
            case "widget.theme.light":
                views.setInt(R.id.image_back, "setColorFilter", Color.WHITE);
                views.setInt(R.id.image_back2, "setColorFilter", Color.WHITE);
                views.setInt(R.id.shortcut_background, "setColorFilter", Color.WHITE);
                views.setInt(R.id.icon_google, "setColorFilter", Color.TRANSPARENT);
                widgetColor = Color.WHITE;
                break;
            case "widget.theme.dark":
                views.setInt(R.id.image_back, "setColorFilter", Color.BLACK);
                views.setInt(R.id.image_back2, "setColorFilter", Color.BLACK);
                views.setInt(R.id.shortcut_background, "setColorFilter", Color.BLACK);
                views.setInt(R.id.icon_google, "setColorFilter", Color.TRANSPARENT);
                widgetColor = Color.BLACK;
                break;
            case "widget.theme.custom":
                widgetColor = preferenceManager.getWidgetColor();
                views.setInt(R.id.image_back, "setColorFilter", widgetColor);
                views.setInt(R.id.image_back2, "setColorFilter", widgetColor);
                views.setInt(R.id.shortcut_background, "setColorFilter", widgetColor);
                if (selectedPackage.equals("com.google.android.googlequicksearchbox")) {
                    // For the search-app icon on a custom color, a dark background (luminance
                    // under 0.5) gets a white tint and a light one gets black.
                    views.setInt(R.id.icon_google, "setColorFilter", ColorUtils.calculateLuminance(widgetColor) < 0.5 ? Color.WHITE : Color.BLACK);
                } else {
                    views.setInt(R.id.icon_google, "setColorFilter", Color.TRANSPARENT);
                }
                break;
            default:
                views.setInt(R.id.image_back, "setColorFilter", Color.TRANSPARENT);
                views.setInt(R.id.image_back2, "setColorFilter", Color.TRANSPARENT);
                views.setInt(R.id.shortcut_background, "setColorFilter", Color.TRANSPARENT);
                views.setInt(R.id.icon_google, "setColorFilter", Color.TRANSPARENT);
                widgetColor = R.attr.colorSurface;
                break;
        }
        // Contrast rule: Color.WHITE (luminance 1.0) yields BLACK icons, and Color.BLACK
        // (luminance 0) yields WHITE icons.
        int color = ColorUtils.calculateLuminance(widgetColor) < 0.5 ? Color.WHITE : Color.BLACK;
        int nightModeFlags =
                context.getResources().getConfiguration().uiMode &
                        android.content.res.Configuration.UI_MODE_NIGHT_MASK;

        // The system and device themes ignore the luminance result and pick by night mode instead:
        // white or dark gray for system, and the dark or light primary color for device.
        if (widgetTheme.equals("widget.theme.system")) {
            if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                color = Color.WHITE;
            } else {
                color = Color.DKGRAY;
            }
        }
        if (widgetTheme.equals("widget.theme.device")) {
            if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                color = context.getResources().getColor(R.color.md_theme_dark_primary, context.getTheme());
            } else {
                color = context.getResources().getColor(R.color.md_theme_light_primary, context.getTheme());
            }
        }
        views.setInt(R.id.icon_option1, "setColorFilter", color);
        views.setInt(R.id.icon_option2, "setColorFilter", color);
        views.setInt(R.id.icon_option3, "setColorFilter", color);
        views.setInt(R.id.icon_shortcut, "setColorFilter", color);

        // Alpha is applied only on Android 12 and up. For a transparency of 30, per is 70, so
        // image_back gets 0.7 while image_back2 and shortcut_background get 70/70 = 1.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            float per = 100f - preferenceManager.getWidgetTransparency();
            views.setFloat(R.id.image_back, "setAlpha", per / 100f);
            views.setFloat(R.id.image_back2, "setAlpha", per / 70f);
            views.setFloat(R.id.shortcut_background, "setAlpha", per / 70f);
        }

        // set shape
        if (preferenceManager.isWidgetNewDesign()) {
            views.setViewVisibility(R.id.image_back, View.VISIBLE);
            views.setViewVisibility(R.id.icon_shortcut, View.VISIBLE);
            views.setViewVisibility(R.id.shortcut_background, View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                views.setViewLayoutMargin(R.id.image_back2, RemoteViews.MARGIN_TOP, 6, TypedValue.COMPLEX_UNIT_DIP);
                views.setViewLayoutMargin(R.id.image_back2, RemoteViews.MARGIN_BOTTOM, 6, TypedValue.COMPLEX_UNIT_DIP);
            }
        } else {
            views.setViewVisibility(R.id.image_back, View.GONE);
            views.setViewVisibility(R.id.icon_shortcut, View.GONE);
            views.setViewVisibility(R.id.shortcut_background, View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                views.setViewLayoutMargin(R.id.image_back2, RemoteViews.MARGIN_TOP, 4, TypedValue.COMPLEX_UNIT_DIP);
                views.setViewLayoutMargin(R.id.image_back2, RemoteViews.MARGIN_BOTTOM, 4, TypedValue.COMPLEX_UNIT_DIP);
            }
        }

        // set visibility of icons
        if (preferenceManager.isWidgetShortcut1() && minWidth > 240) {
            views.setViewVisibility(R.id.icon_option1, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.icon_option1, View.GONE);
        }

        if (preferenceManager.isWidgetShortcut2() && minWidth > 166) {
            views.setViewVisibility(R.id.icon_option2, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.icon_option2, View.GONE);
        }

        if (preferenceManager.isWidgetShortcut3() && minWidth > 80) {
            views.setViewVisibility(R.id.icon_option3, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.icon_option3, View.GONE);
        }

        // Update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE with every current SearchWidget id directly to that receiver,
     * even when the id array is empty.
     */
    public static void refreshWidget(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, SearchWidget.class));
        Intent intent = new Intent(context, SearchWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(intent);
    }

    /**
     * Does nothing when the launcher cannot pin widgets. Otherwise the pin request carries an
     * immutable broadcast with the action "action.widget.callback" for the success callback.
     */
    public static void addWidgetToHome(Context context) {
        ComponentName myProvider = new ComponentName(context, SearchWidget.class);
        AppWidgetManager mAppWidgetManager = context.getSystemService(AppWidgetManager.class);
        if (mAppWidgetManager.isRequestPinAppWidgetSupported()) {
            Intent pinnedWidgetCallbackIntent = new Intent("action.widget.callback");

            PendingIntent successCallback = PendingIntent.getBroadcast(context, 0, pinnedWidgetCallbackIntent, PendingIntent.FLAG_IMMUTABLE);
            mAppWidgetManager.requestPinAppWidget(myProvider, null, successCallback);
        }
    }

    /**
     * An installed package gets its launch intent, which may be null and then makes this return
     * null. A missing package gets a VIEW intent for its store details page instead.
     */
    public static PendingIntent getPackageIntent(Context context, String packageName) {
        Intent packageIntent;
        if (Utils.isPackageInstalled(context, packageName)) {
            PackageManager packageManager = context.getPackageManager();
            packageIntent = packageManager.getLaunchIntentForPackage(packageName);
        } else {
            packageIntent = new Intent(Intent.ACTION_VIEW);
            packageIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        if (packageIntent != null) {
            return PendingIntent.getActivity(
                    context,
                    0,
                    packageIntent,
                    PendingIntent.FLAG_IMMUTABLE);
        } else return null;
    }

    /**
     * The two voice buttons share request code 0 and stay distinct PendingIntents only because
     * their actions differ, since extras are not compared. The intent is bound to the hard-coded
     * search app only when that app is installed; otherwise any handler of the action may answer.
     */
    public static PendingIntent getVoiceCommand(Context context, String action) {
        Intent voiceIntent = new Intent(action);
        if (Utils.isPackageInstalled(context, "com.google.android.googlequicksearchbox"))
            voiceIntent.setPackage("com.google.android.googlequicksearchbox");
        return PendingIntent.getActivity(
                context,
                0,
                voiceIntent,
                PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Targets an explicit activity inside the hard-coded search-app package, with no check that
     * the package is installed.
     */
    public static PendingIntent getLensCommand(Context context) {
        return PendingIntent.getActivity(
                context,
                0,
                new Intent(Intent.ACTION_MAIN)
                        .setPackage("com.google.android.googlequicksearchbox")
                        .setClassName("com.google.android.googlequicksearchbox", "com.google.android.apps.lens.DirectLensYoutubeActivity"),
                PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Uses a custom action restricted to the hard-coded search-app package.
     */
    public static PendingIntent getMusicSearchCommand(Context context) {
        return PendingIntent.getActivity(
                context,
                0,
                new Intent("com.google.android.googlequicksearchbox.MUSIC_SEARCH").setPackage("com.google.android.googlequicksearchbox"),
                PendingIntent.FLAG_IMMUTABLE);
    }
}
