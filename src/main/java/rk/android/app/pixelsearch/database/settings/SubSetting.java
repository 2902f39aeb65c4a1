package rk.android.app.pixelsearch.database.settings;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A system settings screen the search can open: its title and the intent action that opens it.
 * The title is the key, so storing the list again replaces the rows.
 */
@Entity(tableName = "settings_table")
public class SubSetting {

    @PrimaryKey
    @NonNull
    public String name;
    public String action;

    public SubSetting(@NonNull String name, String action) {
        this.name = name;
        this.action = action;
    }

}
