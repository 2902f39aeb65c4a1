/*
 * Room row for a search suggestion or a history entry. title is the key, so each text has one row,
 * and time orders the lists newest first.
 */
package rk.android.app.pixelsearch.database.suggestion;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "suggestions_table")
public class Suggestion {

    @PrimaryKey
    @NonNull
    public String title;
    public int type;
    public long time;

    public static final int SEARCH_SUGGESTION = 0;
    public static final int SEARCH_HISTORY = 1;

    public Suggestion(String title, int type, long time) {
        this.title = title;
        this.type = type;
        this.time = time;
    }

}
