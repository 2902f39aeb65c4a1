/*
 * Saves shortcuts into the ShortcutRepository through ShortcutsUtils using the PackageManager,
 * then forwards whatever saveShortcuts returns to the listener. The listener shows a progress bar
 * in setUiForLoading and hides it in setDataAfterLoading.
 */
package rk.android.app.pixelsearch.helper.sync;

import android.content.pm.PackageManager;

import rk.android.app.pixelsearch.database.shortcuts.ShortcutRepository;
import rk.android.app.pixelsearch.helper.BaseTask;
import rk.android.app.pixelsearch.utils.search.ShortcutsUtils;

public class ShortcutsTask extends BaseTask {

    private final onDataFetched listener;
    PackageManager packageManager;
    ShortcutRepository repository;

    public ShortcutsTask(onDataFetched listener, PackageManager packageManager, ShortcutRepository repository) {
        this.listener = listener;
        this.packageManager = packageManager;
        this.repository = repository;
    }

    @Override
    public Object call() {
        return ShortcutsUtils.saveShortcuts(packageManager, repository);
    }

    @Override
    public void setUiForLoading() {
        listener.showProgressBar();
    }

    @Override
    public void setDataAfterLoading(Object result) {
        // The result is delivered to the listener before the progress bar is hidden.
        listener.setDataInPageWithResult(result);
        listener.hideProgressBar();
    }

    public interface onDataFetched {

        void setDataInPageWithResult(Object result);

        void showProgressBar();

        void hideProgressBar();
    }

}
