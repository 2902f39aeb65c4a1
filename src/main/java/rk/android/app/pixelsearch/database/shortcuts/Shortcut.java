/*
 * Room row for one launchable shortcut in shortcuts_table: display fields, an icon held either as
 * a resource number or as a string, a URI that is turned back into an Intent, and the isEnabled
 * flag and last_launched time that the DAO's queries filter and sort by. The int-icon constructor
 * keeps the MANIFEST_SHORTCUT default type, and the string-icon one marks the row
 * USER_DEFINED_SHORTCUT.
 */
package rk.android.app.pixelsearch.database.shortcuts;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.net.URISyntaxException;

@Entity(tableName = "shortcuts_table")
public class Shortcut {

    public static int MANIFEST_SHORTCUT = 0;

    public static int USER_DEFINED_SHORTCUT = 1;

    public static int ADD_NEW_SHORTCUTS = 2;

    @PrimaryKey
    @NonNull
    public String id;
    public String uid;
    public String packageName;
    public String appName;
    public String name;
    public int icon = -1; // has icon if only from manifest

    public String iconStr;
    public String uri;
    public boolean isEnabled = true;
    public int type = MANIFEST_SHORTCUT;
    public long last_launched = 0;

    public Shortcut() {
    }

    @Ignore
    public Shortcut(String id, String appId, String packageName, String appName, String name, int icon, String uri) {
        // The key is prefixed with the package, so id "open" in package "com.example" is stored as
        // "com.example_open", and equal ids from different packages don't collide.
        this.id = packageName+"_"+id;
        this.uid = appId;
        this.packageName = packageName;
        this.appName = appName;
        this.name = name;
        this.icon = icon;
        this.uri = uri;
    }

    @Ignore
    public Shortcut(String id, String appId, String packageName, String appName, String name, String icon, String uri) {
        this.id = packageName+"_"+id;
        this.uid = appId;
        this.packageName = packageName;
        this.appName = appName;
        this.name = name;
        this.iconStr = icon;
        this.uri = uri;
        type = USER_DEFINED_SHORTCUT;
    }

    public Intent getIntent() throws URISyntaxException {
        // setFlags drops any flags parsed from the URI and keeps only NEW_TASK.
        return Intent.parseUri(uri, 0).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

}
