/*
 * Exercises the app-list screen against three launcher apps registered in Robolectric's package
 * manager, in blocklist mode and in the default shortcut mode. Each test opens the screen through
 * start, which waits for the background load. Then position finds a row by its label and click
 * lays out the RecyclerView before tapping it. Results come from worker threads, so waitUntil
 * alternates idling the main looper with short sleeps. setUp clears the app database and installs
 * the apps before every test.
 */
package rk.android.app.pixelsearch.activities.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.shortcuts.ShortcutActivity;
import rk.android.app.pixelsearch.database.app.AppDatabase;
import rk.android.app.pixelsearch.database.app.AppRepository;

@RunWith(RobolectricTestRunner.class)
public class AppsActivityTest {

    Application context;
    AppRepository repository;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Clearing the app table first stops rows or ranks stored by an earlier test from being
        // read back through the repository.
        AppDatabase.getInstance(context).dao().clear();
        repository = new AppRepository(context);
        install("a.mail", "Mail");
        install("a.camera", "Camera");
        // The lowercase label is deliberate: a case-sensitive sort puts "calendar" after both
        // "Camera" and "Mail", because lowercase letters sort after uppercase. It can only come
        // first if the ordering ignores case.
        install("a.calendar", "calendar");
    }

    @Test
    public void blocklistTapHidesAnAppAndASecondTapShowsItAgain() throws Exception {
        // The "app.app.block" extra switches the screen into blocklist mode, where a tap toggles
        // hiding instead of opening shortcuts.
        AppsActivity activity = start(new Intent(context, AppsActivity.class).putExtra("app.app.block", true));
        // Sorted by name whatever the case of the first letter.
        assertTrue(position(activity, "calendar") < position(activity, "Camera"));
        assertTrue(position(activity, "Camera") < position(activity, "Mail"));

        click(activity, position(activity, "Camera"));
        // A hidden app is stored with rank -99999. The write lands off the main thread, so the
        // test polls for it.
        waitUntil(() -> repository.getApp("a.camera").rank == -99999);

        click(activity, position(activity, "Camera"));
        // The second tap restores rank 0, which marks the app as shown again.
        waitUntil(() -> repository.getApp("a.camera").rank == 0);
        assertEquals(0, repository.getApp("a.camera").rank);
    }

    @Test
    public void shortcutModeOpensTheShortcutsOfTheTappedApp() throws Exception {
        AppsActivity activity = start(new Intent(context, AppsActivity.class));

        click(activity, position(activity, "Camera"));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShortcutActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped app's package travels to the shortcut screen in the "app.package" extra.
        assertEquals("a.camera", intent.getStringExtra("app.package"));
        // The list stored the app, so the shortcut screen finds it by package name.
        waitUntil(() -> repository.getApp("a.camera") != null);
        // The shortcut screen is built from the exact intent the list started, so the whole
        // handoff is covered. Its toolbar title must be the stored label.
        ShortcutActivity shortcuts = Robolectric.buildActivity(ShortcutActivity.class, intent).setup().get();
        assertEquals("Camera", ((Toolbar) shortcuts.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void searchFiltersTheListAndBackClosesItBeforeLeaving() throws Exception {
        AppsActivity activity = start(new Intent(context, AppsActivity.class));
        // The unfiltered row count is kept to check that closing search restores the full list.
        int all = activity.adapter.getItemCount();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);

        // Search is opened through the toolbar menu item, the same path a user tap takes.
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        assertTrue(activity.binding.searchView.isSearchOpen());
        ((EditText) activity.findViewById(R.id.search_edit)).setText("cam");
        // Filtering is asynchronous. "cam" is a substring of "Camera" only, not of "calendar" or
        // "Mail", so exactly one row must remain.
        waitUntil(() -> activity.adapter.getItemCount() == 1);
        assertEquals("Camera", activity.adapter.getApp(0).name);

        activity.onBackPressed();
        assertFalse(activity.binding.searchView.isSearchOpen());
        // The first back press only closes the search view; the activity must not start finishing.
        assertFalse(activity.isFinishing());
        waitUntil(() -> activity.adapter.getItemCount() == all);

        activity.onBackPressed();
        // With search already closed, a second back press leaves the screen.
        assertTrue(activity.isFinishing());
    }

    private AppsActivity start(Intent intent) throws Exception {
        AppsActivity activity = Robolectric.buildActivity(AppsActivity.class, intent).setup().get();
        // The apps load on a TaskRunner thread and arrive through the main looper.
        waitUntil(() -> !activity.binding.swipeToRefresh.isRefreshing() && !activity.adapter.isEmpty());
        return activity;
    }

    /**
     * Scans the adapter for an exact label match. It throws AssertionError rather than returning
     * -1, so a missing app fails the test with its name.
     */
    private static int position(AppsActivity activity, String name) {
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            if (name.equals(activity.adapter.getApp(i).name)) return i;
        }
        throw new AssertionError(name + " not listed");
    }

    private static void click(AppsActivity activity, int position) {
        RecyclerView list = activity.binding.recyclerView;
        // Before a measure and layout pass the RecyclerView has no child views, and
        // findViewHolderForAdapterPosition would return null. A 10000-pixel height is enough to
        // lay out all three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Lets background threads and the main looper run until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) throws Exception {
        // There are at most 100 rounds of 50 ms, about five seconds in total, and each round lets
        // queued main-thread work run.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The final check fails the test if the condition never became true within the rounds.
        assertTrue(condition.getAsBoolean());
    }

    /** An installed app with one launcher activity. */
    private void install(String packageName, String label) {
        // Registers the package, a Main activity that shares its ApplicationInfo, and a
        // MAIN/LAUNCHER filter, so launcher queries return the app. nonLocalizedLabel supplies the
        // name the list shows and sorts by.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        ActivityInfo main = new ActivityInfo();
        main.packageName = packageName;
        main.name = packageName + ".Main";
        main.applicationInfo = info.applicationInfo;
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).addOrUpdateActivity(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(new ComponentName(packageName, main.name), filter);
    }
}
