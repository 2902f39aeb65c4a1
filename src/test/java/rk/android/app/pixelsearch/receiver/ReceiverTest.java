/*
 * Drives the app's receivers with system broadcasts. One test sends BOOT_COMPLETED and checks that
 * BroadcastService starts with a foreground notification on a channel already registered with
 * NotificationManager. The other installs a package on the shadow package manager and sends, in
 * turn, a package added, a replacing removal and add, and a plain removal. After each step it
 * checks the app row in AppRepository and the shortcut count in ShortcutRepository. The stores
 * write on background threads, so the test idles the main looper and then polls with
 * Device.waitFor or sleeps.
 */
package rk.android.app.pixelsearch.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static rk.android.app.pixelsearch.host.Device.waitFor;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rk.android.app.pixelsearch.database.app.AppRepository;
import rk.android.app.pixelsearch.database.shortcuts.Shortcut;
import rk.android.app.pixelsearch.database.shortcuts.ShortcutDatabase;
import rk.android.app.pixelsearch.database.shortcuts.ShortcutRepository;
import rk.android.app.pixelsearch.service.BroadcastService;

@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {

    static final String PACKAGE = "com.example.notes";
    /**
     * The same uid goes into the installed package, setNameForUid and every package intent, so uid
     * and package name agree wherever they are read.
     */
    static final int UID = 10456;

    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void bootStartsTheServiceInTheForegroundOnAnExistingChannel() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling delivers the broadcast; the shadow then records the service start the receiver
        // asked for.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BroadcastService.class.getName(), started.getComponent().getClassName());
        // The shadow only records the start. Building the service from that intent and calling
        // startCommand runs its start path, which is where it goes to the foreground.
        BroadcastService service = Robolectric.buildService(BroadcastService.class, started)
                .create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // getNotificationChannel returns null for an id that was never created, so this fails if
        // the notification names a missing channel.
        assertNotNull(app.getSystemService(NotificationManager.class)
                .getNotificationChannel(notification.getChannelId()));
    }

    @Test
    public void installedAppIsStoredAndRemovedAppLeavesWithItsShortcuts() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.uid = UID;
        info.applicationInfo.nonLocalizedLabel = "Notes";
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setNameForUid(UID, PACKAGE);
        Robolectric.buildService(BroadcastService.class).create().startCommand(0, 1);
        AppRepository apps = new AppRepository(app);
        ShortcutRepository shortcuts = new ShortcutRepository(app);

        app.sendBroadcast(packageIntent(Intent.ACTION_PACKAGE_ADDED));
        shadowOf(Looper.getMainLooper()).idle();
        // The add is stored asynchronously, so waitFor keeps idling and polling until the row
        // appears and fails if it never does.
        waitFor(() -> apps.getApp(PACKAGE) != null);
        assertEquals("Notes", apps.getApp(PACKAGE).name);

        // The shortcut is written straight through the DAO, so it exists before the update
        // broadcasts arrive.
        ShortcutDatabase.getInstance(app).dao().insert(new Shortcut("new_note", String.valueOf(UID),
                PACKAGE, "Notes", "New note", 0, "intent:#Intent;end"));
        // An update: a removal and an add, both flagged as replacing, keep the app's shortcuts.
        app.sendBroadcast(packageIntent(Intent.ACTION_PACKAGE_REMOVED).putExtra(Intent.EXTRA_REPLACING, true));
        app.sendBroadcast(packageIntent(Intent.ACTION_PACKAGE_ADDED).putExtra(Intent.EXTRA_REPLACING, true));
        shadowOf(Looper.getMainLooper()).idle();
        // The stores write on their own threads; a removal would be done well within this.
        Thread.sleep(500);
        assertNotNull(apps.getApp(PACKAGE));
        // A count of 1 shows that the replacing pair left the shortcut in place.
        assertEquals(1, shortcuts.getCount(PACKAGE));

        app.sendBroadcast(packageIntent(Intent.ACTION_PACKAGE_REMOVED));
        shadowOf(Looper.getMainLooper()).idle();
        // A plain removal must clear both the app row and its shortcuts, so the condition waits
        // for both.
        waitFor(() -> apps.getApp(PACKAGE) == null && shortcuts.getCount(PACKAGE) == 0);
        assertNull(apps.getApp(PACKAGE));
        assertEquals(0, shortcuts.getCount(PACKAGE));
    }

    /** What the system sends when a package comes or goes. */
    private static Intent packageIntent(String action) {
        // The data is a package: URI naming the package, and EXTRA_UID carries its uid.
        return new Intent(action, Uri.parse("package:" + PACKAGE)).putExtra(Intent.EXTRA_UID, UID);
    }
}
