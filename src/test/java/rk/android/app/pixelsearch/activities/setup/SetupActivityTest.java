/*
 * Robolectric test for the setup screen's files switch when all files access is needed. With
 * storage registered and access ignored, a click must not turn file search on. Once access is
 * allowed, a pause and resume turns it on. After the user turns it off again, the next resume
 * leaves it off.
 */
package rk.android.app.pixelsearch.activities.setup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static rk.android.app.pixelsearch.host.Device.addStorage;
import static rk.android.app.pixelsearch.host.Device.setAllFilesAccess;

import android.app.AppOpsManager;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rk.android.app.pixelsearch.manager.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    @Test
    public void allFilesAccessGrantedOnTheSystemPageTurnsSearchOnOnce() {
        Application app = RuntimeEnvironment.getApplication();
        addStorage(app);
        setAllFilesAccess(app, AppOpsManager.MODE_IGNORED);
        ActivityController<SetupActivity> controller = Robolectric.buildActivity(SetupActivity.class).setup();
        PreferenceManager preferenceManager = new PreferenceManager(app);

        controller.get().binding.searchFiles.performClick();
        // Without access, the click is expected to store nothing yet.
        assertFalse(preferenceManager.isSearchFiles());
        setAllFilesAccess(app, AppOpsManager.MODE_ALLOWED);
        // The resume with access now allowed is expected to turn file search on without another
        // click.
        controller.pause().resume();
        assertTrue(preferenceManager.isSearchFiles());

        controller.get().binding.searchFiles.performClick();
        // Access is still allowed at this second resume, so search staying off shows that the
        // grant is acted on only once.
        controller.pause().resume();
        assertFalse(preferenceManager.isSearchFiles());
    }
}
