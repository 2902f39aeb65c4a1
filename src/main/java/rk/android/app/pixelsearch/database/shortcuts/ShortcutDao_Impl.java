/*
 * Maps Shortcut objects to rows of shortcuts_table and back over the RoomDatabase passed to the
 * constructor. Four statement adapters built once in the constructor serve the entity-based
 * writes: an insert that aborts on conflict, an insert that skips conflicting rows, an update and
 * a delete, the last two found by id. Every other write and every read prepares its SQL on each
 * call. Blocking calls go through DBUtil.performBlocking, writes in a transaction and reads
 * read-only, while get returns a LiveData the invalidation tracker queries again after
 * shortcuts_table changes. All row-returning reads share __readShortcuts, so a new column has to
 * be added there and to the three insert and update bind methods.
 */
package rk.android.app.pixelsearch.database.shortcuts;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ShortcutDao over a RoomDatabase. Hand-written in place of the class Room's annotation
 * processor would generate (this build runs none), on the same Room 2.7 runtime API as the
 * committed *_Impl classes.
 * Writes run inside a transaction; every call blocks the calling thread, except the LiveData
 * queries, which run when observed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShortcutDao_Impl implements ShortcutDao {
  // Every call runs against this database, which also supplies the invalidation tracker behind
  // get.
  private final RoomDatabase __db;

  // Serves insert. With INSERT OR ABORT, a row that breaks a uniqueness or NOT NULL constraint
  // makes the call throw and its transaction roll back.
  private final EntityInsertAdapter<Shortcut> __insertAdapterOfShortcut;

  // Serves insertOrIgnore and insertAll. With INSERT OR IGNORE, a conflicting row is skipped
  // without error, the stored row keeps its values, and the rest of a list still goes in.
  private final EntityInsertAdapter<Shortcut> __insertAdapterOfShortcut_1;

  // Serves update, rewriting every column of the row whose id matches the entity's id.
  private final EntityDeleteOrUpdateAdapter<Shortcut> __updateAdapterOfShortcut;

  // Serves delete. Only the entity's id reaches the statement, so its other fields need not match
  // the stored row.
  private final EntityDeleteOrUpdateAdapter<Shortcut> __deleteAdapterOfShortcut;

  public ShortcutDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfShortcut = new EntityInsertAdapter<Shortcut>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `shortcuts_table` (`id`,`uid`,`packageName`,`appName`,`name`,`icon`,`iconStr`,`uri`,`isEnabled`,`type`,`last_launched`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders 1 to 11 follow the column list in createQuery, and changing either order
      // alone writes values into the wrong columns. Text fields bind NULL when null. icon, type
      // and last_launched are primitives and always bind a number.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Shortcut entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.id);
        }
        if (entity.uid == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.uid);
        }
        if (entity.packageName == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.packageName);
        }
        if (entity.appName == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.appName);
        }
        if (entity.name == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.name);
        }
        statement.bindLong(6, entity.icon);
        if (entity.iconStr == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.iconStr);
        }
        if (entity.uri == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.uri);
        }
        // isEnabled is stored as 1 or 0. __readShortcuts turns any non-zero value back into true,
        // and the isEnabled = 1 filters in the reads depend on this encoding.
        final int _tmpIsEnabled = entity.isEnabled ? 1 : 0;
        statement.bindLong(9, _tmpIsEnabled);
        statement.bindLong(10, entity.type);
        statement.bindLong(11, entity.last_launched);
      }
    };
    this.__insertAdapterOfShortcut_1 = new EntityInsertAdapter<Shortcut>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `shortcuts_table` (`id`,`uid`,`packageName`,`appName`,`name`,`icon`,`iconStr`,`uri`,`isEnabled`,`type`,`last_launched`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds exactly as the aborting adapter does. Only the conflict clause in createQuery
      // differs.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Shortcut entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.id);
        }
        if (entity.uid == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.uid);
        }
        if (entity.packageName == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.packageName);
        }
        if (entity.appName == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.appName);
        }
        if (entity.name == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.name);
        }
        statement.bindLong(6, entity.icon);
        if (entity.iconStr == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.iconStr);
        }
        if (entity.uri == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.uri);
        }
        final int _tmpIsEnabled = entity.isEnabled ? 1 : 0;
        statement.bindLong(9, _tmpIsEnabled);
        statement.bindLong(10, entity.type);
        statement.bindLong(11, entity.last_launched);
      }
    };
    // The WHERE clause uses the same id that SET writes, so update can change every column except
    // the one that finds the row. If no row has that id, nothing changes and no error is raised.
    this.__updateAdapterOfShortcut = new EntityDeleteOrUpdateAdapter<Shortcut>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `shortcuts_table` SET `id` = ?,`uid` = ?,`packageName` = ?,`appName` = ?,`name` = ?,`icon` = ?,`iconStr` = ?,`uri` = ?,`isEnabled` = ?,`type` = ?,`last_launched` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Shortcut entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.id);
        }
        if (entity.uid == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.uid);
        }
        if (entity.packageName == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.packageName);
        }
        if (entity.appName == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.appName);
        }
        if (entity.name == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.name);
        }
        statement.bindLong(6, entity.icon);
        if (entity.iconStr == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.iconStr);
        }
        if (entity.uri == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.uri);
        }
        final int _tmpIsEnabled = entity.isEnabled ? 1 : 0;
        statement.bindLong(9, _tmpIsEnabled);
        statement.bindLong(10, entity.type);
        statement.bindLong(11, entity.last_launched);
        // Placeholder 12 is the WHERE id. A null id matches no row, because id = NULL is never
        // true.
        if (entity.id == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.id);
        }
      }
    };
    this.__deleteAdapterOfShortcut = new EntityDeleteOrUpdateAdapter<Shortcut>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `shortcuts_table` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Shortcut entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.id);
        }
      }
    };
  }

  @Override
  public void insert(final Shortcut shortcut) {
    // The flags mean not read-only and inside a transaction, and the call blocks until the
    // transaction ends.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfShortcut.insert(_connection, shortcut);
      return null;
    });
  }

  @Override
  public void insertOrIgnore(final Shortcut shortcut) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfShortcut_1.insert(_connection, shortcut);
      return null;
    });
  }

  @Override
  public void updateLastLaunched(final String shortcutId, final long last_launched) {
    final String _sql = "UPDATE shortcuts_table SET last_launched = ? WHERE id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The value binds at 1 and the id at 2, following the placeholder order in the SQL. A null
        // id updates no row.
        _stmt.bindLong(_argIndex, last_launched);
        _argIndex = 2;
        if (shortcutId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, shortcutId);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // The whole list goes through the ignoring adapter in one transaction. Shortcuts that conflict
  // with stored rows keep the old values, and an empty list writes nothing.
  @Override
  public void insertAll(final List<Shortcut> shortcutsList) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfShortcut_1.insert(_connection, shortcutsList);
      return null;
    });
  }

  @Override
  public void update(final Shortcut shortcut) {
    // handle runs the UPDATE for the one entity inside the write transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfShortcut.handle(_connection, shortcut);
      return null;
    });
  }

  @Override
  public void delete(final Shortcut shortcut) {
    // Removes the row or rows whose id equals the entity's id. A null id removes none.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfShortcut.handle(_connection, shortcut);
      return null;
    });
  }

  // LIMIT 1 leaves the shared reader at most one row. The method returns null when no row has the
  // id, which includes a null id.
  @Override
  public Shortcut getById(final String id) {
    final String _sql = "SELECT * FROM shortcuts_table WHERE id = ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final List<Shortcut> _list = __readShortcuts(_stmt);
        return _list.isEmpty() ? null : _list.get(0);
      } finally {
        _stmt.close();
      }
    });
  }

  // LIKE uses the argument exactly as given, with no wildcards added, so the caller supplies any %
  // or _. Without them, it matches appName equal to the query, ignoring ASCII case. Disabled rows
  // are included, newest last_launched first. The false flag means the query runs outside a
  // transaction, each time the LiveData is observed and again after writes invalidate
  // shortcuts_table.
  @Override
  public LiveData<List<Shortcut>> get(final String query) {
    final String _sql = "SELECT * FROM shortcuts_table WHERE appName LIKE ? ORDER BY last_launched DESC";
    return __db.getInvalidationTracker().createLiveData(new String[] {"shortcuts_table"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        return __readShortcuts(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  // Exact packageName match on enabled rows only, newest last_launched first. A null package gives
  // an empty list.
  @Override
  public List<Shortcut> getShortcuts(final String query) {
    final String _sql = "SELECT * FROM shortcuts_table WHERE packageName = ? and isEnabled = 1 ORDER BY last_launched DESC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        return __readShortcuts(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  // Matches name, not appName, against the caller's LIKE pattern, and leaves out disabled rows.
  @Override
  public List<Shortcut> getAppShortcuts(final String query) {
    final String _sql = "SELECT * FROM shortcuts_table WHERE name LIKE ? and isEnabled = 1 ORDER BY last_launched DESC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        return __readShortcuts(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  // count binds as the LIMIT: 0 gives an empty list, and SQLite treats a negative limit as no
  // limit, so -1 returns every enabled row, newest first.
  @Override
  public List<Shortcut> getRecentShortcuts(final int count) {
    final String _sql = "SELECT * FROM shortcuts_table WHERE isEnabled = 1 ORDER BY last_launched DESC LIMIT ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, count);
        return __readShortcuts(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  // Runs the same SQL as getShortcuts.
  @Override
  public List<Shortcut> getEnabledShortcuts(final String query) {
    final String _sql = "SELECT * FROM shortcuts_table WHERE packageName = ? and isEnabled = 1 ORDER BY last_launched DESC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        return __readShortcuts(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  // Unlike getShortcuts, keeps disabled rows as well.
  @Override
  public List<Shortcut> getAllShortcuts(final String packageName) {
    final String _sql = "SELECT * FROM shortcuts_table WHERE packageName = ? ORDER BY last_launched DESC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, packageName);
        }
        return __readShortcuts(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  // The arguments bind in order to name LIKE, uri and packageName. SQLite's == is plain equality,
  // so a null uri or package never matches, and the result is then false.
  @Override
  public boolean isShortcutExists(final String query, final String query2, final String query3) {
    final String _sql = "SELECT EXISTS (SELECT * FROM shortcuts_table WHERE name LIKE ? and uri == ? and packageName == ?)";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 2;
        if (query2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query2);
        }
        _argIndex = 3;
        if (query3 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query3);
        }
        final boolean _result;
        // EXISTS always yields one row holding 0 or 1, and a non-zero value becomes true.
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp != 0;
        } else {
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Counts enabled and disabled rows alike for one package. A null package counts 0.
  @Override
  public int getCount(final String query) {
    final String _sql = "SELECT COUNT(*) FROM shortcuts_table WHERE packageName = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        final int _result;
        // COUNT(*) yields a single row, 0 when nothing matches. The long is narrowed to int.
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp;
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes every row sharing the uid, which may be more than one. A null uid deletes none.
  @Override
  public void remove(final String uid) {
    final String _sql = "DELETE FROM shortcuts_table WHERE uid = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (uid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, uid);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Deletes by id without loading the entity first. A null id deletes nothing.
  @Override
  public void removeById(final String id) {
    final String _sql = "DELETE FROM shortcuts_table WHERE id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void clear() {
    // Empties the table but keeps it. As a write to shortcuts_table, it causes LiveData from get
    // to run its query again.
    final String _sql = "DELETE FROM shortcuts_table";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * Reads every row the statement yields into a new Shortcut, in order.
   */
  private static List<Shortcut> __readShortcuts(final SQLiteStatement _stmt) {
    // Column positions are looked up by name once per statement, so the column order of SELECT *
    // does not matter. A missing column throws before any row is read.
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
    final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
    final int _columnIndexOfPackageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packageName");
    final int _columnIndexOfAppName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appName");
    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
    final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
    final int _columnIndexOfIconStr = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconStr");
    final int _columnIndexOfUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uri");
    final int _columnIndexOfIsEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isEnabled");
    final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
    final int _columnIndexOfLastLaunched = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_launched");
    final List<Shortcut> _result = new ArrayList<Shortcut>();
    while (_stmt.step()) {
      final Shortcut _item;
      final String _tmpId;
      if (_stmt.isNull(_columnIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _stmt.getText(_columnIndexOfId);
      }
      final String _tmpUid;
      if (_stmt.isNull(_columnIndexOfUid)) {
        _tmpUid = null;
      } else {
        _tmpUid = _stmt.getText(_columnIndexOfUid);
      }
      final String _tmpPackageName;
      if (_stmt.isNull(_columnIndexOfPackageName)) {
        _tmpPackageName = null;
      } else {
        _tmpPackageName = _stmt.getText(_columnIndexOfPackageName);
      }
      final String _tmpAppName;
      if (_stmt.isNull(_columnIndexOfAppName)) {
        _tmpAppName = null;
      } else {
        _tmpAppName = _stmt.getText(_columnIndexOfAppName);
      }
      final String _tmpName;
      if (_stmt.isNull(_columnIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _stmt.getText(_columnIndexOfName);
      }
      final int _tmpIcon;
      // icon, isEnabled, type and last_launched are read without a null check, and a NULL stored
      // there reads as 0. Casting to int keeps only the low 32 bits of a larger value.
      _tmpIcon = (int) (_stmt.getLong(_columnIndexOfIcon));
      final String _tmpIconStr;
      if (_stmt.isNull(_columnIndexOfIconStr)) {
        _tmpIconStr = null;
      } else {
        _tmpIconStr = _stmt.getText(_columnIndexOfIconStr);
      }
      final String _tmpUri;
      if (_stmt.isNull(_columnIndexOfUri)) {
        _tmpUri = null;
      } else {
        _tmpUri = _stmt.getText(_columnIndexOfUri);
      }
      final boolean _tmpIsEnabled;
      final int _tmp;
      _tmp = (int) (_stmt.getLong(_columnIndexOfIsEnabled));
      _tmpIsEnabled = _tmp != 0;
      final int _tmpType;
      _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
      final long _tmpLastLaunched;
      _tmpLastLaunched = _stmt.getLong(_columnIndexOfLastLaunched);
      // Fields are set after construction, so Shortcut needs a no-argument constructor and
      // writable fields with these names.
      _item = new Shortcut();
      _item.id = _tmpId;
      _item.uid = _tmpUid;
      _item.packageName = _tmpPackageName;
      _item.appName = _tmpAppName;
      _item.name = _tmpName;
      _item.icon = _tmpIcon;
      _item.iconStr = _tmpIconStr;
      _item.uri = _tmpUri;
      _item.isEnabled = _tmpIsEnabled;
      _item.type = _tmpType;
      _item.last_launched = _tmpLastLaunched;
      _result.add(_item);
    }
    return _result;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty, because every column maps directly to text or an integer.
    return Collections.emptyList();
  }
}
