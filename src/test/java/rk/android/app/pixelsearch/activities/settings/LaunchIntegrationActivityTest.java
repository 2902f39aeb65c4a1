/*
 * Covers the three launch rows of LaunchIntegrationActivity: pinning a shortcut, opening widget
 * options and requesting a quick-settings tile. The shortcut test resolves the pinned intent and
 * an ASSIST intent against the app's manifest, and both must reach HomeActivity. The tile test
 * uses reflection to replace StatusBarManager's private mService with a dynamic proxy of
 * IStatusBarService. The proxy answers each requestAddTile with the next scripted result, so both
 * the success toast and the error toast can be checked.
 */
package rk.android.app.pixelsearch.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.StatusBarManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.HomeActivity;
import rk.android.app.pixelsearch.activities.widget.WidgetActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchIntegrationActivityTest {

    @Test
    public void launchShortcutPinsGlobalSearchThatOpensTheSearchScreen() {
        LaunchIntegrationActivity activity = Robolectric.setupActivity(LaunchIntegrationActivity.class);
        activity.findViewById(R.id.launch_shortcut).performClick();

        List<ShortcutInfo> pinned = activity.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        // Exactly one pinned shortcut shows that a single click pins once.
        assertEquals(1, pinned.size());
        Intent intent = pinned.get(0).getIntent();
        assertEquals("android.search.action.GLOBAL_SEARCH", intent.getAction());
        // MATCH_DEFAULT_ONLY requires the DEFAULT category, as a real implicit launch does, so
        // this checks HomeActivity's intent filters for GLOBAL_SEARCH.
        assertEquals(HomeActivity.class.getName(), activity.getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        // An ASSIST intent limited to this package must also resolve to HomeActivity, so assist
        // requests sent to the app reach the search screen.
        assertEquals(HomeActivity.class.getName(), activity.getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_ASSIST).setPackage(activity.getPackageName()),
                        PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
    }

    @Test
    public void widgetRowOpensWidgetOptions() {
        LaunchIntegrationActivity activity = Robolectric.setupActivity(LaunchIntegrationActivity.class);
        activity.findViewById(R.id.launch_widget).performClick();
        assertEquals(WidgetActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tileRowToastTellsWhatTheSystemAnswered() throws Exception {
        LaunchIntegrationActivity activity = Robolectric.setupActivity(LaunchIntegrationActivity.class);
        // The system's status bar side is absent here: a stand-in answers each request with the
        // next of these results.
        int[] answers = {StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_ADDED,
                StatusBarManager.TILE_ADD_REQUEST_ERROR_BAD_COMPONENT};
        // A one-element array works as a counter the lambda can increment, because captured locals
        // must be effectively final.
        int[] asked = {0};
        Class<?> bar = Class.forName("com.android.internal.statusbar.IStatusBarService");
        // The proxy returns null for every call and acts only on requestAddTile.
        Object system = Proxy.newProxyInstance(bar.getClassLoader(), new Class<?>[]{bar}, (proxy, method, args) -> {
            if (method.getName().equals("requestAddTile")) {
                // The callback is the last argument. Its onTileRequest(int) is found by reflection
                // and given answers[0] on the first request and answers[1] on the second; a third
                // request would run past the array.
                Object callback = args[args.length - 1];
                callback.getClass().getMethod("onTileRequest", int.class).invoke(callback, answers[asked[0]++]);
            }
            return null;
        });
        Field service = StatusBarManager.class.getDeclaredField("mService");
        service.setAccessible(true);
        // mService is replaced on the activity's own StatusBarManager instance, and before any
        // click, so the tile request reaches the proxy.
        service.set(activity.getSystemService(StatusBarManager.class), system);

        activity.findViewById(R.id.launch_tile).performClick();
        // The answer is handled through the main looper, so the looper is idled before the toast
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.tile_message), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.launch_tile).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.tile_message_error), ShadowToast.getTextOfLatestToast());
    }
}
