/*
 * Resolves an icon for a package name through IconUtils with the given PackageManager and
 * PreferenceManager, then hands it to an onDataFetched listener. No loading UI is shown. It
 * performs the same lookup as FileAppIconTask's package-name constructor.
 */
package rk.android.app.pixelsearch.helper.sync.icon;

import android.content.pm.PackageManager;

import rk.android.app.pixelsearch.helper.BaseTask;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.IconUtils;

public class LoadIconTask extends BaseTask {


    PackageManager packageManager;
    PreferenceManager preferenceManager;
    onDataFetched listener;
    String packageName;

    public LoadIconTask(PackageManager packageManager, PreferenceManager preferenceManager, String packageName, onDataFetched listener) {
        this.packageManager = packageManager;
        this.preferenceManager = preferenceManager;
        this.packageName = packageName;
        this.listener = listener;
    }

    @Override
    public Object call() {
        // The package name is passed as given; unlike ContactAppIconTask, nothing here first
        // checks that it is installed.
        return IconUtils.getIcon(packageManager, preferenceManager, packageName);
    }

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
