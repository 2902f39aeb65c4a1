/*
 * Checks the quick-settings tile service in two ways. First, its manifest entry must require
 * BIND_QUICK_SETTINGS_TILE. Second, a click must ask the system to start HomeActivity. The test
 * builds a dynamic proxy for the hidden IQSService interface and sets it into TileService's
 * private mService field. The proxy records the PendingIntent passed to startActivity, and the
 * intent saved inside it is compared with HomeActivity.
 */
package rk.android.app.pixelsearch.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import rk.android.app.pixelsearch.activities.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class TileServiceTest {

    @Test
    public void tileClickOpensSearchScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is read from the service's manifest entry; a tile service must require it
        // for the system to bind it.
        assertEquals(Manifest.permission.BIND_QUICK_SETTINGS_TILE, app.getPackageManager()
                .getServiceInfo(new ComponentName(app, TileService.class), PackageManager.GET_META_DATA).permission);
        TileService tile = Robolectric.buildService(TileService.class).create().get();
        // The system's quick-settings side (IQSService) is absent here: a stand-in records the
        // PendingIntent the tile hands it to start.
        List<PendingIntent> started = new ArrayList<>();
        Class<?> qs = Class.forName("android.service.quicksettings.IQSService");
        // Every proxied call returns null; only startActivity is recorded, and its PendingIntent
        // arrives as args[1].
        Object system = Proxy.newProxyInstance(qs.getClassLoader(), new Class<?>[]{qs}, (proxy, method, args) -> {
            if (method.getName().equals("startActivity")) started.add((PendingIntent) args[1]);
            return null;
        });
        // The field is declared on the platform's TileService, not on the app's subclass, so it is
        // looked up there.
        Field service = android.service.quicksettings.TileService.class.getDeclaredField("mService");
        service.setAccessible(true);
        service.set(tile, system);

        // onClick runs on the test thread, so started is already filled when it returns.
        tile.onClick();

        // get(0) throws if no start was recorded; the PendingIntent shadow returns the Intent it
        // wraps.
        assertEquals(HomeActivity.class.getName(),
                shadowOf(started.get(0)).getSavedIntent().getComponent().getClassName());
    }
}
