/*
 * Robolectric test for the app search settings screen. It reads the starting preference values,
 * flips two switches and moves the icon size slider, then checks that each change reached
 * PreferenceManager and that the manage row opens AppsActivity with the blocklist extra set.
 */
package rk.android.app.pixelsearch.activities.settings.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rk.android.app.pixelsearch.activities.apps.AppsActivity;
import rk.android.app.pixelsearch.manager.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsActivityTest {

    @Test
    public void switchesAndIconSizeAreStoredAndManageOpensBlocklist() {
        AppSettingsActivity activity = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        PreferenceManager preferenceManager = new PreferenceManager(activity);
        // The initial values are read rather than assumed, so the test holds whatever defaults the
        // preferences start with; each click is expected to invert its stored flag.
        boolean hidden = preferenceManager.isAppSuggestionsHidden();
        boolean fuzzy = preferenceManager.isAppFuzzySearch();

        // The suggestions switch shows the inverse of the stored "hidden" flag.
        assertEquals(!hidden, activity.binding.appSuggestions.toggle.isChecked());
        activity.binding.appSuggestions.performClick();
        activity.binding.fuzzySearch.performClick();
        // Setting the slider value directly is expected to fire its change listener, which stores
        // 120 as the icon size.
        activity.binding.iconSize.slider.setValue(120);

        assertEquals(!hidden, preferenceManager.isAppSuggestionsHidden());
        assertEquals(!fuzzy, preferenceManager.isAppFuzzySearch());
        assertEquals(120, preferenceManager.getAppIconSize());

        activity.binding.manageApps.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppsActivity.class.getName(), intent.getComponent().getClassName());
        // With a default of false, this assertion fails if the extra is absent.
        assertTrue(intent.getBooleanExtra("app.app.block", false));
    }
}
