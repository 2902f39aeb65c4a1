/*
 * Searches storage for files whose name matches a query through StorageUtils, using both a Context
 * and a ContentResolver. The resulting list is handed to an onDataFetched listener, and no
 * progress UI is shown.
 */
package rk.android.app.pixelsearch.helper.sync;

import android.content.ContentResolver;
import android.content.Context;

import java.util.ArrayList;

import rk.android.app.pixelsearch.helper.BaseTask;
import rk.android.app.pixelsearch.utils.search.StorageUtils;

public class FilesTask extends BaseTask {

    private final onDataFetched listener;
    ContentResolver resolver;
    String query;
    Context context;

    public FilesTask(onDataFetched onDataFetchedListener, Context context, ContentResolver contentResolver, String query) {
        this.context = context;
        listener = onDataFetchedListener;
        resolver = contentResolver;
        this.query = query;
    }

    @Override
    public Object call() {
        // Wrapping the result in a new ArrayList gives the listener an ArrayList, whatever list
        // type StorageUtils returns.
        return new ArrayList<>(StorageUtils.findByFileName(context, resolver, query));
    }

    @Override
    public void setUiForLoading() {

    }

    @Override
    public void setDataAfterLoading(Object result) {
        listener.setDataInPageWithResult(result);
    }

    public interface onDataFetched {
        void setDataInPageWithResult(Object result);
    }
}
