/*
 * Fills Robolectric's LauncherApps shadow with one LauncherActivityInfo for each activity the
 * package manager resolves for MAIN with CATEGORY_LAUNCHER, all under the current user. Each entry
 * is built by reflection from the resolved ActivityInfo, through LauncherActivityInfoInternal and
 * an IncrementalStatesInfo. It should run after the test has installed its apps and filters, since
 * it lists only what resolves at the time of the call.
 */
package rk.android.app.pixelsearch.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.os.Process;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's part: a device's launcher service lists every launcher activity, while Robolectric's
 * lists only what a test gives it. This gives it the launcher activities that are installed.
 */
public class Launcher {

    public static void listInstalledActivities(Context context) throws ClassNotFoundException {
        LauncherApps launcherApps = context.getSystemService(LauncherApps.class);
        // Both classes are hidden platform types, so they are loaded by name.
        Class<?> internal = Class.forName("android.content.pm.LauncherActivityInfoInternal");
        Class<?> states = Class.forName("android.content.pm.IncrementalStatesInfo");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            // ClassParameter pairs each value with its declared primitive type so that
            // callConstructor selects the matching constructor. A new states object is made for
            // each activity.
            Object statesInfo = ReflectionHelpers.callConstructor(states, ClassParameter.from(boolean.class, false),
                    ClassParameter.from(float.class, 1f), ClassParameter.from(long.class, 0L));
            Object internalInfo = ReflectionHelpers.callConstructor(internal,
                    ClassParameter.from(android.content.pm.ActivityInfo.class, info.activityInfo),
                    ClassParameter.from(states, statesInfo), ClassParameter.from(android.os.UserHandle.class, Process.myUserHandle()));
            // The public LauncherActivityInfo is then built from the context and the internal
            // info, again by reflection.
            LauncherActivityInfo activity = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                    ClassParameter.from(Context.class, context), ClassParameter.from(internal, internalInfo));
            // Each activity is registered under Process.myUserHandle, the same user the internal
            // info names.
            shadowOf(launcherApps).addActivity(Process.myUserHandle(), activity);
        }
    }
}
