/*
 * Thin wrapper over SuggestionDao. Reads and delete run synchronously on the calling thread, while
 * insert and clear are queued on SuggestionDatabase.databaseWriteExecutor and return at once.
 */
package rk.android.app.pixelsearch.database.suggestion;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.List;

public class SuggestionRepository {

    SuggestionDao dao;

    public SuggestionRepository(Application application) {
        SuggestionDatabase database = SuggestionDatabase.getInstance(application);
        dao = database.dao();
    }

    public SuggestionRepository(Context context) {
        SuggestionDatabase database = SuggestionDatabase.getInstance(context);
        dao = database.dao();
    }

    public LiveData<List<Suggestion>> get() {
        return dao.get();
    }

    public List<Suggestion> getAll() {
        return dao.getAll();
    }

    public List<Suggestion> get(int maxResults) {
        return dao.get(maxResults);
    }

    public List<Suggestion> get(String query, int maxResults) {
        // Matches titles that start with query.
        return dao.get(query, maxResults);
    }

    public boolean isSuggestionPresent(String suggestion) {
        return dao.isSuggestionExist(suggestion);
    }

    public int getCount() {
        return dao.getCount();
    }

    public void insert(Suggestion suggestion) {
        // Because insert replaces by title, saving an existing entry again updates its time and
        // type.
        SuggestionDatabase.databaseWriteExecutor.execute(() -> dao.insert(suggestion));
    }

    public void delete(Suggestion suggestion) {
        // Not queued, so it can run before an insert or clear that was queued earlier.
        dao.delete(suggestion);
    }

    public void clear() {
        SuggestionDatabase.databaseWriteExecutor.execute(() -> dao.clear());
    }

}
