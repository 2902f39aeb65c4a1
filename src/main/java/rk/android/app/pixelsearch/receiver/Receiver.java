/*
 * Responds to three broadcasts. After boot it starts BroadcastService as a foreground service.
 * When a package is added it finds the package name and label from the UID extra and inserts an
 * App row. When a package is removed outside an update, it deletes the app and shortcut rows keyed
 * by that UID. Both repositories are built again from the application context on each broadcast.
 */
package rk.android.app.pixelsearch.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import rk.android.app.pixelsearch.database.app.App;
import rk.android.app.pixelsearch.database.app.AppRepository;
import rk.android.app.pixelsearch.database.shortcuts.ShortcutRepository;
import rk.android.app.pixelsearch.service.BroadcastService;

public class Receiver extends BroadcastReceiver {

    AppRepository appRepository;
    ShortcutRepository shortcutRepository;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Made fresh on every broadcast, so no state carries over between calls.
        appRepository = new AppRepository(context.getApplicationContext());
        shortcutRepository = new ShortcutRepository(context.getApplicationContext());

        Bundle extras = intent.getExtras();
        System.out.println("App : " + intent.getAction());

        switch (intent.getAction()) {
            case android.content.Intent.ACTION_BOOT_COMPLETED:
                // BroadcastService then registers its own Receiver instance for package events
                // while it runs.
                context.startForegroundService(new Intent(context.getApplicationContext(), BroadcastService.class));
                break;

            case android.content.Intent.ACTION_PACKAGE_ADDED:
                if (extras != null && extras.containsKey(Intent.EXTRA_UID)) { // contains app's UID
                    try {
                        PackageManager pm = context.getPackageManager();
                        String packageName = pm.getNameForUid(extras.getInt(Intent.EXTRA_UID));

                        // Throws NameNotFoundException if the package is not found; the catch only
                        // prints it, so nothing is inserted.
                        ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
                        appRepository.insert(
                                new App(
                                        extras.getInt(Intent.EXTRA_UID),
                                        packageName,
                                        "" + ai.loadLabel(pm),
                                        ai.icon));

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case android.content.Intent.ACTION_PACKAGE_REMOVED:
                // An update sends a removal flagged as replacing before its add; the app stays.
                if (extras != null && extras.containsKey(Intent.EXTRA_UID) && !extras.getBoolean(Intent.EXTRA_REPLACING)) { // contains app's UID
                    // Both repositories are keyed by the UID as a decimal string; UID 10123, for
                    // example, removes rows keyed "10123".
                    appRepository.remove(String.valueOf(extras.getInt(Intent.EXTRA_UID)));
                    shortcutRepository.remove(String.valueOf(extras.getInt(Intent.EXTRA_UID)));
                }
                break;
        }
    }
}
