/*
 * Robolectric test for the web suggestion settings screen. It clicks the suggestions, history and
 * record history rows once each and sets the suggestion slider to 7. It then checks the four
 * stored values and that the manage history row starts ManageSuggestionsActivity.
 */
package rk.android.app.pixelsearch.activities.settings.suggestions;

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
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.views.SettingsView;

@RunWith(RobolectricTestRunner.class)
public class SuggestionSettingsActivityTest {

    @Test
    public void rowsStoreTheirSettingsAndManageOpensHistory() {
        Application app = RuntimeEnvironment.getApplication();
        SuggestionSettingsActivity activity = Robolectric.buildActivity(SuggestionSettingsActivity.class).setup().get();

        // Each row is clicked once from fresh preferences and checked below as false, so all three
        // switches have to start on.
        activity.findViewById(R.id.suggestions).performClick();
        activity.findViewById(R.id.history).performClick();
        activity.findViewById(R.id.record_history).performClick();
        ((SettingsView) activity.findViewById(R.id.max_suggestions)).slider.setValue(7);

        // Built after the clicks from the application context, this reads the values the activity
        // wrote.
        PreferenceManager preferenceManager = new PreferenceManager(app);
        assertFalse(preferenceManager.isSearchWeb());
        assertFalse(preferenceManager.isShowHistory());
        assertFalse(preferenceManager.isRecordHistory());
        assertEquals(7, preferenceManager.getWebCount());

        activity.findViewById(R.id.manage_history).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ManageSuggestionsActivity.class.getName(), next.getComponent().getClassName());
    }
}
