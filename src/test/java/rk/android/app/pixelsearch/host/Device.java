package rk.android.app.pixelsearch.host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import rk.android.app.pixelsearch.R;

/**
 * The host's part: seeds and drives the device under Robolectric for the tests. It installs apps
 * with their activities and intent filters, and runs the main looper while the app's background
 * tasks work.
 */
public class Device {

    public static ComponentName install(Context context, String packageName, String label) {
        ApplicationInfo applicationInfo = new ApplicationInfo();
        applicationInfo.packageName = packageName;
        applicationInfo.nonLocalizedLabel = label;
        ActivityInfo activityInfo = new ActivityInfo();
        activityInfo.packageName = packageName;
        activityInfo.name = packageName + ".Main";
        activityInfo.nonLocalizedLabel = label;
        activityInfo.exported = true;
        activityInfo.applicationInfo = applicationInfo;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = applicationInfo;
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
        shadowOf(context.getPackageManager()).addOrUpdateActivity(activityInfo);
        return new ComponentName(packageName, activityInfo.name);
    }

    public static void addFilter(Context context, ComponentName component, String action, String category) {
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        try {
            shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static ComponentName installApp(Context context, String packageName, String label) {
        ComponentName component = install(context, packageName, label);
        addFilter(context, component, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        return component;
    }

    /**
     * Gives the device external storage; Environment.isExternalStorageManager reads the first
     * external dir and the app's uid.
     */
    public static void addStorage(Context context) {
        ShadowEnvironment.addExternalDir("external");
        shadowOf(context.getPackageManager()).setPackagesForUid(Process.myUid(), context.getPackageName());
    }

    /** Sets the app's all-files access, as the system page does, to an AppOpsManager mode. */
    public static void setAllFilesAccess(Context context, int mode) {
        shadowOf(context.getSystemService(AppOpsManager.class))
                .setMode("android:manage_external_storage", Process.myUid(), context.getPackageName(), mode);
    }

    /** Waits until the list has laid out, up to date, a row whose title reads this text and returns it. */
    public static View rowTitled(RecyclerView list, String title) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> {
            if (list.hasPendingAdapterUpdates()) return false;
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.title);
                if (text != null && text.getText().toString().equals(title)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A finger held on the view past the long-press timeout, then lifted. */
    public static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main thread while the app's background tasks run, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
