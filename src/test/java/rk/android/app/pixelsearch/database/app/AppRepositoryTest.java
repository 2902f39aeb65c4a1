/*
 * Exercises the app store through AppRepository in three areas: ranking for the top-apps list,
 * name search with and without fuzzy matching, and keeping stored ranks when the installed apps
 * are refreshed. Each test starts from an app table that setUp empties. Writes go through the
 * repository onto AppDatabase.databaseWriteExecutor, so the helpers wait on an empty task
 * submitted there after each write before anything is read.
 */
package rk.android.app.pixelsearch.database.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rk.android.app.pixelsearch.helper.sync.AppSearchTask;
import rk.android.app.pixelsearch.host.Device;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.search.AppsUtils;

@RunWith(RobolectricTestRunner.class)
public class AppRepositoryTest {

    Application context;
    AppRepository repository;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        repository = new AppRepository(context);
        // Clearing through the DAO leaves only the apps each test stores, which keeps the expected
        // lists exact.
        AppDatabase.getInstance(context).dao().clear();
    }

    @Test
    public void topAppsPutPinnedFirstAndLeaveHiddenOut() throws Exception {
        // Traced expectation: Clock (99999) comes first, then Phone 5, Mail 3, Notes 2 and Files
        // 1. Maps (0) is not among the five returned, and Camera (-99999) is left out.
        store("a.mail", "Mail", 3);
        store("a.clock", "Clock", 99999);
        store("a.camera", "Camera", -99999);
        store("a.maps", "Maps", 0);
        store("a.files", "Files", 1);
        store("a.phone", "Phone", 5);
        store("a.notes", "Notes", 2);

        assertEquals(Arrays.asList("Clock", "Phone", "Mail", "Notes", "Files"), names(repository.get(5)));
    }

    @Test
    public void searchFindsAnAppByPartOfItsNameButNotAHiddenOne() throws Exception {
        // Only Camera and Cameo contain "ame", and Cameo is stored at -99999, so plain and fuzzy
        // search must both return Camera alone.
        store("a.camera", "Camera", 0);
        store("a.cameo", "Cameo", -99999);
        store("a.calculator", "Calculator", 0);
        PreferenceManager preferenceManager = new PreferenceManager(context);

        preferenceManager.setAppFuzzySearch(false);
        assertEquals(Arrays.asList("Camera"), names(search("ame")));

        preferenceManager.setAppFuzzySearch(true);
        assertEquals(Arrays.asList("Camera"), names(search("ame")));
    }

    @Test
    public void secondRefreshKeepsARaisedRankAndAddsANewApp() throws Exception {
        install("a.mail");
        // The first refresh reads the launcher activities that install registered; waitFor polls
        // until the row exists and then drains the write executor.
        AppsUtils.refreshApps(context);
        waitFor("a.mail");

        App mail = repository.getApp("a.mail");
        // Raising Mail's rank to 7 and storing it gives the second refresh, run after a.maps is
        // added, a value it must not reset.
        mail.rank = 7;
        repository.insert(mail);
        install("a.maps");
        AppsUtils.refreshApps(context);
        waitFor("a.maps");

        assertEquals(7, repository.getApp("a.mail").rank);
    }

    private void store(String packageName, String name, int rank) throws Exception {
        App app = new App(0, packageName, name, 0);
        app.rank = rank;
        repository.insert(app);
        // Waiting on an empty task submitted after the insert lets the write finish before the
        // next store or read.
        AppDatabase.databaseWriteExecutor.submit(() -> { }).get();
    }

    @SuppressWarnings("unchecked")
    private List<App> search(String query) {
        // call() runs on the test thread, so the result comes back directly and the callback goes
        // unused.
        return (List<App>) new AppSearchTask(query, repository, context, result -> { }).call();
    }

    private void install(String packageName) {
        // The activity is named after the package plus ".Main" and given a MAIN/LAUNCHER filter,
        // which is what lets the refresh find it as a launchable app.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * The refresh runs on a TaskRunner thread and then on the database's write thread.
     */
    private void waitFor(String packageName) throws Exception {
        Device.waitFor(() -> repository.getApp(packageName) != null);
        AppDatabase.databaseWriteExecutor.submit(() -> { }).get();
    }

    private static List<String> names(List<App> apps) {
        List<String> names = new ArrayList<>();
        for (App app : apps) {
            names.add(app.name);
        }
        return names;
    }
}
