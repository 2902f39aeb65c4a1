/*
 * Declares the Room database that holds app_table and hands out one shared instance, built on the
 * first call to getInstance. getInstance is synchronized, so two threads cannot both build it.
 * Callers reach the queries through dao().
 */
package rk.android.app.pixelsearch.database.app;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Database(entities = {App.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract AppDao dao();

    private static AppDatabase instance;
    private static final int NUMBER_OF_THREADS = 1;
    // One thread, so queued writes run one at a time in the order they were submitted.
    static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);
    // The callback only calls the base onCreate, so creating the database file adds no rows.
    static RoomDatabase.Callback databaseCallback = new RoomDatabase.Callback() {

        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
        }
    };

    public static synchronized AppDatabase getInstance(Context context) {
        // The application context is used, so the shared instance holds no activity.
        if(instance == null){
            // allowMainThreadQueries lets the blocking DAO reads run on the main thread.
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    AppDatabase.class,"app_database")
                    .allowMainThreadQueries()
                    .addCallback(databaseCallback)
                    .build();
        }
        return instance;
    }
}
