/*
 * Resolves the icon for a stored App entry through AppIconUtils, using a Context and the
 * PreferenceManager. The result goes to an onDataFetched listener without any loading UI.
 */
package rk.android.app.pixelsearch.helper.sync.icon;

import android.content.Context;

import rk.android.app.pixelsearch.database.app.App;
import rk.android.app.pixelsearch.helper.BaseTask;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.AppIconUtils;

public class LoadAppIconTask extends BaseTask {


    Context context;
    PreferenceManager preferenceManager;
    App app;
    onDataFetched listener;

    public LoadAppIconTask(Context context, PreferenceManager preferenceManager, App app, onDataFetched listener) {
        this.context = context;
        this.preferenceManager = preferenceManager;
        this.app = app;
        this.listener = listener;
    }

    @Override
    public Object call() {
        // Unlike the tasks that work from a package name, this lookup gets the whole App record.
        return AppIconUtils.getIcon(context, preferenceManager, app);
    }

    /**
     * This override is empty, so nothing changes on screen before the icon arrives.
     */
    @Override
    public void setUiForLoading() {

    }

    @Override
    public void setDataAfterLoading(Object result) {
        listener.setDataInPageWithResult(result);
    }


    public interface onDataFetched {
        void setDataInPageWithResult(Object o);
    }

}
