/*
 * Robolectric test for the screen that lists search history suggestions. setUp refills the
 * suggestion database with two history entries timed 1000 and 2000. The test checks that both are
 * listed and that the first row's icon deletes the newer entry at once. It then checks that the
 * delete button empties the list immediately and the database shortly after.
 */
package rk.android.app.pixelsearch.activities.settings.suggestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.database.suggestion.Suggestion;
import rk.android.app.pixelsearch.database.suggestion.SuggestionDao;
import rk.android.app.pixelsearch.database.suggestion.SuggestionDatabase;

@RunWith(RobolectricTestRunner.class)
public class ManageSuggestionsActivityTest {

    /**
     * Kept as a field so the test can read counts and rows back from the same DAO that setUp
     * filled.
     */
    SuggestionDao dao;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        dao = SuggestionDatabase.getInstance(app).dao();
        // Clearing first keeps rows from earlier tests out of the expected count of 2.
        dao.clear();
        dao.insert(new Suggestion("older", Suggestion.SEARCH_HISTORY, 1000L));
        dao.insert(new Suggestion("newer", Suggestion.SEARCH_HISTORY, 2000L));
    }

    @Test
    public void historyListedNewestFirstThenDeletedAndCleared() throws InterruptedException {
        ManageSuggestionsActivity activity = Robolectric.buildActivity(ManageSuggestionsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());

        // The delete icon of the first row (the newest) removes that entry.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.open).performClick();
        // The row delete is checked straight after the click with no wait, so it is expected to
        // reach the database synchronously, unlike the clear below.
        assertEquals(1, dao.getCount());
        assertEquals("older", dao.getAll().get(0).title);
        assertEquals(1, list.getAdapter().getItemCount());

        activity.findViewById(R.id.delete).performClick();
        // The adapter is expected to empty at once, while the database write may still be pending.
        assertEquals(0, list.getAdapter().getItemCount());
        // The repository clears on its write executor.
        for (int i = 0; i < 200 && dao.getCount() > 0; i++) Thread.sleep(10);
        // The loop above waits at most 200 rounds of 10 ms, about two seconds, so this fails if
        // rows remain after that.
        assertTrue(dao.getAll().isEmpty());
    }
}
