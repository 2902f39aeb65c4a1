/*
 * Room queries over suggestions_table, with each list returned newest first by time.
 */
package rk.android.app.pixelsearch.database.suggestion;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface SuggestionDao {

    /**
     * REPLACE means saving an existing title overwrites its type and time instead of failing,
     * which moves it back to the top.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Suggestion suggestion);

    @Delete
    void delete(Suggestion suggestion);

    @Update
    void update(Suggestion suggestions);

    @Query("SELECT * FROM suggestions_table ORDER BY time DESC ")
    LiveData<List<Suggestion>> get();

    @Query("SELECT * FROM suggestions_table ORDER BY time DESC LIMIT :count")
    List<Suggestion> get(int count);

    /**
     * Prefix match: query "pi" becomes the pattern "pi%", so "pixel" matches but "spin" doesn't,
     * and count caps the rows.
     */
    @Query("SELECT * FROM suggestions_table WHERE title LIKE :query || '%' ORDER BY time DESC LIMIT :count ")
    List<Suggestion> get(String query, int count);

    @Query("SELECT * FROM suggestions_table ORDER BY time DESC ")
    List<Suggestion> getAll();

    /**
     * No wildcards are added, so this is an exact match that ignores ASCII case, unless the
     * argument itself holds % or _.
     */
    @Query("SELECT EXISTS (SELECT * FROM suggestions_table WHERE title LIKE :suggestion)")
    boolean isSuggestionExist(String suggestion);

    @Query("SELECT COUNT(*) FROM suggestions_table")
    int getCount();

    @Query("DELETE FROM suggestions_table")
    void clear();

}
