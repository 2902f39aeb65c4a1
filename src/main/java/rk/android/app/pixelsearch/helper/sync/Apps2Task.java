/*
 * Rebuilds the app table from two sources, launcher activities first and then other resolved
 * activities whose package has not been seen yet. The merged list is written with insertAll, and
 * call returns true. The listener shows a progress bar in setUiForLoading, and setDataAfterLoading
 * hides it after forwarding the result.
 */
package rk.android.app.pixelsearch.helper.sync;

import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rk.android.app.pixelsearch.database.app.App;
import rk.android.app.pixelsearch.database.app.AppRepository;
import rk.android.app.pixelsearch.helper.BaseTask;

public class Apps2Task extends BaseTask {

    private final onDataFetched listener;

    PackageManager packageManager;
    AppRepository repository;
    List<LauncherActivityInfo> apps;
    List<ResolveInfo> allInstalledApps;
    public Apps2Task(onDataFetched onDataFetchedListener, PackageManager packageManager, List<LauncherActivityInfo> apps, List<ResolveInfo> allInstalledApps, AppRepository repository) {
        listener = onDataFetchedListener;
        this.packageManager = packageManager;
        this.repository = repository;
        // Both lists are copied here, so the sort in call never reorders the caller's lists.
        this.apps = new ArrayList<>(apps);
        this.allInstalledApps = new ArrayList<>(allInstalledApps);
    }

    @Override
    public Object call() {
        // Labels are compared with String's case-sensitive order, so "Zoom" sorts before "apple",
        // and launcher apps are inserted in that order.
        apps.sort(Comparator.comparing(o -> o.getLabel().toString()));
        List<App> appList = new ArrayList<>();
        // The first loop only records packages in this set. The second loop uses it to skip any
        // package already added by either loop.
        Set<String> packagesProcessed = new HashSet<>();

        for (LauncherActivityInfo info : apps) {
            String packageName = info.getApplicationInfo().packageName;
            appList.add(new App(info.getApplicationInfo().uid, packageName, info.getLabel().toString(), info.getApplicationInfo().icon));
            packagesProcessed.add(packageName);
        }

        for (ResolveInfo info : allInstalledApps) {
            String packageName = info.activityInfo.applicationInfo.packageName;
            if (packagesProcessed.contains(packageName)) continue;
            String label = info.loadLabel(packageManager).toString();
            // Activities whose label is empty or only whitespace are left out.
            if (label.trim().isEmpty()) continue;
            appList.add(new App(info.activityInfo.applicationInfo.uid, packageName, label, info.getIconResource()));
            packagesProcessed.add(packageName);
        }
        // An empty list skips the insert, and true is returned either way.
        if (!appList.isEmpty()) repository.insertAll(appList);
        return true;
    }

    @Override
    public void setUiForLoading() {
        listener.showProgressBar();
    }

    @Override
    public void setDataAfterLoading(Object result) {
        listener.setDataInPageWithResult(result);
        listener.hideProgressBar();
    }

    public interface onDataFetched {

        void setDataInPageWithResult(Object result);

        void showProgressBar();

        void hideProgressBar();
    }
}
