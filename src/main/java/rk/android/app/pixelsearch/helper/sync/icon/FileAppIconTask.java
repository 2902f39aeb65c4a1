/*
 * Loads the icon of one package through IconUtils with the PreferenceManager settings and passes
 * it to an onDataFetched listener. The package comes either straight from a name or from the
 * application of a ResolveInfo's activity. Both constructors leave the task in the same state.
 */
package rk.android.app.pixelsearch.helper.sync.icon;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import rk.android.app.pixelsearch.helper.BaseTask;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.IconUtils;

public class FileAppIconTask extends BaseTask {


    PackageManager packageManager;
    PreferenceManager preferenceManager;
    String packageName;
    onDataFetched listener;

    public FileAppIconTask(PackageManager packageManager, PreferenceManager preferenceManager, ResolveInfo resolveInfo, onDataFetched listener) {
        this.packageManager = packageManager;
        this.preferenceManager = preferenceManager;
        // Only the package name is kept from the ResolveInfo; nothing else in it plays a part in
        // the lookup.
        this.packageName = resolveInfo.activityInfo.applicationInfo.packageName;
        this.listener = listener;
    }

    public FileAppIconTask(PackageManager packageManager, PreferenceManager preferenceManager, String packageName, onDataFetched listener) {
        this.packageManager = packageManager;
        this.preferenceManager = preferenceManager;
        this.packageName = packageName;
        this.listener = listener;
    }

    @Override
    public Object call() {
        return IconUtils.getIcon(packageManager, preferenceManager, packageName);
    }

    /**
     * This override is empty, so nothing is shown while the icon loads.
     */
    @Override
    public void setUiForLoading() {

    }

    @Override
    public void setDataAfterLoading(Object result) {
        listener.setDataInPageWithResult(result);
    }


    public interface onDataFetched {
        void setDataInPageWithResult(Object drawable);
    }

}
