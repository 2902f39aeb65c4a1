/*
 * Drives the search screen, HomeActivity, end to end under Robolectric. Apps and settings entries
 * are installed through the Device helpers, the screen is opened with the launcher's intent, and
 * text is set straight into its search bar. Results are read from the activity's adapters, from
 * the app's repositories and from the shadow activity's queue of started intents. Many results
 * appear only after the call that causes them, so most checks wait on a condition instead of
 * idling once. setUp marks first launch done and turns search refresh off. It also points the
 * suggestions URL at a port that refuses connections, and tearDown clears that property so it does
 * not leak into other tests.
 */
package rk.android.app.pixelsearch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rk.android.app.pixelsearch.host.Device.addFilter;
import static rk.android.app.pixelsearch.host.Device.install;
import static rk.android.app.pixelsearch.host.Device.installApp;
import static rk.android.app.pixelsearch.host.Device.longPress;
import static rk.android.app.pixelsearch.host.Device.rowTitled;
import static rk.android.app.pixelsearch.host.Device.waitFor;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.database.app.AppRepository;
import rk.android.app.pixelsearch.database.search.SearchRepository;
import rk.android.app.pixelsearch.database.settings.SubSettingRepository;
import rk.android.app.pixelsearch.database.suggestion.Suggestion;
import rk.android.app.pixelsearch.database.suggestion.SuggestionRepository;
import rk.android.app.pixelsearch.host.Launcher;
import rk.android.app.pixelsearch.host.WallpaperShadow;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.stubs.SuggestionServer;
import rk.android.app.pixelsearch.utils.SearchUtils;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
public class HomeActivityTest {

    Application app;
    ComponentName settingsApp;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // No web suggestions server: the connection is refused at once.
        System.setProperty("suggestions.url", "http://127.0.0.1:9/?q=");
        PreferenceManager preferenceManager = new PreferenceManager(app);
        // Set before any start(), so every screen these tests open takes the non-first-launch
        // path.
        preferenceManager.setFirstLaunch(false);
        preferenceManager.setSearchRefresh(false);
        // What any device holds: a Settings app that answers WIRELESS_SETTINGS.
        settingsApp = install(app, "com.android.settings", "Settings");
        addFilter(app, settingsApp, Settings.ACTION_WIRELESS_SETTINGS, Intent.CATEGORY_DEFAULT);
    }

    @After
    public void tearDown() {
        System.clearProperty("suggestions.url");
    }

    /** Opens the search screen the way the launcher does and waits for its delayed set-up. */
    private HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return activity;
    }

    private HomeActivity startWithApps(String... labels) throws InterruptedException {
        HomeActivity activity = start();
        // A separate repository reads the same stored apps the screen uses. The wait ends only
        // when every given label is stored, so a test never types before its apps are known.
        AppRepository repository = new AppRepository(app);
        waitFor(() -> {
            for (String label : labels) {
                if (repository.getAll().stream().noneMatch(a -> a.name.equals(label))) return false;
            }
            return true;
        });
        return activity;
    }

    private static void type(HomeActivity activity, String text) {
        // Sets the text directly, with no key events; tests then read results at once or wait for
        // them.
        activity.binding.searchBar.setText(text);
    }

    private static void drainStarted(HomeActivity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) ;
    }

    /** Waits until the list has laid out a view with this id and returns the first one. */
    private static View rowView(RecyclerView list, int id) throws InterruptedException {
        waitFor(() -> list.findViewById(id) != null);
        return list.findViewById(id);
    }

    private void clickPopupItem(String title) throws InterruptedException {
        // Runs posted work for 150 ms so the popup from the preceding long press is shown before
        // the latest popup is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        RecyclerView list = popup.getContentView().findViewById(R.id.list);
        // Waits for a first row so the scan below never runs over an empty list.
        waitFor(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(title)) {
                row.performClick();
                return;
            }
        }
        // Reached when no shown row carries the title, for example when the popup leaves that item
        // out.
        throw new AssertionError("no popup item " + title);
    }

    @Test
    public void typedNameFindsTheAppAndGoLaunchesIt() throws Exception {
        installApp(app, "com.example.calculator", "Calculator");
        installApp(app, "com.example.camera", "Camera");
        HomeActivity activity = startWithApps("Calculator", "Camera");

        type(activity, "calcu");
        // Results arrive after setText, so the test waits for the first one. "calcu" is a prefix
        // of Calculator only, so the calculator must be row 0.
        waitFor(() -> !activity.appAdapter.isEmpty());
        assertEquals("com.example.calculator", activity.appAdapter.getApp(0).packageName);

        drainStarted(activity);
        // Go on the field launches the top result; because the queue was drained, this is the only
        // started intent.
        activity.binding.searchBar.editQuery.onEditorAction(EditorInfo.IME_ACTION_GO);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The expected component is the Main activity that installApp registers for the package.
        assertEquals(new ComponentName("com.example.calculator", "com.example.calculator.Main"), started.getComponent());
    }

    @Test
    public void launchThroughTheLauncherServiceRaisesRankAndLaunchTime() throws Exception {
        installApp(app, "com.example.calculator", "Calculator");
        HomeActivity activity = startWithApps("Calculator");
        // Lists the installed launcher activities with the launcher service, through which this
        // launch is made.
        Launcher.listInstalledActivities(app);

        type(activity, "calcu");
        waitFor(() -> !activity.appAdapter.isEmpty());
        activity.binding.searchBar.editQuery.onEditorAction(EditorInfo.IME_ACTION_GO);

        AppRepository repository = new AppRepository(app);
        // After one launch the stored rank is 1, and the launch time stored with it is above 0.
        waitFor(() -> repository.getApp("com.example.calculator").rank == 1);
        assertTrue(repository.getApp("com.example.calculator").last_launched > 0);
    }

    @Test
    public void appPopupPinsThenHidesTheApp() throws Exception {
        installApp(app, "com.example.notes", "Notes");
        installApp(app, "com.example.notepad", "Notepad");
        HomeActivity activity = startWithApps("Notes", "Notepad");
        AppRepository repository = new AppRepository(app);

        type(activity, "note");
        // Both names contain "note", so two rows show. Which app comes second is up to the app's
        // ordering, so its package is read and not assumed.
        waitFor(() -> activity.appAdapter.apps.size() == 2);
        String second = activity.appAdapter.getApp(1).packageName;

        // app2 is the view of the second app in the row, so this long press acts on the package
        // stored in second.
        rowView(activity.binding.list, R.id.app2).performLongClick();
        clickPopupItem(app.getString(R.string.app_pin_app));
        // A pin stores rank 99999, which moves the pinned app to position 0.
        waitFor(() -> repository.getApp(second).rank == 99999);
        assertEquals(second, activity.appAdapter.getApp(0).packageName);

        // After the pin, app1 holds the pinned app, so this hides that same package.
        rowView(activity.binding.list, R.id.app1).performLongClick();
        clickPopupItem(app.getString(R.string.app_block_app));
        // Hiding stores rank -99999 and drops the app from the results, so one of the two remains
        // and it is the other app.
        waitFor(() -> repository.getApp(second).rank == -99999);
        assertEquals(1, activity.appAdapter.apps.size());
        assertNotEquals(second, activity.appAdapter.getApp(0).packageName);
    }

    @Test
    public void quickSearchAppHiddenFromTheStripStaysHidden() throws Exception {
        installApp(app, "com.duckduckgo.mobile.android", "DuckDuckGo");
        HomeActivity activity = start();
        RecyclerView strip = activity.binding.listQuickSearch;
        // DuckDuckGo is the only installed app, and the strip is expected to show exactly one
        // entry for it.
        waitFor(() -> strip.getChildCount() == 1);

        strip.getChildAt(0).performLongClick();
        clickPopupItem(app.getString(R.string.quick_search_hide));

        SearchRepository searches = new SearchRepository(app);
        // Hiding keeps a stored entry with isVisible false instead of deleting it, and
        // getSearchApps then leaves that entry out.
        waitFor(() -> searches.getAll().size() == 1 && !searches.getAll().get(0).isVisible);
        assertTrue(SearchUtils.getSearchApps(app, searches).isEmpty());
    }

    @Test
    public void bottomSearchAndBottomResultsAreApplied() {
        PreferenceManager preferenceManager = new PreferenceManager(app);
        preferenceManager.setBottomSearch(true);
        preferenceManager.setBottomSearchResult(true);
        HomeActivity activity = start();

        RelativeLayout.LayoutParams bar = (RelativeLayout.LayoutParams) activity.binding.searchBar.getLayoutParams();
        RelativeLayout.LayoutParams list = (RelativeLayout.LayoutParams) activity.binding.list.getLayoutParams();
        // Bottom search anchors the bar to the parent's bottom. Bottom results anchor the list
        // there as well and shrink it to the height of its content.
        assertEquals(RelativeLayout.TRUE, bar.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(RelativeLayout.TRUE, list.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(RelativeLayout.LayoutParams.WRAP_CONTENT, list.height);

        // The compact quick-search strip lies clear of the bar, so a tap on the bar's option
        // button reaches it and opens the settings hub.
        shadowOf(Looper.getMainLooper()).idle();
        Rect strip = bounds(activity.binding.layoutQuickSearch);
        // A height of 0 would make the overlap check below pass trivially, so the strip must have
        // been laid out first.
        assertTrue(strip.height() > 0);
        assertFalse(Rect.intersects(strip, bounds(activity.binding.searchBar)));
        drainStarted(activity);
        Rect option = bounds(activity.binding.searchBar.findViewById(R.id.option));
        View root = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        // A real down and up pair at the button's centre goes through hit testing, so any view
        // laid over the button would take the tap; performClick would skip that check.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, option.centerX(), option.centerY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, option.centerX(), option.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Window position of the view's top-left corner plus its size: a view at (40, 2000) that is
     * 100 by 60 gives Rect(40, 2000, 140, 2060).
     */
    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void whatsNewShowsOncePerVersion() {
        start();
        // The first start of this version shows the dialog. reset clears the latest-dialog record,
        // so null below means the second start showed none.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void typedTextShowsWebSuggestionsFromTheServer() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back through getPort.
        SuggestionServer server = SuggestionServer.start(0);
        // Replaces the refusing address from setUp before start(), so this screen queries the
        // stub.
        System.setProperty("suggestions.url", "http://127.0.0.1:" + server.getPort() + "/complete/search?output=toolbar&q=");
        try {
            HomeActivity activity = start();
            type(activity, "ap");
            // Three rows are expected, and the first is exactly the typed text.
            waitFor(() -> activity.suggestionAdapter.getItemCount() == 3);
            assertEquals("ap", activity.suggestionAdapter.get(0).title);
            assertEquals("apple", activity.suggestionAdapter.get(1).title);
            assertEquals("apps", activity.suggestionAdapter.get(2).title);

            // A long press opens the suggestion's actions only, not the search.
            drainStarted(activity);
            longPress(rowTitled(activity.binding.list, "apple"));
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running.
            server.stop();
        }
    }

    @Test
    public void searchKeyOpensTheEngineWithTheQueryAndKeepsHistory() throws Exception {
        HomeActivity activity = start();
        type(activity, "pixel phone");
        drainStarted(activity);

        activity.binding.searchBar.editQuery.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.android.googlequicksearchbox", started.getPackage());
        assertEquals("com.google.android.googlequicksearchbox.GOOGLE_SEARCH", started.getAction());
        // The search key hands the query to the Google app's search action as the "query" extra.
        // It is also stored as search history, which the test waits for below.
        assertEquals("pixel phone", started.getStringExtra("query"));
        SuggestionRepository history = new SuggestionRepository(app);
        waitFor(() -> history.getAll().stream().anyMatch(s -> s.title.equals("pixel phone") && s.type == Suggestion.SEARCH_HISTORY));
    }

    @Test
    public void arithmeticShowsAnInlineAnswer() {
        HomeActivity activity = start();
        type(activity, "12*3");
        // No wait is needed, because the inline answer is already in the adapter when setText
        // returns; 12 × 3 = 36.
        assertEquals("36", activity.inLineSearchAdapter.get(0).result);
    }

    @Test
    public void typedSettingTitleListsItAndTapOpensIt() throws Exception {
        // With this filter, the Settings app also answers WIFI_SETTINGS, which is the intent the
        // Wi-Fi row must start.
        addFilter(app, settingsApp, Settings.ACTION_WIFI_SETTINGS, Intent.CATEGORY_DEFAULT);
        HomeActivity activity = start();
        SubSettingRepository settings = new SubSettingRepository(app);
        // The settings index fills after start, so the test waits until "Wi-Fi" is stored before
        // typing.
        waitFor(() -> !settings.get("Wi-Fi").isEmpty());

        type(activity, "Wi-Fi");
        assertEquals("Wi-Fi", activity.settingAdapter.get(0).name);

        drainStarted(activity);
        // The only settings row is the one that carries the settings header.
        RecyclerView list = activity.binding.list;
        rowView(list, R.id.back_settings);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The click goes to the row's background view, the part of the row that opens the
            // setting.
            if (row.findViewById(R.id.back_settings) != null) row.findViewById(R.id.background).performClick();
        }
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
