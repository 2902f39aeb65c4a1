package rk.android.app.pixelsearch.host;

import android.app.WallpaperManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's wallpaper service (the host's part, not the app's). Robolectric
 * 4.18.1's own wallpaper shadow names an SDK 36 class and cannot load on SDK 35, so this one
 * takes its place: the device's wallpaper is a plain dark-blue colour.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {

    @Implementation
    protected Drawable getDrawable() {
        return new ColorDrawable(Color.rgb(20, 40, 90));
    }
}
