package rk.android.app.pixelsearch.database.search;

import android.content.Context;

import java.util.List;

/**
 * Reads run on the caller's thread. insert and update are queued on the one-thread write
 * executor, so they are applied in the order they were called, but a read straight after them
 * may not see the change yet.
 */
public class SearchRepository {

    SearchDao dao;

    public SearchRepository(Context context) {
        SearchDatabase database = SearchDatabase.getInstance(context);
        dao = database.dao();
    }

    public List<Search> getAll() {
        return dao.getList();
    }

    /**
     * Only the rows whose isVisible is set.
     */
    public List<Search> getSearches() {
        return dao.getSearchList();
    }

    /**
     * Replaces the row with the same packageName, which also moves it to the end of the list.
     */
    public void insert(Search search) {
        SearchDatabase.databaseWriteExecutor.execute(() -> dao.insert(search));
    }

    public void update(Search search) {
        SearchDatabase.databaseWriteExecutor.execute(() -> dao.update(search));
    }

}
