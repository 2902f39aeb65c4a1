package rk.android.app.pixelsearch.database.app;

import static androidx.room.OnConflictStrategy.IGNORE;
import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface AppDao {

    @Insert(onConflict = REPLACE)
    void insert(App app);

    /**
     * No conflict strategy is set, so a duplicate key aborts the insert and throws, unlike insert
     * and insertOrIgnore.
     */
    @Insert
    void insertAll(List<App> apps);

    @Insert(onConflict = IGNORE)
    void insertOrIgnore(App app);


    @Delete
    void delete(App app);

    @Update
    void update(App app);

    /**
     * Room re-runs this query and emits a new list whenever app_table changes.
     */
    @Query("SELECT * FROM app_table ORDER BY packageName")
    LiveData<List<App>> get();

    @Query("SELECT * FROM app_table WHERE packageName= :packageName ")
    List<App> getById(String packageName);

    @Query("SELECT * FROM app_table")
    List<App> getAllApps();

    @Query("SELECT * FROM app_table WHERE packageName= :packageName ")
    List<App> getByName(String packageName);

    /**
     * Returns at most one row: the row-th by packageName, counting from 0. An offset past the end
     * gives an empty list.
     */
    @Query("SELECT * FROM app_table ORDER BY packageName LIMIT 1 OFFSET :row")
    List<App> get(int row);

    @Query("SELECT * FROM app_table ORDER BY packageName ")
    List<App> getList();

    /**
     * Substring match on label, so "cam" finds "Camera", since LIKE ignores ASCII case. A null
     * appName makes the pattern NULL, so nothing matches.
     */
    @Query("SELECT * FROM app_table WHERE label LIKE '%' || :appName ||'%' ORDER BY label " +
            "LIMIT :limit")
    List<App> getApps(String appName, int limit);

    @Query("SELECT * FROM app_table " +
            "WHERE isVisible IS 1 ORDER BY priority DESC, label")
    List<App> getListByBlocked();


    @Query("SELECT * FROM app_table " +
            "WHERE isVisible IS 0 ORDER BY priority DESC, label")
    LiveData<List<App>> get(String mode);

    @Query("SELECT * FROM app_table " +
            "WHERE isVisible IS 0 ORDER BY priority DESC, label")
    List<App> getUnblockedList();


    @Query("SELECT * FROM app_table " +
            "WHERE isVisible IS 0 ORDER BY priority DESC, label LIMIT :limit")
    List<App> getUnblockedList(String appName, int limit);

    @Query("SELECT EXISTS(SELECT * FROM app_table WHERE packageName= :packageName " +
            "AND mode= :requestType)")
    boolean isAppExist(String packageName, String requestType);

    @Query("DELETE FROM app_table WHERE uid= :uid AND packageName= :packageName")
    void remove(String uid, String packageName);

    @Query("SELECT COUNT(uid) FROM app_table")
    int getCount();

    @Query("DELETE FROM app_table")
    void clear();

}
