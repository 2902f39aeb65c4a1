/*
 * Robolectric test for the shortcut settings screen, which finds its rows by view id rather than
 * through a binding. It clicks the shortcuts and history switches and sets the count slider to 6.
 * It then checks each stored value through a PreferenceManager made after the clicks, and checks
 * that the manage row starts AppsActivity without the blocklist extra.
 */
package rk.android.app.pixelsearch.activities.settings.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.apps.AppsActivity;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.views.SettingsView;

@RunWith(RobolectricTestRunner.class)
public class ShortcutSettingsActivityTest {

    @Test
    public void rowsStoreTheirSettingsAndManageOpensShortcutMode() {
        Application app = RuntimeEnvironment.getApplication();
        ShortcutSettingsActivity activity = Robolectric.buildActivity(ShortcutSettingsActivity.class).setup().get();

        // One click on each switch from a fresh state is expected to leave both preferences false,
        // so both have to start true.
        activity.findViewById(R.id.shortcuts).performClick();
        activity.findViewById(R.id.shortcut_suggestions).performClick();
        ((SettingsView) activity.findViewById(R.id.max_count)).slider.setValue(6);

        PreferenceManager preferenceManager = new PreferenceManager(app);
        assertFalse(preferenceManager.isSearchShortcuts());
        assertFalse(preferenceManager.isShowShortcutHistory());
        assertEquals(6, preferenceManager.getShortcutCount());

        activity.findViewById(R.id.manage_shortcuts).performClick();
        // The launch is read from the application's shadow rather than the activity's.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AppsActivity.class.getName(), next.getComponent().getClassName());
        // Without the blocklist extra AppsActivity opens in its shortcut mode.
        assertFalse(next.hasExtra("app.app.block"));
    }
}
