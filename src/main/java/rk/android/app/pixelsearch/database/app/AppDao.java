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
     * A package already stored is left as it is, so its rank and last_launched survive a refresh.
     */
    @Insert(onConflict = IGNORE)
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
     * The top count apps: pinned first, then by launch count, then by name; hidden apps are left
     * out.
     */
    @Query("SELECT * FROM app_table WHERE rank IS NOT -99999 ORDER BY rank DESC, name LIMIT :count")
    List<App> get(int count);

    @Query("SELECT * FROM app_table ORDER BY packageName ")
    List<App> getList();

    /**
     * Substring match on name, so "cam" finds "Camera", since LIKE ignores ASCII case. A null
     * appName makes the pattern NULL, so nothing matches.
     */
    @Query("SELECT * FROM app_table WHERE name LIKE '%' || :appName ||'%' ORDER BY name " +
            "LIMIT :limit")
    List<App> getApps(String appName, int limit);

    @Query("SELECT * FROM app_table " +
            "WHERE rank IS -99999 ORDER BY rank DESC, name")
    List<App> getListByBlocked();


    @Query("SELECT * FROM app_table " +
            "WHERE rank IS NOT -99999 ORDER BY rank DESC, name")
    LiveData<List<App>> get(String mode);

    @Query("SELECT * FROM app_table " +
            "WHERE rank IS NOT -99999 ORDER BY rank DESC, name")
    List<App> getUnblockedList();


    @Query("SELECT * FROM app_table " +
            "WHERE rank IS NOT -99999 AND name LIKE '%' || :appName || '%' ORDER BY rank DESC, name LIMIT :limit")
    List<App> getUnblockedList(String appName, int limit);

    @Query("SELECT EXISTS(SELECT * FROM app_table WHERE packageName= :packageName)")
    boolean isAppExist(String packageName, String requestType);

    @Query("DELETE FROM app_table WHERE uid= :uid AND packageName= :packageName")
    void remove(String uid, String packageName);

    @Query("DELETE FROM app_table WHERE uid= :uid")
    void remove(String uid);

    @Query("SELECT COUNT(uid) FROM app_table")
    int getCount();

    @Query("DELETE FROM app_table")
    void clear();

}
