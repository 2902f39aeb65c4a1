package rk.android.app.pixelsearch.activities.settings.search.sync;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import rk.android.app.pixelsearch.database.search.Search;
import rk.android.app.pixelsearch.database.search.SearchRepository;
import rk.android.app.pixelsearch.helper.BaseTask;
import rk.android.app.pixelsearch.utils.SearchUtils;
import rk.android.app.pixelsearch.utils.Utils;

/**
 * Loads the search apps to choose from in the background: the stored rows, or the
 * search_packages / search_uri arrays when none are stored. Only installed apps are returned.
 */
public class SearchTask extends BaseTask {

    private final onDataFetched listener;

    Context context;
    PackageManager packageManager;
    SearchRepository repository;

    public SearchTask(Context context, onDataFetched listener, PackageManager packageManager,
                      SearchRepository repository) {
        this.context = context;
        this.listener = listener;
        this.packageManager = packageManager;
        this.repository = repository;
    }

    /**
     * @return List of Search
     */
    @Override
    public Object call() {
        List<Search> searches = new ArrayList<>(repository.getAll());
        if (searches.isEmpty()) {
            // Nothing stored yet, so the list comes from the resource arrays (installed only).
            return SearchUtils.getSearchAttrs(context);
        }
        searches.removeIf(search -> !Utils.isPackageInstalled(context, search.packageName));
        return searches;
    }

    @Override
    public void setUiForLoading() {
        listener.showProgressBar();
    }

    @Override
    public void setDataAfterLoading(Object result) {
        listener.setDataInPageWithResult(result);
        listener.hideProgressBar();
    }

    /**
     * Listener to update the view while the list loads and once it is ready
     */
    public interface onDataFetched {

        void showProgressBar();

        void hideProgressBar();

        void setDataInPageWithResult(Object object);

    }
}
