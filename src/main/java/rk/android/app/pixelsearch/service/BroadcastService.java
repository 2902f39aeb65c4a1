/*
 * A foreground service that registers a Receiver at runtime for package added and removed
 * broadcasts while it runs. Each start registers that receiver, creates the low-importance service
 * channel and posts a notification whose tap opens the system settings for that channel. onDestroy
 * unregisters the receiver. isMyServiceRunning checks through ActivityManager whether this class
 * appears among running services.
 */
package rk.android.app.pixelsearch.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import rk.android.app.pixelsearch.BuildConfig;
import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.constants.Constants;
import rk.android.app.pixelsearch.receiver.Receiver;

public class BroadcastService extends Service {

    Receiver receiver;
    /**
     * Set true in onCreate and false in onDestroy; isMyServiceRunning does not read it.
     */
    boolean isRunning = false;

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new Receiver();
        isRunning = true;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    public static boolean isMyServiceRunning(Context ctx) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches on the full class name of each running service, returning true at the first
        // match.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (BroadcastService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        System.out.println("App Service Started");

        registerBroadcasts();

        // Opens the system notification settings for this app's service channel; FLAG_IMMUTABLE
        // keeps the extras from being changed by whoever fires it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                        .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, BuildConfig.APPLICATION_ID)
                        .putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, Constants.NOTIFICATION_CHANNEL_SERVICE)
                , PendingIntent.FLAG_IMMUTABLE);


        // The channel must exist before a notification can be posted on it.
        getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(Constants.NOTIFICATION_CHANNEL_SERVICE,
                getString(R.string.service_notification_title), NotificationManager.IMPORTANCE_LOW));
        Notification notification =
                new NotificationCompat.Builder(this, Constants.NOTIFICATION_CHANNEL_SERVICE)
                        .setContentTitle(getString(R.string.service_notification_title))
                        .setContentText(getString(R.string.service_notification_info))
                        .setSmallIcon(R.drawable.icon_search)
                        .setColor(getColor(R.color.lightPrimary))
                        .setContentIntent(pendingIntent)
                        .build();

        // startForeground has to follow startForegroundService from Receiver in time, or the
        // system stops the service. The notification id (101) must be non-zero.
        startForeground(Constants.NOTIFICATION_SERVICE_ID, notification);

        // With START_NOT_STICKY the system does not recreate the service after killing it, so
        // package events go unheard until it is started again, for example by the boot broadcast.
        return START_NOT_STICKY;
    }

    private void registerBroadcasts(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, so the filter matches them only once this
        // scheme is added.
        filter.addDataScheme("package");
        registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        System.out.println("App Service Destroyed");

        // unregisterReceiver throws if the receiver was never registered, for instance when
        // onStartCommand never ran; that case is ignored.
        try {
            if (receiver != null)
                unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }


        isRunning = false;
        super.onDestroy();
    }
}
