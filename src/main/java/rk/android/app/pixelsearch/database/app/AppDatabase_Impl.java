/*
 * Supplies the Room machinery behind AppDatabase: an open delegate that creates, drops and checks
 * app_table and stamps the identity hash, an invalidation tracker watching that one table, and a
 * lazily built AppDao. Room keeps the delegate and calls its hooks itself. It creates the schema
 * on a new file, checks the schema of an existing one, and starts change tracking in onOpen. The
 * DAO receives this database instance, and the converter map reports the converter classes the DAO
 * needs so Room can check they were supplied.
 */
package rk.android.app.pixelsearch.database.app;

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

/**
 * Hand-written in place of the class Room's annotation processor would generate (this build runs
 * none), on the same Room 2.7 runtime API as the committed *_Impl classes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Written once, under the lock in dao. It is volatile so that a thread skipping the lock still
  // sees a fully built AppDao_Impl.
  private volatile AppDao _appDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 1 must match @Database; the first hash is the one stored in room_master_table.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "e99115737dd889ad2b0959c4fb150997", "21c461b4aee57af43b5ccfaef9047fbf") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // packageName is the primary key, so there is at most one row per package, and name is the
        // only column that may hold NULL. Any change here must be made in onValidateSchema too, or
        // opening an existing file fails validation.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `app_table` (`uid` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `name` TEXT, `icon` INTEGER NOT NULL, `rank` INTEGER NOT NULL, `last_launched` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
        // This table holds the identity hash that Room compares on open. INSERT OR REPLACE on a
        // fixed id keeps it at one row each time the tables are created again.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e99115737dd889ad2b0959c4fb150997')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only app_table is dropped. room_master_table stays, and its row is replaced when
        // createAllTables runs afterwards.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `app_table`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Must run on every open so the InvalidationTracker sees writes to app_table and can
        // notify observers.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes any FTS content-sync triggers before a migration. createAllTables defines no FTS
        // table.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Must mirror createAllTables: name, type, not-null flag and primary key position.
        final Map<String, TableInfo.Column> _columnsAppTable = new HashMap<String, TableInfo.Column>(6);
        // The third argument is the NOT NULL flag, false only for name. The fourth is the primary
        // key position: packageName is 1, the sole key column, and 0 marks a column outside the
        // key.
        _columnsAppTable.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppTable.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppTable.put("icon", new TableInfo.Column("icon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppTable.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppTable.put("last_launched", new TableInfo.Column("last_launched", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so equals succeeds only if the live table has
        // none either.
        final Set<TableInfo.ForeignKey> _foreignKeysAppTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAppTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppTable = new TableInfo("app_table", _columnsAppTable, _foreignKeysAppTable, _indicesAppTable);
        // Reads the columns, keys and indices of the table as it exists in the file.
        final TableInfo _existingAppTable = TableInfo.read(connection, "app_table");
        // Any difference, such as name made NOT NULL in the file, returns a failed result carrying
        // both descriptions, and Room then refuses to open the database.
        if (!_infoAppTable.equals(_existingAppTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "app_table(rk.android.app.pixelsearch.database.app.App).\n"
                  + " Expected:\n" + _infoAppTable + "\n"
                  + " Found:\n" + _existingAppTable);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so only writes to app_table itself invalidate
    // observers.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_table");
  }

  @Override
  public void clearAllTables() {
    // false means the schema has no foreign keys, so Room does not switch foreign-key enforcement
    // off around the delete. Only rows of app_table are removed.
    super.performClear(false, "app_table");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room checks that every converter class listed for AppDao was given to the builder.
    _typeConvertersMap.put(AppDao.class, AppDao_Impl.getRequiredConverters());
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
    // Empty because this schema defines no auto-migrations and needs no specs.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public AppDao dao() {
    // Double-checked locking: the unlocked read serves every call after the first. The second
    // check inside the lock stops two first callers from each building a DAO.
    if (_appDao != null) {
      return _appDao;
    } else {
      synchronized(this) {
        if(_appDao == null) {
          _appDao = new AppDao_Impl(this);
        }
        return _appDao;
      }
    }
  }
}
