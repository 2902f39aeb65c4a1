/*
 * Checks that SubSettingRepository.get matches a fragment inside a setting title, once both
 * inserts have finished on SubSettingDatabase's write executor.
 */
package rk.android.app.pixelsearch.database.settings;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubSettingRepositoryTest {

    @Test
    public void settingsSearchFindsPartOfATitle() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        SubSettingRepository repository = new SubSettingRepository(context);
        repository.insert(new SubSetting("Bluetooth", "android.settings.BLUETOOTH_SETTINGS"));
        repository.insert(new SubSetting("Wi-Fi", "android.settings.WIFI_SETTINGS"));
        SubSettingDatabase.databaseWriteExecutor.submit(() -> { }).get();

        // "fi" appears in "Wi-Fi" only with a capital F, so this match also depends on matching
        // without regard to case. "Bluetooth" has no "fi" at all.
        List<SubSetting> found = repository.get("fi");

        assertEquals(1, found.size());
        assertEquals("android.settings.WIFI_SETTINGS", found.get(0).action);
    }
}
