/*
 * Robolectric test of the first launch flow. It registers a launchable notes activity, starts
 * HomeActivity, and expects it to finish and hand off to WelcomeActivity. It then drives the
 * welcome screen: allow starts the app sync and moves the status to contacts, and two skips pass
 * the contacts and files steps. After three seconds of main looper time, it expects contacts off,
 * first launch cleared and HomeActivity started again.
 */
package rk.android.app.pixelsearch.activities.setup.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rk.android.app.pixelsearch.host.Device.waitFor;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.HomeActivity;
import rk.android.app.pixelsearch.database.app.AppRepository;
import rk.android.app.pixelsearch.manager.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void firstLaunchSyncsAppsThroughSetupAndReturnsToSearch() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(notes);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        // The filter makes the notes activity match a main intent in the info category, which the
        // sync is expected to pick up, as the getApp check below shows.
        filter.addCategory(Intent.CATEGORY_INFO);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(notes, filter);

        // An activity that finishes in onCreate goes no further on a device.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).create().get();
        assertTrue(home.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());

        // Building WelcomeActivity from the captured intent keeps any extras HomeActivity put on
        // it.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        welcome.findViewById(R.id.permission_allow).performClick();
        // The sync runs off the main thread, so the test polls until status reaches
        // STATUS_CONTACTS before looking up the synced app.
        waitFor(() -> WelcomeActivity.STATUS_CONTACTS.equals(welcome.status));
        assertNotNull(new AppRepository(app).getApp("com.example.notes"));

        // Skipped with the permission already held, contacts stay off.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The permission is granted before the skip so the test shows that the skip, not the held
        // permission, decides the setting.
        welcome.findViewById(R.id.permission_skip).performClick();
        assertEquals(WelcomeActivity.STATUS_FILES, welcome.status);
        welcome.findViewById(R.id.permission_skip).performClick();

        // Advancing the looper three seconds runs delayed work posted after the last skip,
        // including the HomeActivity start asserted below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        PreferenceManager preferenceManager = new PreferenceManager(app);
        assertFalse(preferenceManager.isContactsSaved());
        assertFalse(preferenceManager.isSearchContacts());
        assertFalse(preferenceManager.isFirstLaunch());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
