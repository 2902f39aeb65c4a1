/*
 * Drives the settings screen under Robolectric. It clicks rows through the activity's view binding
 * and checks both the stored preference and the intent each row starts. Robolectric returns
 * started intents one at a time, in the order they were started, so each row's intent is read
 * right after its click and before the next row is tapped.
 */
package rk.android.app.pixelsearch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rk.android.app.pixelsearch.activities.donation.DonationActivity;
import rk.android.app.pixelsearch.activities.settings.AppearanceActivity;
import rk.android.app.pixelsearch.manager.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void overlayRowStoresOverlayModeAndRowsOpenTheirScreens() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A separate PreferenceManager over the same activity reads back what the click stored, so
        // the check goes through persisted state.
        PreferenceManager preferenceManager = new PreferenceManager(activity);

        // One click must both store overlay mode and check the row's toggle, so the test asserts
        // both.
        activity.binding.overlay.performClick();
        assertTrue(preferenceManager.isOverlayMode());
        assertTrue(activity.binding.overlay.toggle.isChecked());

        activity.binding.appearance.performClick();
        assertEquals(AppearanceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.launchAssistant.performClick();
        // The voice input settings screen belongs to the system, so it is matched by action rather
        // than by component class.
        assertEquals(Settings.ACTION_VOICE_INPUT_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        activity.binding.donate.performClick();
        Intent donate = shadowOf(activity).getNextStartedActivity();
        assertEquals(DonationActivity.class.getName(), donate.getComponent().getClassName());
    }
}
