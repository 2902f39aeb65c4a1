/*
 * Robolectric tests that drive the search sources settings screen through its view binding and
 * read the results back from a fresh PreferenceManager and the shadow activity. One test checks
 * that the calculator switch writes its preference and that the app row starts
 * AppSettingsActivity. The other checks that the calendar switch first requests a permission and
 * stores the setting only once the grant result arrives.
 */
package rk.android.app.pixelsearch.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rk.android.app.pixelsearch.activities.settings.app.AppSettingsActivity;
import rk.android.app.pixelsearch.manager.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class SearchSourcesActivityTest {

    @Test
    public void calculatorSwitchIsStoredAndRowsOpenSourceSettings() {
        SearchSourcesActivity activity = Robolectric.buildActivity(SearchSourcesActivity.class).setup().get();
        PreferenceManager preferenceManager = new PreferenceManager(activity);

        activity.binding.calcSearch.performClick();
        // A single click from a fresh setup is expected to leave false, so calculator search has
        // to start on in clean test preferences.
        assertFalse(preferenceManager.isSearchCalculator());

        activity.binding.appSearch.performClick();
        assertEquals(AppSettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void calendarSwitchAsksForPermissionAndIsStoredWhenGranted() {
        SearchSourcesActivity activity = Robolectric.buildActivity(SearchSourcesActivity.class).setup().get();
        PreferenceManager preferenceManager = new PreferenceManager(activity);

        activity.binding.calendarSearch.performClick();
        assertEquals(104, shadowOf(activity).getLastRequestedPermission().requestCode);
        // No grant has happened yet, so the click must leave the preference off; 104 is the
        // request code the activity is expected to pass.
        assertFalse(preferenceManager.isSearchCalendar());

        // The shadow grant is applied before the result is delivered, so any permission check
        // inside the callback agrees with the results array.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        activity.onRequestPermissionsResult(104, new String[]{Manifest.permission.READ_CALENDAR},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(preferenceManager.isSearchCalendar());
        assertTrue(activity.binding.calendarSearch.toggle.isChecked());
    }
}
