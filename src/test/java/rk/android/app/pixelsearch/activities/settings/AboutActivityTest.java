/*
 * Drives the about screen. The experiment row must flip the stored experimental-features flag on
 * each tap, and the donate and feedback rows must start their intents. Two taps are used, so a row
 * that only ever sets the flag would fail.
 */
package rk.android.app.pixelsearch.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rk.android.app.pixelsearch.activities.donation.DonationActivity;
import rk.android.app.pixelsearch.manager.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void experimentRowTogglesStoredSwitchAndRowsOpenTheirTargets() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        PreferenceManager preferenceManager = new PreferenceManager(activity);

        activity.binding.experiment.performClick();
        assertTrue(preferenceManager.isExperimentalFeatures());
        activity.binding.experiment.performClick();
        assertFalse(preferenceManager.isExperimentalFeatures());

        activity.binding.donate.performClick();
        assertEquals(DonationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.feedback.performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        // The feedback intent is checked by its SENDTO action only, since a mail app outside this
        // package would handle it.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    }
}
