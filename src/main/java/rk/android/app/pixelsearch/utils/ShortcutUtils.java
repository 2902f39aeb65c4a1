/*
 * Requests pinned home-screen shortcuts for this app, suggestions, saved shortcuts, apps, search
 * apps, contacts and files. Each add method builds an Intent, a label and an IconCompat for its
 * item and hands them to createPinnedShortcut. That method gives the shortcut an id and asks
 * ShortcutManagerCompat to pin it. Most failures to build an intent are rethrown unchecked, while
 * a file with no handler shows a toast.
 */
package rk.android.app.pixelsearch.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.UserHandle;
import android.widget.Toast;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.net.URISyntaxException;
import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.database.app.App;
import rk.android.app.pixelsearch.database.contact.Contact2;
import rk.android.app.pixelsearch.database.file.File;
import rk.android.app.pixelsearch.database.search.Search;
import rk.android.app.pixelsearch.database.shortcuts.Shortcut;
import rk.android.app.pixelsearch.database.suggestion.Suggestion;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.search.StorageUtils;

public class ShortcutUtils {

    public static void addLaunchShortcut(Context context) {
        // Targets the global search action at this app's own package, so only this app receives
        // it.
        Intent searchIntent = new Intent("android.search.action.GLOBAL_SEARCH")
                .setPackage("rk.android.app.pixelsearch");
        String label = context.getString(R.string.app_name);
        IconCompat icon = IconCompat.createWithResource(context, R.mipmap.ic_launcher);
        createPinnedShortcut(context, label, icon, searchIntent);
    }

    public static void addSuggestionToHome(Context context, Suggestion suggestion, int icon) {
        PreferenceManager preferenceManager = new PreferenceManager(context);
        try {
            // "%s" in the engine URI is replaced with the encoded suggestion title. A parse failure
            // is rethrown unchecked.
            Intent intent = Intent.parseUri(preferenceManager.getSearchEngineUri()
                    .replace("%s", Uri.encode(suggestion.title)), 0);
            IconCompat iconCompat = IconUtils.createAdaptiveIcon(context, icon, R.drawable._background_circle);
            createPinnedShortcut(context, suggestion.title, iconCompat, intent);
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    public static void addShortcutToHome(Context context, Shortcut shortcut) {
        try {
            createPinnedShortcut(context, shortcut.name, IconUtils.getIconCompat(context, shortcut), shortcut.getIntent());
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    public static void addAppToHome(Context context, App app) {
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        try {
            UserHandle user = android.os.Process.myUserHandle();
            // getLaunchIntentForPackage is the fallback. When LauncherApps lists a launcher
            // activity for the current user, an explicit MAIN/LAUNCHER intent for the first one
            // replaces it. If neither yields an intent, nothing is pinned; any exception is
            // rethrown with the package name.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(app.packageName);
            List<LauncherActivityInfo> activities = launcherApps.getActivityList(app.packageName, user);

            if (!activities.isEmpty()) {
                ComponentName component = activities.get(0).getComponentName();
                launchIntent = new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_LAUNCHER)
                        .setComponent(component)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            }

            if (launchIntent != null) {
                createPinnedShortcut(context, app.name, IconUtils.getIconCompat(context, app.packageName), launchIntent);
            }
        } catch (Exception e) {
            throw new RuntimeException("Failed to create shortcut for " + app.packageName, e);
        }
    }


    public static void addSearchToHome(Context context, Search search) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(search.packageName, 0);
            String name = (String) pm.getApplicationLabel(info);
            // Removing "%s" leaves the search URI with an empty query. The label is the installed
            // app's name, so a package that is not found ends in an unchecked exception.
            Intent intent = Intent.parseUri(search.uri.replace("%s", ""), 0);
            createPinnedShortcut(context, name, IconUtils.getIconCompat(context, search.packageName), intent);
        } catch (PackageManager.NameNotFoundException | URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    public static void addContactToHome(Context context, Contact2 contact) {
        createPinnedShortcut(context, contact.name, IconUtils.getIconCompat(context, contact), Contacts.getApp1Intent(contact));
    }

    public static void addFileToHome(Context context, File file, ContentResolver contentResolver) {
        // Files without an app1 value are ignored. An ActivityNotFoundException while building the
        // intent or pinning becomes a short toast instead.
        if (file.app1 != null) {
            try {
                Intent intent = StorageUtils.getFileIntent(context, file, file.app1);
                createPinnedShortcut(context, file.name, IconUtils.getIconCompat(context, file, contentResolver), intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "No application found to open the file", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void createPinnedShortcut(Context context, String name, IconCompat icon, Intent intent) {
        // The intent's data string is the id, so pinning the same URI again reuses the id. Intents
        // without data get the current time in milliseconds, which makes each request distinct.
        String id = intent.getDataString() != null ? intent.getDataString() : String.valueOf(System.currentTimeMillis());
        // When the launcher cannot pin shortcuts, the request is dropped without feedback.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            // Shortcut intents must carry an action, so ACTION_VIEW is set when none is present;
            // this changes the caller's Intent object.
            if (intent.getAction() == null) {
                intent.setAction(Intent.ACTION_VIEW);
            }

            ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(context, id)
                    .setShortLabel(name)
                    .setIcon(icon)
                    .setIntent(intent)
                    .build();

            // With a null callback, no confirmation is delivered when the user accepts the pin.
            ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, null);
        }
    }

}
