package rk.android.app.pixelsearch.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.util.Date;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.manager.PreferenceManager;

public class Utils {

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (packageName == null) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns "" when the package is not installed.
     */
    public static String getNameFromPackageName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            return packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Returns null when the package is not installed.
     */
    public static Drawable getIconFromPackageName(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getAttrColor(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        if (typedValue.resourceId != 0) return ContextCompat.getColor(context, typedValue.resourceId);
        return typedValue.data;
    }

    public static int getDP(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Name of the night mode in use, as the theme dialog shows it.
     */
    public static String getTheme(Context context) {
        switch (AppCompatDelegate.getDefaultNightMode()) {
            case AppCompatDelegate.MODE_NIGHT_NO:
                return context.getString(R.string._theme_light);
            case AppCompatDelegate.MODE_NIGHT_YES:
                return context.getString(R.string._theme_dark);
            case AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY:
                return context.getString(R.string._theme_battery);
            default:
                return context.getString(R.string._theme_system);
        }
    }

    /**
     * Stores the night mode (read back with PreferenceManager.getNightMode at start), applies it,
     * and restarts the activity cls from context.
     */
    public static void setTheme(Context context, PreferenceManager preferenceManager, int nightMode, Class<?> cls) {
        preferenceManager.setNightMode(nightMode);
        AppCompatDelegate.setDefaultNightMode(nightMode);
        if (context instanceof Activity) {
            ((Activity) context).finish();
            context.startActivity(new Intent(context, cls));
        } else {
            context.startActivity(new Intent(context, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void openLink(Context context, String link) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a mail app with the app's name as the subject; the user enters the address.
     */
    public static void sendEmail(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null)
            clipboardManager.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), text));
    }

    /**
     * Day-level label, e.g. "12 Mar 2024": two times on the same day give the same string.
     */
    public static String getDate(long time) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(time));
    }

}
