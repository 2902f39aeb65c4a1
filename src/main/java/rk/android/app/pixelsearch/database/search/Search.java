/*
 * Room row of search_table keyed by a non-null packageName, with a nullable uri and an isVisible
 * flag that starts true on new instances.
 */
package rk.android.app.pixelsearch.database.search;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "search_table")
public class Search {
    @NonNull
    @PrimaryKey
    public String packageName;
    public String uri;
    public boolean isVisible = true;

    public Search(String packageName, String uri) {
        this.packageName = packageName;
        this.uri = uri;
    }

}
