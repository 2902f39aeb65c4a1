package rk.android.app.pixelsearch.helper.sync;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

import rk.android.app.pixelsearch.database.app.App;
import rk.android.app.pixelsearch.database.app.AppRepository;
import rk.android.app.pixelsearch.helper.BaseTask;

/**
 * To sync the apps with data base in background
 */
public class AppsTask extends BaseTask {

    /**
     * Listener to update the view
     */
    private final onDataFetched listener;

    /**
     * Instance to just apps
     */
    List<ResolveInfo> apps = new ArrayList<>();
    PackageManager packageManager;

    AppRepository repository;


    public AppsTask(onDataFetched listener, PackageManager packageManager,
                    List<ResolveInfo> apps, AppRepository repository) {
        this.listener = listener;
        this.packageManager = packageManager;
        this.repository = repository;

        // The list is copied so that sorting in call never reorders the caller's list.
        this.apps = new ArrayList<>(apps);
    }

    /**
     * Function inside this method to execute in background
     * Do not use any variable of activity here
     *
     * @return result
     */
    @Override
    public Object call() {
        //sorting app names in alphabetically
        apps.sort(new ResolveInfo.DisplayNameComparator(packageManager));

        // Because the list is sorted first, apps are inserted in alphabetical order of their
        // labels.
        for (ResolveInfo resolveInfo : apps) {
            String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
            // Concatenating with "" turns the loaded CharSequence label into a String.
            App app = new App(
                    resolveInfo.activityInfo.applicationInfo.uid,
                    packageName,
                    "" + resolveInfo.loadLabel(packageManager),
                    resolveInfo.activityInfo.applicationInfo.icon);

            repository.insert(app);
        }

        // The result passed on to setDataInPageWithResult is this Boolean, not the list of apps.
        return true;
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


    /**
     * Listener create
     * to update UI asynchronous
     * To show loading when the data loads in background
     */
    public interface onDataFetched {

        void showProgressBar();

        void hideProgressBar();

        void setDataInPageWithResult(Object object);

    }

}
