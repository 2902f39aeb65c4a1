/*
 * Finds contacts whose name matches a query, capped at max, through ContactsUtils. The list is
 * forwarded to an onDataFetched listener, and no loading UI is shown.
 */
package rk.android.app.pixelsearch.helper.sync;

import android.content.ContentResolver;

import java.util.ArrayList;

import rk.android.app.pixelsearch.helper.BaseTask;
import rk.android.app.pixelsearch.utils.search.ContactsUtils;

public class Contacts2Task extends BaseTask {

    private final onDataFetched listener;
    ContentResolver resolver;
    String query;
    int max;

    public Contacts2Task(onDataFetched onDataFetchedListener, ContentResolver contentResolver, String query, int max) {
        listener = onDataFetchedListener;
        resolver = contentResolver;
        this.query = query;
        this.max = max;
    }

    @Override
    public Object call() {
        // The matches are copied into a new ArrayList, so the listener gets an ArrayList whatever
        // list type the lookup returns.
        return new ArrayList<>(ContactsUtils.findByContactName(resolver, query, max));
    }

    /**
     * This override is empty, so contact lookups show no progress UI.
     */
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
