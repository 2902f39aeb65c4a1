package rk.android.app.pixelsearch.activities.apps.sync;

import android.content.Intent;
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

/**
 * Builds the list AppsActivity shows: one App per package with a launcher activity, sorted by
 * name. The stored row is used when there is one, so its rank (pinned or hidden) is shown; a
 * package not stored yet is stored, so ShortcutActivity can find it by package name. Both modes
 * list the same apps, so isAppBlock does not change the result.
 */
public class AppsTask extends BaseTask {

    private final onDataFetched listener;

    PackageManager packageManager;
    AppRepository repository;

    public AppsTask(onDataFetched listener, PackageManager packageManager,
                    AppRepository repository, boolean isAppBlock) {
        this.listener = listener;
        this.packageManager = packageManager;
        this.repository = repository;
    }

    @Override
    public Object call() {
        Intent intent = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
        List<App> apps = new ArrayList<>();
        Set<String> packagesProcessed = new HashSet<>();

        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            String packageName = info.activityInfo.applicationInfo.packageName;
            // An app with several launcher activities is listed once.
            if (!packagesProcessed.add(packageName)) continue;

            App app = repository.getApp(packageName);
            if (app == null) {
                app = new App(info.activityInfo.applicationInfo.uid, packageName,
                        "" + info.loadLabel(packageManager), info.activityInfo.applicationInfo.icon);
                repository.insertOrIgnore(app);
            }
            apps.add(app);
        }

        // Case-insensitive, so "calendar" sorts before "Clock".
        apps.sort(Comparator.comparing(app -> ("" + app.name).toLowerCase()));
        return apps;
    }

    @Override
    public void setUiForLoading() {
        listener.showProgressBar();
    }

    @Override
    public void setDataAfterLoading(Object result) {
        // Data is set before the progress bar is hidden, so the search view comes back with the
        // list already filled.
        listener.setDataInPageWithResult(result);
        listener.hideProgressBar();
    }

    public interface onDataFetched {

        void showProgressBar();

        void hideProgressBar();

        void setDataInPageWithResult(Object result);

    }

}
