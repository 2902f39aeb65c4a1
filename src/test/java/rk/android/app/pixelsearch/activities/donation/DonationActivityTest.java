/*
 * Checks that tapping a donation tier when billing is unavailable ends in the "unavailable" toast
 * and opens no purchase screen.
 */
package rk.android.app.pixelsearch.activities.donation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rk.android.app.pixelsearch.R;

@RunWith(RobolectricTestRunner.class)
public class DonationActivityTest {

    @Test
    public void tierTappedWithoutPlayBillingAnswersUnpaid() {
        Application app = RuntimeEnvironment.getApplication();
        DonationActivity activity = Robolectric.buildActivity(DonationActivity.class).setup().get();

        activity.findViewById(R.id.donate2).performClick();
        // The toast is posted through the main looper, so the looper is idled before the toast
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.donation_unavailable), ShadowToast.getTextOfLatestToast());
        // No purchase screen was opened.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
