/*
 * Resolves icons for apps, contacts, shortcuts and files into platform Icon, IconCompat, Drawable
 * or encoded-string form. App icons follow the icon pack stored in PreferenceManager. Unless that
 * preference equals "icon.pack.default", IconPackHelper is asked first, then the app's own
 * resources are tried, and a placeholder or launcher icon is the last resort. Rasterising, layer
 * masking, safe-zone scaling and string encoding are handed to ImageUtils, and theme colours come
 * from Utils.getAttrColor. Every method is static and the class has no fields, so calls share no
 * state and may come in any order.
 */
package rk.android.app.pixelsearch.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.UserHandle;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.io.IOException;
import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.database.app.App;
import rk.android.app.pixelsearch.database.contact.Contact2;
import rk.android.app.pixelsearch.database.file.File;
import rk.android.app.pixelsearch.database.shortcuts.Shortcut;
import rk.android.app.pixelsearch.helper.icon.IconPackHelper;
import rk.android.app.pixelsearch.manager.PreferenceManager;

public class IconUtils {

    /**
     * Returns a resource-backed Icon rather than a bitmap, so the drawable is only loaded later
     * from the target package's resources. With the default pack the app's manifest icon is used
     * directly; otherwise the pack's icon wins whenever IconPackHelper finds one. If the
     * default-pack lookup throws, nothing is returned here and control drops to the fallback
     * below, which looks the package up again.
     */
    public static Icon getIcon(PackageManager packageManager, PreferenceManager preferenceManager, String packageName) {
        String iconPackPackage = preferenceManager.getIconPack();
        if ("icon.pack.default".equals(iconPackPackage)) {
            try {
                ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
                return Icon.createWithResource(packageName, appInfo.icon);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        } else {
            Icon iconPackIcon = IconPackHelper.loadIcon(packageManager, iconPackPackage, packageName);
            if (iconPackIcon != null) {
                return iconPackIcon;
            }
        }

        // Fallback icon
        try {
            // Reached when the pack has no icon for this package or the first lookup failed. If
            // the package is missing here as well, this app's placeholder drawable is returned, so
            // the method never returns null.
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            return Icon.createWithResource(packageName, appInfo.icon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return Icon.createWithResource("rk.android.app.pixelsearch", R.drawable._placeholder);
        }
    }

    /**
     * Builds a bitmap Icon for an App row by trying three sources in turn. First the icon pack,
     * unless it is the default; then the launcher activity icon for the app's user profile; then
     * the drawable whose id is app.icon, read through the app's own package context. The drawable
     * found is badged for its user and rasterised. The placeholder resource is returned only when
     * all three sources give nothing.
     */
    public static Icon getIcon(Context context, PreferenceManager preferenceManager, App app) {
        String iconPackPackage = preferenceManager.getIconPack();
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        Drawable drawableIcon = null;

        if (!"icon.pack.default".equals(iconPackPackage)) {
            Icon iconPackIcon = IconPackHelper.loadIcon(context, iconPackPackage, app);
            if (iconPackIcon != null) {
                drawableIcon = iconPackIcon.loadDrawable(context);
            }
        }

        if (drawableIcon == null && launcherApps != null) {
            // The user comes from app.uid, so an app in a work or secondary profile is queried in
            // its own user rather than the caller's.
            UserHandle userHandle = UserHandle.getUserHandleForUid(app.uid);
            List<LauncherActivityInfo> activities = launcherApps.getActivityList(app.packageName, userHandle);
            if (activities != null && !activities.isEmpty()) {
                // Passing density 0 requests the default density. When an app has several launcher
                // activities, the first one in the list is used.
                drawableIcon = activities.get(0).getIcon(0);
            }
        }

        if (drawableIcon == null) {
            try {
                // A package context is needed because app.icon is a resource id inside that app's
                // resources, not this one's.
                Context appContext = context.createPackageContext(app.packageName, 0);
                drawableIcon = ContextCompat.getDrawable(appContext, app.icon);
            } catch (PackageManager.NameNotFoundException | Resources.NotFoundException ignored) {
            }
        }

        if (drawableIcon != null) {
            UserHandle userHandle = UserHandle.getUserHandleForUid(app.uid);
            // Badging runs on every source, including icon-pack icons, so a work-profile app keeps
            // its profile badge even when it is themed.
            drawableIcon = context.getPackageManager().getUserBadgedIcon(drawableIcon, userHandle);
        }

        if (drawableIcon != null) {
            // The badged drawable has no resource id of its own, so it is frozen into a bitmap
            // here.
            return Icon.createWithBitmap(ImageUtils.drawableToBitmap(drawableIcon));
        }
        return Icon.createWithResource("rk.android.app.pixelsearch", R.drawable._placeholder);
    }

    /**
     * This overload reads the preferences itself and handles an unknown package differently from
     * the others. Instead of the placeholder, it returns the com.android.vending icon through a
     * recursive call when Utils reports that package as installed. Otherwise it returns this app's
     * launcher icon.
     */
    public static Icon getIcon(Context context, String packageName) {
        PreferenceManager preferenceManager = new PreferenceManager(context);
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            String iconPackPackage = preferenceManager.getIconPack();
            if ("icon.pack.default".equals(iconPackPackage)) {
                return Icon.createWithResource(packageName, appInfo.icon);
            }

            Icon iconPackIcon = IconPackHelper.loadIcon(context.getPackageManager(), iconPackPackage, packageName);
            if (iconPackIcon != null) return iconPackIcon;
            return Icon.createWithResource(packageName, appInfo.icon);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        // Fallback icons
        if (Utils.isPackageInstalled(context, "com.android.vending")) {
            return getIcon(context, "com.android.vending");
        } else {
            return Icon.createWithResource(context, R.mipmap.ic_launcher);
        }
    }

    /**
     * Converts the icon from the PackageManager overload into an IconCompat. An adaptive icon is
     * split into its foreground and background, each layer is rasterised, and
     * ImageUtils.getAdaptiveSquareIcon recombines them. The result is wrapped as an adaptive
     * bitmap. Any other drawable becomes a plain bitmap. If that yields no bitmap, this app's
     * launcher icon is used, and null is returned only if that fails too.
     */
    public static IconCompat getIconCompat(Context context, String packageName) {
        PreferenceManager preferenceManager = new PreferenceManager(context);
        Drawable drawable = getIcon(context.getPackageManager(), preferenceManager, packageName).loadDrawable(context);

        if (drawable instanceof AdaptiveIconDrawable) {
            AdaptiveIconDrawable adaptiveDrawable = (AdaptiveIconDrawable) drawable;
            Drawable foregroundDrawable = adaptiveDrawable.getForeground();
            Drawable backgroundDrawable = adaptiveDrawable.getBackground();
            Bitmap foregroundBitmap = ImageUtils.drawableToBitmap(foregroundDrawable);
            Bitmap backgroundBitmap = ImageUtils.drawableToBitmap(backgroundDrawable);

            Bitmap masked = ImageUtils.getAdaptiveSquareIcon(
                    new BitmapDrawable(context.getResources(), foregroundBitmap),
                    new BitmapDrawable(context.getResources(), backgroundBitmap)
            );
            return IconCompat.createWithAdaptiveBitmap(masked);
        } else {
            Bitmap bitmap = ImageUtils.drawableToBitmap(drawable);
            if (bitmap != null) return IconCompat.createWithBitmap(bitmap);
            bitmap = ImageUtils.drawableToBitmap(ResourcesCompat.getDrawable(context.getResources(), R.mipmap.ic_launcher, context.getTheme()));
            return bitmap != null ? IconCompat.createWithBitmap(bitmap) : null;
        }
    }

    /**
     * A contact with a photo uri gets that image; any other contact gets a text icon drawn from
     * phonebook_label. Both are wrapped as adaptive bitmaps, so the system mask trims their outer
     * edge. A failed photo read is rethrown as an unchecked RuntimeException rather than falling
     * back to the text icon.
     */
    public static IconCompat getIconCompat(Context context, Contact2 contact) {
        try {
            if (contact.uri != null) {
                return IconCompat.createWithAdaptiveBitmap(MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(contact.uri)));
            } else {
                return IconCompat.createWithAdaptiveBitmap(ImageUtils.adaptiveTextIcon(context, contact.phonebook_label));
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static IconCompat getIconCompat(Context context, Shortcut shortcut) {
        // An icon of -1 marks a shortcut with no resource id. Its picture is then kept as the
        // string iconStr, which ImageUtils.convertStringToBitmap decodes.
        if (shortcut.icon != -1) {
            Icon icon = Icon.createWithResource(shortcut.packageName, shortcut.icon);
            return IconCompat.createWithBitmap(ImageUtils.drawableToBitmap(icon.loadDrawable(context)));
        }
        return IconCompat.createWithAdaptiveBitmap(ImageUtils.convertStringToBitmap(shortcut.iconStr));
    }

    /**
     * A file gets a MediaStore thumbnail only when the thumbnail preference is on and the file is
     * a media file. In every other case, and whenever MediaStore returns no thumbnail, the file's
     * type icon is tinted onto a circle by createAdaptiveIcon. file.id is used as the MediaStore
     * row id for the lookup.
     */
    public static IconCompat getIconCompat(Context context, File file, ContentResolver contentResolver) {
        PreferenceManager preferenceManager = new PreferenceManager(context);
        boolean notMediaFile = !file.isMediaFile();

        // Either condition on its own selects the type icon. Both operands are evaluated, because
        // the single-bar operator does not short-circuit.
        if (!preferenceManager.isFileThumbnail() | notMediaFile) {
            return createAdaptiveIcon(context, file.icon, R.drawable._background_circle);
        } else {
            if (file.mime.contains("image/")) {
                Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, file.id, MediaStore.Images.Thumbnails.MINI_KIND, null);
                // With no thumbnail, the type icon is used.
                return bitmap != null ? IconCompat.createWithAdaptiveBitmap(bitmap) : createAdaptiveIcon(context, file.icon, R.drawable._background_circle);
            } else {
                // Any media mime type that does not contain image/ is looked up as a video
                // thumbnail.
                Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, file.id, MediaStore.Video.Thumbnails.MINI_KIND, null);
                return bitmap != null ? IconCompat.createWithAdaptiveBitmap(bitmap) : createAdaptiveIcon(context, file.icon, R.drawable._background_circle);
            }
        }
    }

    /**
     * Priority order: explicit bitmap, then the resource from the other app, then this app's round
     * launcher icon. Returns null when the resource's package is not installed or holds no such
     * drawable.
     */
    public static String customIcon(Context context, Bitmap iconBitmap, Intent.ShortcutIconResource shortcutIconResource) {
        if (iconBitmap != null) return ImageUtils.convertBitmapToString(iconBitmap);
        if (shortcutIconResource != null) {
            try {
                Resources resources = context.getPackageManager().getResourcesForApplication(shortcutIconResource.packageName);
                // The name is resolved as a drawable in the other package. An unknown name gives
                // id 0; getDrawable then throws Resources.NotFoundException, and the method
                // returns null.
                int iconResourceId = resources.getIdentifier(shortcutIconResource.resourceName, "drawable", shortcutIconResource.packageName);
                Drawable drawable = ResourcesCompat.getDrawable(resources, iconResourceId, context.getTheme());
                return ImageUtils.convertDrawableToString(context, drawable);
            } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }
        Drawable iconResource = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.ic_launcher_round, context.getTheme());
        return ImageUtils.convertDrawableToString(context, iconResource);
    }

    /**
     * Follows the same priority as customIcon, but a bad resource does not end in null. The
     * resource name is resolved as a fully qualified "package:type/entry" name, because both the
     * type and the package are passed as null. An id of 0, a null drawable or a lookup exception
     * all fall through to this app's round launcher icon.
     */
    public static String getIconString(Context context, Bitmap iconBitmap, Intent.ShortcutIconResource shortcutIconResource) {
        if (iconBitmap != null) return ImageUtils.convertBitmapToString(iconBitmap);
        if (shortcutIconResource != null) {
            try {
                Resources resources = context.getPackageManager().getResourcesForApplication(shortcutIconResource.packageName);
                int iconResourceId = resources.getIdentifier(shortcutIconResource.resourceName, null, null);
                if (iconResourceId != 0) {
                    Drawable drawable = ResourcesCompat.getDrawable(resources, iconResourceId, null);
                    if (drawable != null) return ImageUtils.convertDrawableToString(context, drawable);
                }
            } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return ImageUtils.convertDrawableToString(context, ResourcesCompat.getDrawable(context.getResources(), R.mipmap.ic_launcher_round, context.getTheme()));
    }

    /**
     * Draws a foreground resource centred over a background resource on a square bitmap 108 dp
     * wide, the full adaptive-icon canvas. The square is then wrapped as an adaptive bitmap.
     */
    public static IconCompat createAdaptiveIcon(Context context, int foregroundResId, int backgroundResId) {
        Drawable foreground = ContextCompat.getDrawable(context, foregroundResId);
        Drawable background = ContextCompat.getDrawable(context, backgroundResId);

        // Background
        Drawable wrappedBackground = DrawableCompat.wrap(background);
        // The background is tinted with the theme's colorSurfaceVariant and the foreground with
        // colorPrimary, so the icon follows the current theme.
        DrawableCompat.setTint(wrappedBackground, Utils.getAttrColor(context, R.attr.colorSurfaceVariant));

        // Foreground
        Drawable wrappedForeground = DrawableCompat.wrap(foreground);
        DrawableCompat.setTint(wrappedForeground, Utils.getAttrColor(context, R.attr.colorPrimary));

        int size = (int) (108 * context.getResources().getDisplayMetrics().density); // Convert to pixels
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Set bounds for background and foreground and draw them
        wrappedBackground.setBounds(0, 0, size, size);
        wrappedBackground.draw(canvas);

        // The foreground fills the middle third. At density 2.0 the size is 216 px and the offset
        // is 72, so the foreground is drawn from 72 to 144 on both axes.
        int offset = (int) (size / 3f);
        wrappedForeground.setBounds(offset, offset, size - offset, size - offset);
        wrappedForeground.draw(canvas);

        return IconCompat.createWithAdaptiveBitmap(bitmap);
    }

    /**
     * An adaptive drawable is returned unchanged. Any other drawable is placed in a layer inset 18
     * dp on every side, over a colorSurface background. On a 108 dp adaptive canvas this leaves a
     * 72 dp centre, the region the system mask keeps.
     */
    public static Drawable getAdaptiveDrawable(Context context, Icon icon) {
        Drawable drawable = icon.loadDrawable(context);
        if (drawable instanceof AdaptiveIconDrawable) return drawable;
        int backgroundColor = Utils.getAttrColor(context, R.attr.colorSurface);

        int inset = (int) (18f * context.getResources().getDisplayMetrics().density);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable});
        layerDrawable.setLayerInset(0, inset, inset, inset, inset);
        return new AdaptiveIconDrawable(new ColorDrawable(backgroundColor), layerDrawable);
    }

    /**
     * Does the same for a raw bitmap. ImageUtils.createScaledBitmapWithSafeZone prepares the
     * foreground bitmap, and a solid colorSurface fills the background.
     */
    public static Drawable getAdaptiveIconDrawable(Context context, Bitmap scaledBitmap) {
        scaledBitmap = ImageUtils.createScaledBitmapWithSafeZone(scaledBitmap);

        // Create a BitmapDrawable
        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), scaledBitmap);

        // Create an AdaptiveIconDrawable with the surface color as background and the scaled icon in the foreground
        int backgroundColor = Utils.getAttrColor(context, R.attr.colorSurface);
        Drawable backgroundDrawable = new ColorDrawable(backgroundColor);

        return new AdaptiveIconDrawable(backgroundDrawable, bitmapDrawable);
    }
}
