/*
 * Room queries over shortcuts_table, most of them returning the most recently launched rows first.
 * The lists used for launching and searching filter on isEnabled = 1, while get and
 * getAllShortcuts keep disabled rows. Rows can be deleted by id, by uid, or all at once.
 */
package rk.android.app.pixelsearch.database.shortcuts;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ShortcutDao {

    /**
     * No conflict strategy is set, so Room's default abort applies and inserting a second row with
     * an existing id throws.
     */
    @Insert()
    void insert(Shortcut shortcut);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertOrIgnore(Shortcut shortcut);

    @Query("UPDATE shortcuts_table SET last_launched = :last_launched WHERE id = :shortcutId")
    void updateLastLaunched(String shortcutId, long last_launched);

    /**
     * Rows with an existing id are left as they are, so the refresh that runs on every resume
     * keeps their isEnabled and last_launched.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAll(List<Shortcut> shortcutsList);

    @Update()
    void update(Shortcut shortcut);

    @Delete
    void delete(Shortcut shortcut);

    @Query("SELECT * FROM shortcuts_table WHERE id = :id LIMIT 1")
    Shortcut getById(String id);

    /**
     * The query is used as the LIKE pattern exactly as given, so callers add their own wildcards,
     * and disabled rows are included.
     */
    @Query("SELECT * FROM shortcuts_table WHERE appName LIKE :query ORDER BY last_launched DESC")
    LiveData<List<Shortcut>> get(String query);

    @Query("SELECT * FROM shortcuts_table WHERE packageName = :query and isEnabled = 1 ORDER BY last_launched DESC")
    List<Shortcut> getShortcuts(String query);

    /**
     * Matches on the shortcut name, not the app name.
     */
    @Query("SELECT * FROM shortcuts_table WHERE name LIKE :query and isEnabled = 1 ORDER BY last_launched DESC")
    List<Shortcut> getAppShortcuts(String query);

    /**
     * count caps the rows, and shortcuts never launched keep last_launched at 0, so they sort
     * last.
     */
    @Query("SELECT * FROM shortcuts_table WHERE isEnabled = 1 ORDER BY last_launched DESC LIMIT :count")
    List<Shortcut> getRecentShortcuts(int count);

    @Query("SELECT * FROM shortcuts_table WHERE packageName = :query and isEnabled = 1 ORDER BY last_launched DESC")
    List<Shortcut> getEnabledShortcuts(String query);

    @Query("SELECT * FROM shortcuts_table WHERE packageName = :packageName ORDER BY last_launched DESC")
    List<Shortcut> getAllShortcuts(String packageName);

    /**
     * name is compared with LIKE, so it ignores ASCII case and treats % and _ as wildcards, while
     * uri and packageName must match exactly.
     */
    @Query("SELECT EXISTS (SELECT * FROM shortcuts_table WHERE name LIKE :query and uri == :query2 and packageName == :query3)")
    boolean isShortcutExists(String query, String query2, String query3);

    @Query("SELECT COUNT(*) FROM shortcuts_table WHERE packageName = :query")
    int getCount(String query);

    /**
     * Removes every row sharing this uid, which can be many shortcuts at once.
     */
    @Query("DELETE FROM shortcuts_table WHERE uid = :uid")
    void remove(String uid);

    @Query("DELETE FROM shortcuts_table WHERE id = :id")
    void removeById(String id);

    @Query("DELETE FROM shortcuts_table")
    void clear();

}
