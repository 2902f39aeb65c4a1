package rk.android.app.pixelsearch.database.app;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room row for one launchable app, keyed by packageName. rank is 99999 for a pinned app, -99999
 * for a hidden one, and otherwise counts launches; last_launched is epoch milliseconds (0 when
 * never launched).
 */
@Entity(tableName = "app_table")
public class App {

    public int uid;
    @PrimaryKey
    @NonNull
    public String packageName;
    public String name;
    public int icon;
    public int rank = 0;
    public long last_launched = 0;

    public App(int uid, @NonNull String packageName, String name, int icon) {
        this.uid = uid;
        this.packageName = packageName;
        this.name = name;
        this.icon = icon;
    }

    public int getUid() {
        return uid;
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

}
