/*
 * Holds the single Room database for suggestions, built lazily on first use and then shared,
 * together with the thread pool that the repository uses for writes.
 */
package rk.android.app.pixelsearch.database.suggestion;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Database(entities = {Suggestion.class}, version = 1, exportSchema = false, autoMigrations = {})
public abstract class SuggestionDatabase extends RoomDatabase {

    private static SuggestionDatabase instance;
    private static final int NUMBER_OF_THREADS = 4;
    // With four threads, queued writes can run at the same time and finish in any order, so a
    // clear queued after an insert may land first.
    static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    public abstract SuggestionDao dao();

    // Synchronized so two first callers can't build two databases, and built from the application
    // context so a passed-in Activity isn't held. allowMainThreadQueries lets the repository's
    // synchronous reads run on the UI thread.
    public static synchronized SuggestionDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(),
                            SuggestionDatabase.class, "suggestions_table")
                    .allowMainThreadQueries()
                    .addCallback(databaseCallback)
                    .build();
        }
        return instance;

    }

    static RoomDatabase.Callback databaseCallback = new RoomDatabase.Callback() {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
        }
    };

}
