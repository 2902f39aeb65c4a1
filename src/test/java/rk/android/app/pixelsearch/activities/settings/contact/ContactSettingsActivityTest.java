/*
 * Robolectric test of the contact settings screen. It checks that the count label starts at 5 and
 * that moving the slider stores the contact count. It then checks that the contacts switch
 * requests a permission, turns search on with an info text once the grant result arrives, and
 * turns it off on the next click.
 */
package rk.android.app.pixelsearch.activities.settings.contact;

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

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.manager.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class ContactSettingsActivityTest {

    @Test
    public void countSliderAndContactSwitchAreStored() {
        ContactSettingsActivity activity = Robolectric.buildActivity(ContactSettingsActivity.class).setup().get();
        PreferenceManager preferenceManager = new PreferenceManager(activity);
        assertEquals("5", activity.binding.maxCount.text.getText().toString());

        activity.binding.maxCount.slider.setValue(8);
        // The slider change is expected to reach the stored count at once, with no wait.
        assertEquals(8, preferenceManager.getContactCount());

        // Without the permission the switch only asks for it; the grant turns contact search on.
        activity.binding.contacts.performClick();
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The grant is applied on the shadow application before the callback, so the results array
        // and any permission check agree.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(preferenceManager.isSearchContacts());
        assertTrue(activity.binding.contacts.toggle.isChecked());
        // After the grant, the row's info line is expected to show the setup_people_info string.
        assertEquals(activity.getString(R.string.setup_people_info), activity.binding.contacts.info.getText().toString());

        // With the permission now held, a second click is expected to turn the setting off
        // directly, with no new request.
        activity.binding.contacts.performClick();
        assertFalse(preferenceManager.isSearchContacts());
    }
}
