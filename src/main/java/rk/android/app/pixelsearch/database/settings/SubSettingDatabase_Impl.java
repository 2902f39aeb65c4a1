/*
 * Gives Room what it needs to run SubSettingDatabase over one table, settings_table. The open
 * delegate creates the table and the hash row, drops the table for a rebuild, clears FTS triggers
 * before migrating, and compares the file's table with the expected layout. onOpen then starts the
 * invalidation tracker, which watches settings_table alone. dao hands out a single
 * SubSettingDao_Impl bound to this database.
 */
package rk.android.app.pixelsearch.database.settings;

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
public final class SubSettingDatabase_Impl extends SubSettingDatabase {
  // Set at most once, inside the lock in dao. volatile lets the unlocked read see a finished
  // object.
  private volatile SubSettingDao _subSettingDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 1 must match @Database; the first hash is the one stored in room_master_table.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "b772febe8ddfe955b6bc91deb768942a", "de7114805271fbbbad72b3056cd3137c") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // name is both the key and NOT NULL, and action is the only nullable column. The layout
        // must stay identical to the one in onValidateSchema.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `settings_table` (`name` TEXT NOT NULL, `action` TEXT, PRIMARY KEY(`name`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Replacing the row with the fixed id keeps room_master_table to a single hash row however
        // often the tables are created.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b772febe8ddfe955b6bc91deb768942a')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // The hash table is kept, and createAllTables overwrites its row afterwards.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `settings_table`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Without this call on each open, writes to settings_table would reach no observers.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Drops any FTS content-sync triggers before a migration. createAllTables declares no FTS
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
        final Map<String, TableInfo.Column> _columnsSettingsTable = new HashMap<String, TableInfo.Column>(2);
        // Arguments: column name, declared type, NOT NULL flag, then position in the primary key.
        // name is key position 1, and action has 0, meaning outside the key.
        _columnsSettingsTable.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets stay empty because the table declares no foreign keys and no indices.
        final Set<TableInfo.ForeignKey> _foreignKeysSettingsTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSettingsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettingsTable = new TableInfo("settings_table", _columnsSettingsTable, _foreignKeysSettingsTable, _indicesSettingsTable);
        final TableInfo _existingSettingsTable = TableInfo.read(connection, "settings_table");
        // A mismatch, for example action stored as NOT NULL, yields a failed result holding the
        // expected and found layouts, and Room stops the open.
        if (!_infoSettingsTable.equals(_existingSettingsTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "settings_table(rk.android.app.pixelsearch.database.settings.SubSetting).\n"
                  + " Expected:\n" + _infoSettingsTable + "\n"
                  + " Found:\n" + _existingSettingsTable);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so only settings_table writes invalidate observers.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "settings_table");
  }

  @Override
  public void clearAllTables() {
    // false because the schema has no foreign keys, so Room leaves enforcement alone. Only
    // settings_table rows are deleted.
    super.performClear(false, "settings_table");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Pairs the DAO interface with the converter classes its implementation needs, here none.
    _typeConvertersMap.put(SubSettingDao.class, SubSettingDao_Impl.getRequiredConverters());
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
    // No auto-migrations and no specs exist at version 1.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public SubSettingDao dao() {
    // The unlocked check serves every call after the first. The locked recheck keeps two racing
    // first callers from each creating a DAO.
    if (_subSettingDao != null) {
      return _subSettingDao;
    } else {
      synchronized(this) {
        if(_subSettingDao == null) {
          _subSettingDao = new SubSettingDao_Impl(this);
        }
        return _subSettingDao;
      }
    }
  }
}
