/*
 * Wraps ShortcutDao for callers. Reads run synchronously on the calling thread and return their
 * result directly, while every write is handed to ShortcutDatabase.databaseWriteExecutor and
 * returns before it lands. A read made right after insert, update or remove can therefore still
 * see the old table.
 */
package rk.android.app.pixelsearch.database.shortcuts;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.Calendar;
import java.util.List;

public class ShortcutRepository {

    ShortcutDao dao;

    public ShortcutRepository(Application application) {
        ShortcutDatabase database = ShortcutDatabase.getInstance(application);
        dao = database.dao();
    }

    public ShortcutRepository(Context context) {
        ShortcutDatabase database = ShortcutDatabase.getInstance(context);
        dao = database.dao();
    }

    public LiveData<List<Shortcut>> get(String query) {
        // Unlike getAppShortcuts, the query is passed through without wildcards.
        return dao.get(query);
    }

    public List<Shortcut> getAppShortcuts(String query) {
        // Wraps the term in wildcards, so "cam" becomes "%cam%" and matches any name containing
        // it.
        return dao.getAppShortcuts("%" + query + "%");
    }

    public Shortcut getById(String id) {
        return dao.getById(id);
    }

    public void update(Shortcut shortcut) {
        ShortcutDatabase.databaseWriteExecutor.execute(() -> dao.update(shortcut));
    }

    /**
     * All of the package's rows, switched-off ones included, so they can be switched back on.
     */
    public List<Shortcut> getShortcuts(String packageName) {
        return dao.getAllShortcuts(packageName);
    }

    public List<Shortcut> getRecentShortcuts(int limit) {
        return dao.getRecentShortcuts(limit);
    }

    public int getCount(String packageName) {
        return dao.getCount(packageName);
    }

    public void insert(Shortcut shortcut) {
        ShortcutDatabase.databaseWriteExecutor.execute(() -> dao.insert(shortcut));
    }

    public void clear() {
        ShortcutDatabase.databaseWriteExecutor.execute(() -> dao.clear());
    }

    public void remove(String uid) {
        ShortcutDatabase.databaseWriteExecutor.execute(() -> dao.remove(uid));
    }

    public void removeById(String id) {
        ShortcutDatabase.databaseWriteExecutor.execute(() -> dao.removeById(id));
    }

    public void insertAll(List<Shortcut> shortcutsToInsert) {
        ShortcutDatabase.databaseWriteExecutor.execute(() -> dao.insertAll(shortcutsToInsert));
    }

    public void updateLastLaunched(Shortcut shortcut) {
        // The time is read when the task runs on the executor, not when this method is called.
        ShortcutDatabase.databaseWriteExecutor.execute(() -> dao.updateLastLaunched(shortcut.id, Calendar.getInstance().getTimeInMillis()));
    }

    public boolean isShortcutExists(Shortcut shortcut) {
        // Only name, uri and packageName take part in the check, and id and the other fields are
        // ignored.
        return dao.isShortcutExists(shortcut.name, shortcut.uri, shortcut.packageName);
    }

}
