/*
 * Checks that hiding a quick-search app keeps its row in SearchRepository but drops it from
 * SearchUtils.getSearchApps. Both packages are added to the shadow package manager first. Each
 * write is followed by a wait on an empty task on SearchDatabase's write executor before the next
 * read.
 */
package rk.android.app.pixelsearch.database.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import rk.android.app.pixelsearch.utils.SearchUtils;

@RunWith(RobolectricTestRunner.class)
public class SearchRepositoryTest {

    @Test
    public void hiddenQuickSearchAppIsStoredButNotShown() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).addPackage("a.maps");
        shadowOf(context.getPackageManager()).addPackage("a.video");
        SearchRepository repository = new SearchRepository(context);
        repository.insert(new Search("a.maps", "maps://?q=%s"));
        repository.insert(new Search("a.video", "video://?q=%s"));
        SearchDatabase.databaseWriteExecutor.submit(() -> { }).get();

        // The test relies on a.maps being first in this list. The final check reads
        // getAll().get(0) and expects that same row, now hidden.
        Search maps = SearchUtils.getSearchApps(context, repository).get(0);
        maps.isVisible = false;
        repository.update(maps);
        SearchDatabase.databaseWriteExecutor.submit(() -> { }).get();

        List<Search> shown = SearchUtils.getSearchApps(context, repository);
        assertEquals(1, shown.size());
        assertEquals("a.video", shown.get(0).packageName);
        // getAll still returns both rows even though only one is shown.
        assertEquals(2, repository.getAll().size());
        assertFalse(repository.getAll().get(0).isVisible);
    }
}
