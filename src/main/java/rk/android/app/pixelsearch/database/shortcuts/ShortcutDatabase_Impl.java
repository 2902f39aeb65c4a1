/*
 * Supplies the concrete Room database for ShortcutDatabase: it declares the one shortcuts_table,
 * says how to create, drop and check it, and names the tables that change tracking watches. Room
 * calls createOpenDelegate when it opens the file. The returned delegate builds the tables on a
 * fresh file, validates the live table against the expected columns and starts invalidation
 * tracking on each open. dao() lazily creates the single ShortcutDao_Impl for this database.
 */
package rk.android.app.pixelsearch.database.shortcuts;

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
public final class ShortcutDatabase_Impl extends ShortcutDatabase {
  // Written once under the lock in dao(); volatile lets the unlocked read see a fully built DAO.
  private volatile ShortcutDao _shortcutDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 1 must match @Database; the first hash is the one stored in room_master_table.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "4612e069a34c729e2fac448f49df9a57", "fcf5984c0e72cd88369f9dc977b7a533") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // id is the only key and is TEXT; the NOT NULL set here (id, icon, isEnabled, type,
        // last_launched) has to match the true not-null flags in onValidateSchema, or validation
        // reports a mismatch.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `shortcuts_table` (`id` TEXT NOT NULL, `uid` TEXT, `packageName` TEXT, `appName` TEXT, `name` TEXT, `icon` INTEGER NOT NULL, `iconStr` TEXT, `uri` TEXT, `isEnabled` INTEGER NOT NULL, `type` INTEGER NOT NULL, `last_launched` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE keeps a single row under key 42, so running this again overwrites the stored
        // hash instead of adding a row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4612e069a34c729e2fac448f49df9a57')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the entity table is dropped; room_master_table stays.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `shortcuts_table`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Has to run on every open, not just on create, so writes to shortcuts_table reach
        // invalidation observers.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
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
        final Map<String, TableInfo.Column> _columnsShortcutsTable = new HashMap<String, TableInfo.Column>(11);
        // Arguments are the column name, the declared type, not null, the position in the primary
        // key (1 for id, 0 for columns outside it) and no default value.
        _columnsShortcutsTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcutsTable.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcutsTable.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcutsTable.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcutsTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcutsTable.put("icon", new TableInfo.Column("icon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcutsTable.put("iconStr", new TableInfo.Column("iconStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcutsTable.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcutsTable.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcutsTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortcutsTable.put("last_launched", new TableInfo.Column("last_launched", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysShortcutsTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesShortcutsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShortcutsTable = new TableInfo("shortcuts_table", _columnsShortcutsTable, _foreignKeysShortcutsTable, _indicesShortcutsTable);
        // TableInfo.read gathers the live table's columns, foreign keys and indices, and equals
        // compares all of them; a nullable icon column or an extra index, for example, fails the
        // check, and the message shows both versions.
        final TableInfo _existingShortcutsTable = TableInfo.read(connection, "shortcuts_table");
        if (!_infoShortcutsTable.equals(_existingShortcutsTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "shortcuts_table(rk.android.app.pixelsearch.database.shortcuts.Shortcut).\n"
                  + " Expected:\n" + _infoShortcutsTable + "\n"
                  + " Found:\n" + _existingShortcutsTable);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only shortcuts_table is watched; there are no FTS shadow tables or views, hence the empty
    // maps.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "shortcuts_table");
  }

  @Override
  public void clearAllTables() {
    // Deletes every row of shortcuts_table; false tells Room there are no foreign keys to switch
    // off during the clear.
    super.performClear(false, "shortcuts_table");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room checks this map when it builds the database, pairing the DAO's converter needs with the
    // converters given to the builder.
    _typeConvertersMap.put(ShortcutDao.class, ShortcutDao_Impl.getRequiredConverters());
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
    // No auto-migrations are declared, so Room has no automatic path from version 1 to any later
    // version.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ShortcutDao dao() {
    // Fast path without locking once the DAO exists; the second null check inside the lock stops
    // two threads that both saw null from creating two DAOs.
    if (_shortcutDao != null) {
      return _shortcutDao;
    } else {
      synchronized(this) {
        if(_shortcutDao == null) {
          _shortcutDao = new ShortcutDao_Impl(this);
        }
        return _shortcutDao;
      }
    }
  }
}
