/*
 * Room DAO for search_table keyed by packageName: inserts and updates replace a clashing row,
 * reads return plain lists, and deletes work by entity or by packageName.
 */
package rk.android.app.pixelsearch.database.search;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface SearchDao {

    @Insert(onConflict = REPLACE)
    void insert(Search item);

    @Insert(onConflict = REPLACE)
    void insertAll(List<Search> list);

    @Delete
    void delete(Search item);

    @Update(onConflict = REPLACE)
    void update(Search item);

    @Query("SELECT * FROM search_table")
    List<Search> getList();

    /**
     * isVisible is stored as 1 or 0, so only rows flagged visible come back.
     */
    @Query("SELECT * FROM search_table WHERE isVisible IS 1")
    List<Search> getSearchList();

    /**
     * The argument is compared with the packageName column; the result is true when any row has
     * it.
     */
    @Query("SELECT EXISTS (SELECT * FROM search_table WHERE packageName=:uri)")
    boolean isSearchExist(String uri);

    @Query("DELETE FROM search_table")
    void clear();

    @Query("DELETE FROM search_table WHERE packageName=:packageName")
    void remove(String packageName);

}
