/*
 * Tests the search screen's other sources: top apps for an empty query, shortcuts, inline unit and
 * date answers, contacts, files, calendar events, the quick-search strip, the search-engine icon
 * and overlay mode. Sources that read device content providers get HostProvider, registered under
 * the real authority and given rows by each test. Each test also grants the read permission and
 * turns the source on before opening the screen. The screen is opened and typed into as in
 * HomeActivityTest, and results are read from the adapters, the list rows and the started intents.
 */
package rk.android.app.pixelsearch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rk.android.app.pixelsearch.host.Device.addFilter;
import static rk.android.app.pixelsearch.host.Device.install;
import static rk.android.app.pixelsearch.host.Device.installApp;
import static rk.android.app.pixelsearch.host.Device.longPress;
import static rk.android.app.pixelsearch.host.Device.rowTitled;
import static rk.android.app.pixelsearch.host.Device.waitFor;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.settings.bottomsheet.SearchSheetDialog;
import rk.android.app.pixelsearch.database.app.AppRepository;
import rk.android.app.pixelsearch.database.shortcuts.Shortcut;
import rk.android.app.pixelsearch.database.shortcuts.ShortcutRepository;
import rk.android.app.pixelsearch.host.WallpaperShadow;
import rk.android.app.pixelsearch.manager.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
public class HomeSourcesTest {

    Application app;
    PreferenceManager preferenceManager;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // No web suggestions server: the connection is refused at once.
        System.setProperty("suggestions.url", "http://127.0.0.1:9/?q=");
        preferenceManager = new PreferenceManager(app);
        preferenceManager.setFirstLaunch(false);
        preferenceManager.setSearchRefresh(false);
        // What any device holds: a Settings app that answers WIRELESS_SETTINGS.
        ComponentName settingsApp = install(app, "com.android.settings", "Settings");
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

    private static void type(HomeActivity activity, String text) {
        activity.binding.searchBar.setText(text);
    }

    private static void drainStarted(HomeActivity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) ;
    }

    /**
     * Stand-in for a device's content provider (the host's part; Robolectric has none for
     * contacts, calendar or media). It answers each query from an in-memory SQLite table named by
     * the URI's first path segment, with the app's own projection, selection and sort order. A
     * contacts filter URI (contacts/filter/NAME) matches names that start with NAME, as the
     * contacts provider does.
     */
    public static class HostProvider extends ContentProvider {
        /**
         * An in-memory database: each provider instance has its own, empty until the test runs its
         * CREATE and INSERT statements.
         */
        final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            List<String> path = uri.getPathSegments();
            if (path.size() == 3 && path.get(1).equals("filter")) {
                // SQLite's LIKE ignores ASCII case, so "ada%" also matches "Ada Lovelace". The
                // app's own selection and arguments are replaced for such a URI.
                selection = ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?";
                selectionArgs = new String[]{path.get(2) + "%"};
            }
            // The first segment names the table, so each test names its tables after the URI the
            // app queries, such as external for MediaStore's external files URI.
            return db.query(path.get(0), projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Only queries are served: writes store nothing, with insert returning null and update or
         * delete reporting 0 rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static SQLiteDatabase provider(String authority, String... tables) {
        // create(authority) registers the provider under that authority, so the app's queries to
        // it land here; its db is returned for the test's INSERTs.
        SQLiteDatabase db = Robolectric.buildContentProvider(HostProvider.class).create(authority).get().db;
        for (String table : tables) db.execSQL(table);
        return db;
    }

    @Test
    public void emptyQueryShowsFiveTopAppsOrTenWithTheSecondRow() throws Exception {
        // Eleven apps is more than either cap, so the list size shows the cap itself and not the
        // number installed.
        for (int i = 0; i < 11; i++) installApp(app, "com.example.app" + i, "App " + i);
        // This first start lets the app store the installed apps; each later start() opens a new
        // screen that reads the second-row setting.
        start();
        AppRepository repository = new AppRepository(app);
        waitFor(() -> repository.getAll().size() >= 11);

        preferenceManager.setAppSecondRow(false);
        // Five apps with one row, ten with the second row on.
        assertEquals(5, start().appAdapter.apps.size());
        preferenceManager.setAppSecondRow(true);
        assertEquals(10, start().appAdapter.apps.size());
    }

    @Test
    public void shortcutFoundByPartOfItsNameAndTapLaunchesIt() throws Exception {
        ComponentName notes = installApp(app, "com.example.notes", "Notes");
        ShortcutRepository shortcuts = new ShortcutRepository(app);
        // The intent URI names action INSERT and component com.example.notes/.Main, the intent a
        // tap on the row must start.
        Shortcut shortcut = new Shortcut("compose", "10001", "com.example.notes", "Notes", "New note", (String) null,
                "intent:#Intent;action=android.intent.action.INSERT;component=com.example.notes/.Main;end");
        shortcuts.insert(shortcut);
        // The test waits until the id reads back, so the screen opened next can find the shortcut.
        waitFor(() -> shortcuts.getById(shortcut.id) != null);
        HomeActivity activity = start();

        // "w no" spans the space in "New note", from the w of New to the no of note, so the match
        // is on any part of the label.
        type(activity, "w no");
        View row = rowTitled(activity.binding.list, "New note");
        drainStarted(activity);
        row.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, started.getAction());
        assertEquals(notes, started.getComponent());
    }

    @Test
    public void unitAndDateQueriesGiveInlineAnswers() {
        HomeActivity activity = start();

        type(activity, "5 km to m");
        // 5 km is 5 × 1000 = 5000 m.
        assertEquals("5000 m", activity.inLineSearchAdapter.get(0).result);

        type(activity, "tomorrow");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // The expected date is built with the same pattern and the default locale, so the check
        // does not depend on the locale it runs under.
        assertEquals(new SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault()).format(tomorrow.getTime()),
                activity.inLineSearchAdapter.get(0).result);
    }

    @Test
    public void typedNameFindsTheContact() throws Exception {
        SQLiteDatabase contacts = provider(ContactsContract.AUTHORITY,
                "CREATE TABLE contacts (_id INTEGER, display_name TEXT, photo_uri TEXT, sort_key TEXT, starred INTEGER)",
                "CREATE TABLE data (_id INTEGER, contact_id INTEGER, mimetype TEXT, data1 TEXT, data3 TEXT, data5 TEXT,"
                        + " account_type TEXT, account_name TEXT)");
        // Two contacts, ids 7 and 8. Each has one phone row in data, linked by contact_id and
        // typed by the phone MIME type, with the number in data1.
        contacts.execSQL("INSERT INTO contacts VALUES (7, 'Ada Lovelace', NULL, 'Ada Lovelace', 0), (8, 'Bob Ross', NULL, 'Bob Ross', 0)");
        contacts.execSQL("INSERT INTO data VALUES (1, 7, ?, '+44 20 7946 0000', NULL, NULL, NULL, NULL), (2, 8, ?, '555 0100', NULL, NULL, NULL, NULL)",
                new Object[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE});
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        preferenceManager.searchContacts(true);
        HomeActivity activity = start();

        type(activity, "ada");
        rowTitled(activity.binding.list, "Ada Lovelace");
        // Only Ada Lovelace starts with "ada", so one contact is listed, and its number comes from
        // its phone row.
        assertEquals(1, activity.contactAdapter.getItemCount());
        assertEquals("+44 20 7946 0000", activity.contactAdapter.get(0).number);
    }

    @Test
    public void typedNameFindsTheFile() throws Exception {
        SQLiteDatabase media = provider(MediaStore.AUTHORITY,
                "CREATE TABLE external (_id INTEGER, date_added INTEGER, _data TEXT, media_type INTEGER, _display_name TEXT, mime_type TEXT)");
        // Both rows are PDFs with media_type 0; only tax-report.pdf contains "report".
        media.execSQL("INSERT INTO external VALUES (3, 1700000000, '/storage/emulated/0/Download/tax-report.pdf', 0, 'tax-report.pdf', 'application/pdf'),"
                + " (4, 1700000100, '/storage/emulated/0/Download/holiday.pdf', 0, 'holiday.pdf', 'application/pdf')");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        preferenceManager.searchFiles(true);
        HomeActivity activity = start();

        type(activity, "report");
        rowTitled(activity.binding.list, "tax-report.pdf");
        assertEquals(1, activity.fileAdapter.getItemCount());
        assertEquals("/storage/emulated/0/Download/tax-report.pdf", activity.fileAdapter.get(0).path);

        // A long press opens the file's actions only, not the file.
        drainStarted(activity);
        longPress(rowTitled(activity.binding.list, "tax-report.pdf"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void upcomingEventFoundByTitleAndTapOpensIt() throws Exception {
        SQLiteDatabase calendar = provider(CalendarContract.AUTHORITY,
                "CREATE TABLE events (_id INTEGER, title TEXT, dtstart INTEGER, eventLocation TEXT)");
        long now = System.currentTimeMillis();
        // Both events are titled Dentist. One starts a day (86 400 000 ms) before now and the
        // other a day after.
        calendar.execSQL("INSERT INTO events VALUES (41, 'Dentist', ?, NULL), (42, 'Dentist', ?, 'Main St')",
                new Object[]{now - 86_400_000L, now + 86_400_000L});
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        preferenceManager.searchCalendar(true);
        HomeActivity activity = start();

        type(activity, "dent");
        View row = rowTitled(activity.binding.list, "Dentist");
        // Only one row shows, so the past event is left out; the tap below must open event 42, the
        // upcoming one.
        assertEquals(1, activity.calendarAdapter.getItemCount());
        drainStarted(activity);
        row.findViewById(R.id.background).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, 42), started.getData());
    }

    @Test
    public void quickSearchAppSearchesTheQueryInThatApp() throws Exception {
        installApp(app, "com.duckduckgo.mobile.android", "DuckDuckGo");
        HomeActivity activity = start();
        RecyclerView strip = activity.binding.listQuickSearch;
        waitFor(() -> strip.getChildCount() == 1);

        type(activity, "pixel phone");
        drainStarted(activity);
        strip.getChildAt(0).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.duckduckgo.mobile.android", started.getPackage());
        // The query reaches the app as the q parameter of the intent's data URI.
        assertEquals("pixel phone", started.getData().getQueryParameter("q"));
    }

    @Test
    public void engineIconTapOpensTheEngineAndLongPressOnlyOpensTheChooser() {
        installApp(app, "com.google.android.googlequicksearchbox", "Google");
        HomeActivity activity = start();
        View icon = activity.findViewById(R.id.rl_search_icon);
        drainStarted(activity);

        icon.performClick();
        assertEquals("com.google.android.googlequicksearchbox",
                shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        longPress(icon);
        // A long press shows SearchSheetDialog under the tag "icon.pack" and starts nothing.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("icon.pack") instanceof SearchSheetDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void overlayTapOutsideTheCardDismissesTheScreen() {
        preferenceManager.setOverlayMode(true);
        HomeActivity activity = start();
        View root = activity.binding.getRoot();
        // A point in the overlay's margin above the card.
        float x = root.getWidth() / 2f, y = activity.binding.container.getPaddingTop() / 2f;
        // y is half the container's top padding; a padding of 48 px gives y = 24, inside the
        // margin. A padding of 0 would put the point on the card, so y must be above 0.
        assertTrue(y > 0);

        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs what the tap posted, so the finish can be checked straight after.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }
}
