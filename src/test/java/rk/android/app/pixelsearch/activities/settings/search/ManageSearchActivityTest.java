/*
 * Robolectric test of the screen that manages search engines. setUp installs two packages in the
 * shadow package manager, refills the search database with one engine row for each, and builds a
 * SearchRepository to read results back. The test hides the first row and waits for the repository
 * to list only the second as a search. It then drags the rows with an ItemMoveCallback and waits
 * until the stored order is second then first, with the hidden first engine kept but not visible.
 */
package rk.android.app.pixelsearch.activities.settings.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static rk.android.app.pixelsearch.host.Device.waitFor;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.adapter.search.ItemMoveCallback;
import rk.android.app.pixelsearch.activities.adapter.search.SearchAdapter;
import rk.android.app.pixelsearch.database.search.Search;
import rk.android.app.pixelsearch.database.search.SearchDao;
import rk.android.app.pixelsearch.database.search.SearchDatabase;
import rk.android.app.pixelsearch.database.search.SearchRepository;

@RunWith(RobolectricTestRunner.class)
public class ManageSearchActivityTest {

    Application app;
    /**
     * Set in setUp before every test; the repository reads the same database that setUp fills.
     */
    SearchRepository repository;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both package names get an installed PackageInfo, and the test later expects both engines
        // to be listed.
        for (String packageName : new String[]{"app.first", "app.second"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        SearchDao dao = SearchDatabase.getInstance(app).dao();
        // Clearing first removes rows left from earlier tests, so the list starts with exactly
        // these two.
        dao.clear();
        dao.insert(new Search("app.first", "first:%s"));
        dao.insert(new Search("app.second", "second:%s"));
        repository = new SearchRepository(app);
    }

    @Test
    public void appHiddenThenReorderedIsStored() throws InterruptedException {
        ManageSearchActivity activity = Robolectric.buildActivity(ManageSearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Idling the main looper lets posted list updates run before the item count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hide).performClick();
        // The hide is written off the main thread, so the test polls until getSearches, which here
        // stops listing the hidden engine, has one entry.
        waitFor(() -> repository.getSearches().size() == 1);
        assertEquals("app.second", repository.getSearches().get(0).packageName);

        // Drag the first row below the second and drop it.
        ItemMoveCallback callback = new ItemMoveCallback((SearchAdapter) list.getAdapter());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        callback.onMove(list, first, list.findViewHolderForAdapterPosition(1));
        // clearView ends the drag as a drop would, after which the test expects the new order to
        // reach the database.
        callback.clearView(list, first);

        waitFor(() -> packages(repository.getAll()).equals(List.of("app.second", "app.first")));
        assertEquals(List.of("app.second", "app.first"), packages(repository.getAll()));
        // getAll still returns the hidden engine, now at index 1, with isVisible false.
        assertFalse(repository.getAll().get(1).isVisible);
    }

    /**
     * Maps searches to their package names in order, so order checks can use List.equals.
     */
    private static List<String> packages(List<Search> searches) {
        List<String> names = new ArrayList<>();
        for (Search search : searches) names.add(search.packageName);
        return names;
    }
}
