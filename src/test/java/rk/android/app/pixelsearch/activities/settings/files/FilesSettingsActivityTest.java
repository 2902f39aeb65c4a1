/*
 * Robolectric tests of the files settings screen, each run after the @Before step registers
 * storage through the host Device helper. They check that the thumbnail and hidden files switches
 * and the count slider are stored and shown. They also check that a denied storage result shows a
 * toast and opens the app's system settings page. Finally, they check that all files access
 * granted on the system page turns file search on when the activity resumes, but only once, so a
 * later switch-off survives the next resume.
 */
package rk.android.app.pixelsearch.activities.settings.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rk.android.app.pixelsearch.host.Device.addStorage;
import static rk.android.app.pixelsearch.host.Device.setAllFilesAccess;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.pm.PackageManager;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.manager.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class FilesSettingsActivityTest {

    /**
     * Registers storage on the shared application before each test, ahead of any activity setup.
     */
    @Before
    public void registerStorage() {
        addStorage(RuntimeEnvironment.getApplication());
    }

    @Test
    public void switchesAndCountAreStored() {
        FilesSettingsActivity activity = Robolectric.buildActivity(FilesSettingsActivity.class).setup().get();
        PreferenceManager preferenceManager = new PreferenceManager(activity);
        // The starting values are captured so each click can be checked as an inversion, whatever
        // the defaults are.
        boolean thumbnail = preferenceManager.isFileThumbnail();
        boolean hidden = preferenceManager.includeHiddenFiles();

        activity.binding.thumbnail.performClick();
        activity.binding.hiddenFiles.performClick();
        // The slider change is expected to update both the stored count and the label, checked
        // below as 3 and "3".
        activity.binding.maxCount.slider.setValue(3);

        assertEquals(!thumbnail, preferenceManager.isFileThumbnail());
        assertEquals(!hidden, preferenceManager.includeHiddenFiles());
        assertEquals(3, preferenceManager.getFileCount());
        assertEquals("3", activity.binding.maxCount.text.getText().toString());
    }

    @Test
    public void storageDeniedShowsTheFilesMessageAndOpensAppSettings() {
        FilesSettingsActivity activity = Robolectric.buildActivity(FilesSettingsActivity.class).setup().get();

        // The result is delivered with no earlier request from the test, so this checks how the
        // callback handles a denial on its own.
        activity.onRequestPermissionsResult(102, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(activity.getString(R.string.setup_files_permission_denied), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes the started intent from the shadow's queue, so this reads
        // the one launched by the denial handling.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void allFilesAccessGrantedOnTheSystemPageTurnsSearchOnOnce() {
        // All files access starts as ignored, so the switch click has to open the system page
        // instead of turning search on.
        setAllFilesAccess(RuntimeEnvironment.getApplication(), AppOpsManager.MODE_IGNORED);
        ActivityController<FilesSettingsActivity> controller = Robolectric.buildActivity(FilesSettingsActivity.class).setup();
        FilesSettingsActivity activity = controller.get();
        PreferenceManager preferenceManager = new PreferenceManager(activity);

        activity.binding.files.performClick();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        // Access is allowed only after the system page was opened, as a user granting it there
        // would; the pause and resume below is what the activity is expected to react to.
        setAllFilesAccess(activity, AppOpsManager.MODE_ALLOWED);
        // The resume is expected to notice the new grant and both store file search as on and
        // check the switch.
        controller.pause().resume();
        assertTrue(preferenceManager.isSearchFiles());
        assertTrue(activity.binding.files.toggle.isChecked());

        // Turned off later, search stays off after the next return to the screen.
        activity.binding.files.performClick();
        // Access is still allowed at this resume, so search staying off shows that the grant is
        // acted on only for the return from the system page.
        controller.pause().resume();
        assertFalse(preferenceManager.isSearchFiles());
    }
}
