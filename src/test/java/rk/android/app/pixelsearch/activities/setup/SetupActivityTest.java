package rk.android.app.pixelsearch.activities.setup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowEnvironment;

import rk.android.app.pixelsearch.manager.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    static final String ALL_FILES_ACCESS = "android:manage_external_storage";

    @Test
    public void allFilesAccessGrantedOnTheSystemPageTurnsSearchOnOnce() {
        // Environment.isExternalStorageManager reads the first external dir and the app's uid.
        ShadowEnvironment.addExternalDir("external");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        ShadowAppOpsManager appOps = shadowOf(app.getSystemService(AppOpsManager.class));
        appOps.setMode(ALL_FILES_ACCESS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        ActivityController<SetupActivity> controller = Robolectric.buildActivity(SetupActivity.class).setup();
        PreferenceManager preferenceManager = new PreferenceManager(app);

        controller.get().binding.searchFiles.performClick();
        assertFalse(preferenceManager.isSearchFiles());
        appOps.setMode(ALL_FILES_ACCESS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        controller.pause().resume();
        assertTrue(preferenceManager.isSearchFiles());

        controller.get().binding.searchFiles.performClick();
        controller.pause().resume();
        assertFalse(preferenceManager.isSearchFiles());
    }
}
