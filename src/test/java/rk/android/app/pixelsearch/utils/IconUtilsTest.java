/*
 * Robolectric test that asks the icon utilities for icons they cannot really load and checks that
 * each request falls back instead of failing. An app whose package is not installed in the test
 * environment comes back as the placeholder resource, and an image file still yields an icon.
 */
package rk.android.app.pixelsearch.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.drawable.Icon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.database.app.App;
import rk.android.app.pixelsearch.database.file.File;
import rk.android.app.pixelsearch.manager.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class IconUtilsTest {

    @Test
    public void iconsThatCannotBeFoundFallBackToPlaceholders() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager preferenceManager = new PreferenceManager(app);

        // An app that is gone by the time its icon loads gets the placeholder.
        Icon icon = AppIconUtils.getIcon(app, preferenceManager, new App(10999, "com.example.gone", "Gone", 0));
        // Icon.getResId only works on resource-type icons, so this line also fails if anything
        // other than a drawable resource comes back.
        assertEquals(R.drawable._placeholder, icon.getResId());

        // A photo with no thumbnail gets its type icon.
        preferenceManager.setFileThumbnail(true);
        File photo = new File(7, "beach.jpg", "image/jpeg", 1, "/storage/emulated/0/DCIM/beach.jpg");
        assertNotNull(IconUtils.getIconCompat(app, photo, app.getContentResolver()));
    }
}
