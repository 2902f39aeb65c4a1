/*
 * Resolves the icon to show for an installed app. It tries the selected icon pack first, then the
 * first launcher activity icon, then the package icon, and finally a bundled placeholder. A found
 * icon is badged for the app's user and converted to a bitmap-backed Icon. Each result is kept in
 * a process-wide LRU cache keyed by package, uid and icon pack, so repeated lookups skip the
 * package manager.
 */
package rk.android.app.pixelsearch.utils;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.UserHandle;

import androidx.collection.LruCache;

import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.database.app.App;
import rk.android.app.pixelsearch.helper.icon.IconPackHelper;
import rk.android.app.pixelsearch.manager.PreferenceManager;

public class AppIconUtils {

    private static final LruCache<String, Icon> sIconCache;

    static {
        // The cache budget is an eighth of the heap limit in kilobytes, and each entry counts a
        // flat 150. A 256 MB heap gives 262144 / 8 = 32768 units, room for 218 icons before the
        // least recently used one is evicted.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;
        sIconCache = new LruCache<String, Icon>(cacheSize) {
            @Override
            protected int sizeOf(String key, Icon icon) {
                return 150;
            }
        };
    }

    /**
     * Including the uid keeps the same package in different users apart. Including the icon pack
     * means that switching packs misses the cache instead of returning icons from the old pack.
     */
    private static String getCacheKey(App appModel, String iconPackPackageName) {
        return appModel.packageName + ":" + appModel.uid + ":" + iconPackPackageName;
    }

    public static Icon getIcon(Context context, PreferenceManager preferenceManager, App appModel) {
        String iconPackPackageName = preferenceManager.getIconPack();
        String cacheKey = getCacheKey(appModel, iconPackPackageName);
        Icon cachedIcon = sIconCache.get(cacheKey);
        if (cachedIcon != null) {
            return cachedIcon;
        }

        Drawable iconDrawable;
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);

        // 1. Check for icon pack
        iconDrawable = null;
        // icon.pack.default is the setting for no icon pack, and it skips the pack lookup.
        if (!"icon.pack.default".equals(iconPackPackageName)) {
            Icon iconPackIcon = IconPackHelper.loadIcon(context, iconPackPackageName, appModel);
            if (iconPackIcon != null) {
                iconDrawable = iconPackIcon.loadDrawable(context);
            }
        }

        // 2. If no icon from pack, use default logic
        if (iconDrawable == null) {
            // Without the launcher apps service, the drawable stays null and the placeholder is
            // used.
            if (launcherApps != null) {
                UserHandle user = UserHandle.getUserHandleForUid(appModel.uid);
                List<LauncherActivityInfo> activities = launcherApps.getActivityList(appModel.packageName, user);
                if (activities != null && !activities.isEmpty()) {
                    // Takes the first launchable activity's icon at density 0, the default
                    // density. A package with no launcher activity falls back to its application
                    // icon.
                    iconDrawable = activities.get(0).getIcon(0);
                } else {
                    try {
                        iconDrawable = context.getPackageManager().getApplicationIcon(appModel.packageName);
                    } catch (PackageManager.NameNotFoundException e) {
                        // An unknown package leaves the drawable null, so the placeholder is used.
                        e.printStackTrace();
                    }
                }
            }
        }

        // 3. Add the user badge
        if (iconDrawable != null) {
            UserHandle user = UserHandle.getUserHandleForUid(appModel.uid);
            // Badging adds the profile indicator for apps in a managed profile; for other users
            // the drawable comes back unchanged.
            iconDrawable = context.getPackageManager().getUserBadgedIcon(iconDrawable, user);
        }

        // 4. Convert to Icon
        Icon resultIcon;
        if (iconDrawable != null) {
            // Adaptive and other non-bitmap drawables are rasterised through ImageUtils, while a
            // BitmapDrawable reuses its own bitmap.
            if (iconDrawable instanceof AdaptiveIconDrawable) {
                resultIcon = Icon.createWithBitmap(ImageUtils.drawableToBitmap(iconDrawable));
            } else if (iconDrawable instanceof BitmapDrawable) {
                resultIcon = Icon.createWithBitmap(((BitmapDrawable) iconDrawable).getBitmap());
            } else {
                // Fallback for other drawable types
                resultIcon = Icon.createWithBitmap(ImageUtils.drawableToBitmap(iconDrawable));
            }
        } else {
            // Final fallback to placeholder
            resultIcon = Icon.createWithResource("rk.android.app.pixelsearch", R.drawable._placeholder);
        }

        // The placeholder is cached too, so a failed lookup is not retried until the entry is
        // evicted or the icon pack setting changes.
        sIconCache.put(cacheKey, resultIcon);
        return resultIcon;
    }
}
