/*
 * Checks two things about ShortcutRepository: search by name fragment, and that storing a shortcut
 * again during a refresh keeps the user's state. setUp clears the table through the DAO. flush
 * waits on an empty task submitted to ShortcutDatabase's write executor, so queued inserts are
 * stored before the reads.
 */
package rk.android.app.pixelsearch.database.shortcuts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShortcutRepositoryTest {

    ShortcutRepository repository;

    @Before
    public void setUp() {
        Application context = RuntimeEnvironment.getApplication();
        repository = new ShortcutRepository(context);
        ShortcutDatabase.getInstance(context).dao().clear();
    }

    @Test
    public void shortcutSearchFindsPartOfAName() throws Exception {
        repository.insert(photo());
        // Only "Take photo" contains "phot", so the Compose shortcut under a.mail shows that the
        // match is selective.
        repository.insert(new Shortcut("compose", "11", "a.mail", "Mail", "Compose", 0, "intent:#Intent;end"));
        flush();

        List<Shortcut> found = repository.getAppShortcuts("phot");

        assertEquals(1, found.size());
        assertEquals("Take photo", found.get(0).name);
    }

    /**
     * The shortcut refresh (ShortcutsUtils.saveShortcuts) stores every manifest shortcut again on
     * each resume.
     */
    @Test
    public void refreshKeepsLaunchTimeAndSwitchedOffState() throws Exception {
        repository.insert(photo());
        flush();
        // The row is looked up as "a.camera_photo", which joins the package and the shortcut id
        // given to photo().
        Shortcut stored = repository.getById("a.camera_photo");
        stored.isEnabled = false;
        stored.last_launched = 1234L;
        repository.update(stored);

        // A fresh photo() object, never switched off or launched, is stored again as the refresh
        // does. The stored false and 1234 must survive it.
        repository.insertAll(Collections.singletonList(photo()));
        flush();

        Shortcut refreshed = repository.getById("a.camera_photo");
        assertFalse(refreshed.isEnabled);
        assertEquals(1234L, refreshed.last_launched);
    }

    private static Shortcut photo() {
        return new Shortcut("photo", "10", "a.camera", "Camera", "Take photo", 0, "intent:#Intent;end");
    }

    private static void flush() throws Exception {
        ShortcutDatabase.databaseWriteExecutor.submit(() -> { }).get();
    }
}
