/*
 * Runs a calendar event lookup for a query through CalendarUtils on the given ContentResolver.
 * Whatever the lookup returns is passed to an onDataFetched listener.
 */
package rk.android.app.pixelsearch.helper.sync;

import android.content.ContentResolver;

import rk.android.app.pixelsearch.helper.BaseTask;
import rk.android.app.pixelsearch.utils.CalendarUtils;

public class CalendarTask extends BaseTask {

    private final ContentResolver resolver;
    private final String query;
    private final onDataFetched listener;

    public CalendarTask(ContentResolver contentResolver, String query, onDataFetched onDataFetchedListener) {
        listener = onDataFetchedListener;
        resolver = contentResolver;
        this.query = query;

    }


    @Override
    public Object call() {
        return CalendarUtils.getCalendarEvents(resolver, query);
    }

    /**
     * This override is empty, so this task shows no progress UI while it loads.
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
