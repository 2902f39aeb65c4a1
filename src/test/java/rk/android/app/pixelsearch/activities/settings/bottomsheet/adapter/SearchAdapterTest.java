/*
 * Robolectric test of the bottom sheet SearchAdapter's icon caching when one view holder is
 * rebound. It binds the holder to the second engine and waits for that icon to enter the adapter's
 * icons map. It then rebinds the holder to the first engine and back to the second, and checks
 * that the first engine's late icon load does not replace the drawable now showing the second
 * engine.
 */
package rk.android.app.pixelsearch.activities.settings.bottomsheet.adapter;

import static org.junit.Assert.assertSame;
import static rk.android.app.pixelsearch.host.Device.waitFor;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.database.search.Search;

@RunWith(RobolectricTestRunner.class)
public class SearchAdapterTest {

    @Test
    public void aLateIconLoadLeavesARowThatWasBoundToAnotherEngineInTheSheet() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SearchAdapter adapter = new SearchAdapter(app);
        adapter.setDataList(Arrays.asList(new Search("com.example.first", "%s"), new Search("com.example.second", "%s")));
        IconPackViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(new ContextThemeWrapper(app, R.style.Theme_App)), 0);
        adapter.onBindViewHolder(holder, 1);
        // waitFor blocks until the background load has put the second engine's icon in the cache,
        // so the later rebind to position 1 finds it cached.
        waitFor(() -> adapter.icons.containsKey("com.example.second"));

        // Scrolled past the first row while its icon loads, then back to the cached second one.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        Drawable second = holder.icon.getDrawable();
        waitFor(() -> adapter.icons.containsKey("com.example.first"));
        // assertSame checks identity: the holder must still show the exact drawable set from the
        // cache, not one put there when the first engine's load finished.
        assertSame(second, holder.icon.getDrawable());
    }
}
