/*
 * Looks up apps that match a query and hands the result to an iOnDataFetched listener. It either
 * ranks the repository's full unblocked list with AppsUtils or lets the repository filter by the
 * query itself. Both the result cap and the matching mode are read fresh from preferences on each
 * call.
 */
package rk.android.app.pixelsearch.helper.sync;

import android.content.Context;

import rk.android.app.pixelsearch.constants.Constants;
import rk.android.app.pixelsearch.database.app.AppRepository;
import rk.android.app.pixelsearch.helper.BaseTask;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.search.AppsUtils;

public class AppSearchTask extends BaseTask {

    private final String query;
    AppRepository appRepository;
    Context context;
    private final iOnDataFetched listener;

    public AppSearchTask(String query, AppRepository appRepository, Context context, iOnDataFetched onDataFetchedListener) {
        this.query = query;
        this.appRepository = appRepository;
        this.context = context;
        listener = onDataFetchedListener;
    }

    @Override
    public Object call() {
        PreferenceManager config = new PreferenceManager(context);
        // When isAppSecondRow is on, the cap is MAX_APP_SUGGESTIONS2; otherwise it is
        // MAX_APP_SUGGESTIONS.
        int maxResults = config.isAppSecondRow() ? Constants.MAX_APP_SUGGESTIONS2 : Constants.MAX_APP_SUGGESTIONS;
        // With fuzzy search on, the whole unblocked list is loaded and ranked in memory; otherwise
        // the query and the cap go straight to the repository.
        if (config.isAppFuzzySearch())
            return AppsUtils.getSortedApps(query, appRepository.getUnblockedList(), maxResults);
        else
            return appRepository.getUnblockedList(query, maxResults);
    }

    @Override
    public void setDataAfterLoading(Object result) {
        listener.setDataInPageWithResult(result);
    }

    public interface iOnDataFetched {
        void setDataInPageWithResult(Object result);
    }
}
