/*
 * Concrete Room database for suggestions. It creates, drops and checks the schema through an open
 * delegate, sets up the invalidation tracker that drives the LiveData queries, and hands out one
 * SuggestionDao. When the database is opened, the delegate either creates the tables or compares
 * the stored schema with the expected one and reports any mismatch.
 */
package rk.android.app.pixelsearch.database.suggestion;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SuggestionDatabase_Impl extends SuggestionDatabase {
  // volatile so that the double-checked creation in dao() publishes a fully built DAO to other
  // threads.
  private volatile SuggestionDao _suggestionDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 1 matches the @Database annotation. The first hash string is also written into
    // room_master_table below, and the two must stay equal.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "f761b93b74c1985605b8576bea480433", "8236bc7c8d1cdb5e4e9c35ff03b8c3dd") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // title is both NOT NULL and the primary key, which is what lets REPLACE inserts overwrite
        // rows by title.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `suggestions_table` (`title` TEXT NOT NULL, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`title`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f761b93b74c1985605b8576bea480433')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `suggestions_table`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts change tracking on each open, which the DAO's LiveData relies on to rerun its
        // query.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes full-text-search sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columnsSuggestionsTable = new HashMap<String, TableInfo.Column>(3);
        // The arguments give the name, the type, NOT NULL and the primary-key position: title is
        // key column 1, and the others are 0, meaning not part of the key.
        _columnsSuggestionsTable.put("title", new TableInfo.Column("title", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionsTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionsTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSuggestionsTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSuggestionsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSuggestionsTable = new TableInfo("suggestions_table", _columnsSuggestionsTable, _foreignKeysSuggestionsTable, _indicesSuggestionsTable);
        final TableInfo _existingSuggestionsTable = TableInfo.read(connection, "suggestions_table");
        // Any difference in columns, keys or indices fails validation, and the message holds both
        // the expected and the found table descriptions.
        if (!_infoSuggestionsTable.equals(_existingSuggestionsTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "suggestions_table(rk.android.app.pixelsearch.database.suggestion.Suggestion).\n"
                  + " Expected:\n" + _infoSuggestionsTable + "\n"
                  + " Found:\n" + _existingSuggestionsTable);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // Only suggestions_table is tracked, with no shadow tables or views.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "suggestions_table");
  }

  @Override
  public void clearAllTables() {
    // false states that the schema has no foreign keys, so clearing needs no foreign-key handling.
    super.performClear(false, "suggestions_table");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SuggestionDao.class, SuggestionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public SuggestionDao dao() {
    // Fast path without locking. The synchronized block checks again, so only one
    // SuggestionDao_Impl is ever made per database.
    if (_suggestionDao != null) {
      return _suggestionDao;
    } else {
      synchronized(this) {
        if(_suggestionDao == null) {
          _suggestionDao = new SuggestionDao_Impl(this);
        }
        return _suggestionDao;
      }
    }
  }
}
