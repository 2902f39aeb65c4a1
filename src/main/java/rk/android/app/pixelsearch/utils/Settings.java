/*
 * Returns the package name of the first activity that the package manager reports for the wireless
 * settings action.
 */
package rk.android.app.pixelsearch.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class Settings {
    public static String getApp(Context context) {
        Intent intentSettings = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS).addCategory(Intent.CATEGORY_DEFAULT);
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intentSettings, 0);
        return resolveInfoList.get(0).activityInfo.packageName;
    }
}
