/*
 * Supplies the list of installed search apps, pairing each package name with its search URI, and
 * tells whether a package handles web links. Entries come either from two parallel resource arrays
 * matched by index, or from SearchRepository once it has rows. In both paths, packages that are
 * not installed are dropped.
 */
package rk.android.app.pixelsearch.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.database.search.Search;
import rk.android.app.pixelsearch.database.search.SearchRepository;

public class SearchUtils {
    /**
     * Builds the list from resources only and stores nothing.
     */
    public static List<Search> getSearchAttrs(Context context) {
        List<Search> list = new ArrayList<>();
        String[] search = context.getResources().getStringArray(R.array.search_packages);
        String[] uri = context.getResources().getStringArray(R.array.search_uri);
        for (int i = 0; i < search.length; i++) {
            if (Utils.isPackageInstalled(context, search[i])) {
                list.add(new Search(search[i], uri[i]));
            }
        }
        return list;
    }
    public static List<Search> getSearchApps(Context context, SearchRepository repository) {
        // When the repository is empty, it is seeded from the resource arrays. Otherwise
        // getSearches is used instead of the getAll result.
        List<Search> searches = new ArrayList<>(repository.getAll());
        if (searches.isEmpty()) {
            String[] search = context.getResources().getStringArray(R.array.search_packages);
            String[] uri = context.getResources().getStringArray(R.array.search_uri);
            for (int i = 0; i < search.length; i++) {
                if (Utils.isPackageInstalled(context, search[i])) {
                    searches.add(new Search(search[i], uri[i]));
                }
            }
            // The seeded list is stored, so hiding an entry has a row to change.
            searches.forEach(repository::insert);
        } else {
            searches = new ArrayList<>(repository.getSearches());
        }
        // Rows for uninstalled packages are left out of the result but stay in the repository.
        searches.removeIf(search -> !Utils.isPackageInstalled(context, search.packageName));
        return searches;
    }

    public static boolean isBrowser(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        // A package counts as a browser when it resolves an ACTION_VIEW intent for a bare https
        // URI; a null or empty name returns false before the lookup.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse("https://"));
        browserIntent.setPackage(packageName);
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(browserIntent, 0);
        return resolveInfo != null;
    }
}
