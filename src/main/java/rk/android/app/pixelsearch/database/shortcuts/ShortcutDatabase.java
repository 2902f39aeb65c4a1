/*
 * Keeps one Room database of Shortcut rows, stored in the file shortcuts_database, for the whole
 * process: getInstance builds it on the first call and returns the same object after that, and
 * dao() gives access to the table. A shared one-thread executor sits beside it for queued writes.
 */
package rk.android.app.pixelsearch.database.shortcuts;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Database(entities = {Shortcut.class}, version = 1, exportSchema = false)
public abstract class ShortcutDatabase extends RoomDatabase {
    // Implemented by ShortcutDatabase_Impl, which builds one DAO per database object.
    public abstract ShortcutDao dao();

    private static ShortcutDatabase instance;
    private static final int NUMBER_OF_THREADS = 1;
    // One thread, so queued writes run one at a time in the order they were submitted.
    static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);
    static RoomDatabase.Callback databaseCallback = new RoomDatabase.Callback() {

        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
        }
    };

    // Synchronized so two racing first calls can't build two databases.
    public static synchronized ShortcutDatabase getInstance(Context context) {
        if(instance == null){
            // allowMainThreadQueries lets the blocking DAO reads run on the main thread.
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    ShortcutDatabase.class,"shortcuts_database")
                    .allowMainThreadQueries()
                    .addCallback(databaseCallback)
                    .build();
        }
        return instance;
    }
}
