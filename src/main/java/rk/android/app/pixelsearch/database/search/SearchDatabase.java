/*
 * Room database holding only the Search table at schema version 1, opened once per process through
 * getInstance and shared by all callers.
 */
package rk.android.app.pixelsearch.database.search;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Database(entities = {Search.class}, version = 1)
public abstract class SearchDatabase extends RoomDatabase {
    public abstract SearchDao dao();

    private static SearchDatabase instance;
    private static final int NUMBER_OF_THREADS = 1;
    // A single worker thread, so writes posted to this executor run one at a time in submission
    // order.
    static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);
    static RoomDatabase.Callback databaseCallback = new RoomDatabase.Callback() {

        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
        }
    };

    public static synchronized SearchDatabase getInstance(Context context) {
        if(instance == null){
            // The application context is used so the singleton does not keep the caller's Activity
            // alive. allowMainThreadQueries lets the blocking DAO calls run on the UI thread
            // without Room throwing.
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    SearchDatabase.class,"search_database")
                    .allowMainThreadQueries()
                    .addCallback(databaseCallback)
                    .build();
        }
        return instance;
    }
}
