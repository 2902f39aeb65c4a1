/*
 * Declares what Room implements for settings_table: an insert that replaces the row with the same
 * title, and a title-ordered search.
 */
package rk.android.app.pixelsearch.database.settings;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SubSettingDao {

    @Insert(onConflict = REPLACE)
    void insert(SubSetting subSetting);

    /**
     * Substring match on the title, ignoring ASCII case.
     */
    @Query("SELECT * FROM settings_table WHERE name LIKE '%' || :query || '%' ORDER BY name")
    List<SubSetting> get(String query);

}
