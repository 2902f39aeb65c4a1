/*
 * Starts activities for search results: engine or browser searches, apps across user profiles,
 * app-details screens, store searches and saved shortcuts. Failures are reported with a short
 * Toast instead of propagating. The repositories passed in are updated with search history, app
 * rank and last-launch time, or shortcut last-launch time. launchIntent is the guarded
 * startActivity shared by several of the other helpers.
 */
package rk.android.app.pixelsearch.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.UserHandle;
import android.os.UserManager;
import android.provider.Settings;
import android.widget.Toast;

import java.net.URISyntaxException;
import java.util.Calendar;
import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.constants.Constants;
import rk.android.app.pixelsearch.database.app.App;
import rk.android.app.pixelsearch.database.app.AppRepository;
import rk.android.app.pixelsearch.database.search.Search;
import rk.android.app.pixelsearch.database.shortcuts.Shortcut;
import rk.android.app.pixelsearch.database.shortcuts.ShortcutRepository;
import rk.android.app.pixelsearch.database.suggestion.Suggestion;
import rk.android.app.pixelsearch.database.suggestion.SuggestionRepository;
import rk.android.app.pixelsearch.manager.PreferenceManager;

public class LaunchUtils {

    /**
     * The title is URI-encoded and replaces every %s in the engine template from preferences; for
     * example, "a b" becomes "a%20b". The result is parsed as an intent URI. History is written
     * afterwards whenever recording is enabled, even if the launch failed.
     */
    public static void searchOnGoogle(Context context, PreferenceManager sp, Suggestion suggestion, SuggestionRepository suggestionRepository) {
        try {
            String query = Uri.encode(suggestion.title);
            Intent searchIntent = Intent.parseUri(sp.getSearchEngineUri().replace("%s", query), 0);
            searchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                context.startActivity(searchIntent);
            } catch (Exception e) {
                Toast.makeText(context, context.getString(R.string.error_no_search), Toast.LENGTH_SHORT).show();
            }
        } catch (URISyntaxException e) {
            Toast.makeText(context, context.getString(R.string.error_no_search), Toast.LENGTH_SHORT).show();
        }

        if (sp.isRecordHistory())
            suggestionRepository.insert(new Suggestion(suggestion.title, Suggestion.SEARCH_HISTORY, Calendar.getInstance().getTimeInMillis()));
    }

    /**
     * Works like searchOnGoogle, but the template comes from the Search row and the raw query text
     * is what goes into history.
     */
    public static void searchInBrowser(Context context, PreferenceManager sp, Search search, String query, SuggestionRepository suggestionRepository) {
        try {
            String encodedQuery = Uri.encode(query);
            Intent searchIntent = Intent.parseUri(search.uri.replace("%s", encodedQuery), 0);
            searchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(searchIntent);
        } catch (URISyntaxException e) {
            Toast.makeText(context, context.getString(R.string.error_no_search), Toast.LENGTH_SHORT).show();
        }

        if (sp.isRecordHistory())
            suggestionRepository.insert(new Suggestion(query, Suggestion.SEARCH_HISTORY, Calendar.getInstance().getTimeInMillis()));
    }

    /**
     * Starts the app's first launcher activity in the user that owns app.uid. It then raises the
     * app's rank, stamps last_launched and writes the row back through insert. When no launcher
     * activity exists, an uninstalled app is removed from the repository. An installed one is
     * retried through its package launch intent, and that path leaves rank and time unchanged.
     */
    public static void launchApp(Context context, App app, AppRepository db) {
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        if (launcherApps == null) {
            Toast.makeText(context, context.getString(R.string.error_no_app), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            UserHandle userHandle = UserHandle.getUserHandleForUid(app.uid);
            List<LauncherActivityInfo> activities = launcherApps.getActivityList(app.packageName, userHandle);
            if (activities != null && !activities.isEmpty()) {
                ComponentName comp = activities.get(0).getComponentName();
                launcherApps.startMainActivity(comp, userHandle, null, null);

                // Once rank equals MAX_APP_RANK the increment is skipped, so a rank that reaches
                // the cap stays there.
                if (app.rank != Constants.MAX_APP_RANK) app.rank++;
                app.last_launched = Calendar.getInstance().getTimeInMillis();

                db.insert(app);
            } else {
                if (!Utils.isPackageInstalled(context, app.packageName)) {
                    db.remove(app);
                    Toast.makeText(context, context.getString(R.string.error_no_app), Toast.LENGTH_SHORT).show();
                    return;
                }
                launchApp(context, app.packageName);
            }
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.error_no_app), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the package manager's launch intent for the package and shows a Toast when there is
     * none.
     */
    public static void launchApp(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        if (intent != null) launchIntent(context, intent);
        else Toast.makeText(context, context.getString(R.string.error_no_app), Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks through the user's profiles for one where the package has a launcher activity and
     * opens the app-details screen in that profile. A work-profile copy therefore gets its own
     * settings page. If no profile matches, the generic application-details settings intent is
     * used, and only when some activity can resolve it.
     */
    public static void launchInfoApp(Context context, String packageName) {
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        LauncherApps launcherApps = (LauncherApps) context
                .getSystemService(Context.LAUNCHER_APPS_SERVICE);

        if (userManager != null && launcherApps != null) {
            for (UserHandle profile : userManager.getUserProfiles()) {
                List<LauncherActivityInfo> activities = launcherApps.getActivityList(packageName, profile);
                if (!activities.isEmpty()) {
                    ComponentName componentName = new ComponentName(packageName, "");
                    launcherApps.startAppDetailsActivity(componentName, profile, null, null);
                    return;
                }
            }
        }

        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.parse("package:" + packageName));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (i.resolveActivity(context.getPackageManager()) != null) launchIntent(context, i);
        else Toast.makeText(context, context.getString(R.string.error_no_app), Toast.LENGTH_SHORT).show();
    }

    /**
     * The catch-all turns any startActivity failure, such as no matching activity, into a Toast.
     */
    public static void launchIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.error_no_app_intent), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * searchQuery is appended without encoding. If no app handles the market scheme, the same
     * search opens as a web page instead.
     */
    public static void searchOnPlayStore(Context context, String searchQuery) {
        Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
        playStoreIntent.setData(Uri.parse("market://search?q=" + searchQuery));
        if (playStoreIntent.resolveActivity(context.getPackageManager()) != null) {
            launchIntent(context, playStoreIntent);
        } else {
            Intent browserPlayStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + searchQuery));
            launchIntent(context, browserPlayStoreIntent);
        }
    }

    /**
     * A shortcut URI that starts with intent: is parsed in the intent scheme; any other string is
     * parsed as a plain URI. An intent with no target package is pinned to the shortcut's package
     * when one is stored. The last-launch time is updated only after startActivity returns without
     * an exception. Parse errors and launch errors show different messages.
     */
    public static void launchShortcut(Context context, Shortcut shortcut, ShortcutRepository shortcutRepository) {
        try {
            Intent intent = Intent.parseUri(shortcut.uri, shortcut.uri.startsWith("intent:") ? Intent.URI_INTENT_SCHEME : 0);
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving activity read a content URI
            // carried in the intent data.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (intent.getPackage() == null && shortcut.packageName != null && !shortcut.packageName.isEmpty())
                intent.setPackage(shortcut.packageName);

            try {
                System.out.println("Apps" + shortcut.icon);
                context.startActivity(intent);

                if (shortcutRepository != null) shortcutRepository.updateLastLaunched(shortcut);
            } catch (Exception e) {
                Toast.makeText(context, context.getString(R.string.error_no_app_intent), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, R.string.error_no_shortcut, Toast.LENGTH_SHORT).show();
        }
    }
}
