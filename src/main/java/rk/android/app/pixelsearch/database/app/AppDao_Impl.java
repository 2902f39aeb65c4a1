/*
 * Maps App objects to and from app_table. Four statement adapters are built once in the
 * constructor and bind App fields in a fixed column order. Write methods run those adapters, or
 * plain DELETE statements, through DBUtil.performBlocking in a writable transaction. Read methods
 * prepare a statement, bind their arguments, and share __readApps to turn rows into App objects.
 * Every prepared statement is closed in a finally block, even when a step throws. Queries that
 * skip hidden apps filter on rank -99999.
 */
package rk.android.app.pixelsearch.database.app;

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
 * Implements AppDao over a RoomDatabase. Hand-written in place of the class Room's annotation
 * processor would generate (this build runs none), on the same Room 2.7 runtime API as the
 * committed *_Impl classes.
 * Writes run inside a transaction; every call blocks the calling thread, except the LiveData
 * queries, which run when observed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDao_Impl implements AppDao {
  private final RoomDatabase __db;

  // Replace-on-conflict insert: a row with an existing packageName is overwritten, so its rank and
  // last_launched become the values on the App passed in.
  private final EntityInsertAdapter<App> __insertAdapterOfApp;

  // Ignore-on-conflict insert: a row whose packageName is already stored is left as it is, so its
  // rank and last_launched survive.
  private final EntityInsertAdapter<App> __insertAdapterOfApp_1;

  // Deletes by primary key only; the other fields of the App are not compared.
  private final EntityDeleteOrUpdateAdapter<App> __deleteAdapterOfApp;

  // Rewrites every column of the row whose packageName matches; when nothing matches, no row
  // changes.
  private final EntityDeleteOrUpdateAdapter<App> __updateAdapterOfApp;

  public AppDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfApp = new EntityInsertAdapter<App>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `app_table` (`uid`,`packageName`,`name`,`icon`,`rank`,`last_launched`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final App entity) {
        // Placeholders are numbered from 1 in the column order of the INSERT; the int fields are
        // bound as longs.
        statement.bindLong(1, entity.uid);
        if (entity.packageName == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.packageName);
        }
        if (entity.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.name);
        }
        statement.bindLong(4, entity.icon);
        statement.bindLong(5, entity.rank);
        statement.bindLong(6, entity.last_launched);
      }
    };
    this.__insertAdapterOfApp_1 = new EntityInsertAdapter<App>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `app_table` (`uid`,`packageName`,`name`,`icon`,`rank`,`last_launched`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final App entity) {
        statement.bindLong(1, entity.uid);
        if (entity.packageName == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.packageName);
        }
        if (entity.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.name);
        }
        statement.bindLong(4, entity.icon);
        statement.bindLong(5, entity.rank);
        statement.bindLong(6, entity.last_launched);
      }
    };
    this.__deleteAdapterOfApp = new EntityDeleteOrUpdateAdapter<App>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `app_table` WHERE `packageName` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final App entity) {
        if (entity.packageName == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.packageName);
        }
      }
    };
    this.__updateAdapterOfApp = new EntityDeleteOrUpdateAdapter<App>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `app_table` SET `uid` = ?,`packageName` = ?,`name` = ?,`icon` = ?,`rank` = ?,`last_launched` = ? WHERE `packageName` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final App entity) {
        statement.bindLong(1, entity.uid);
        if (entity.packageName == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.packageName);
        }
        if (entity.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.name);
        }
        statement.bindLong(4, entity.icon);
        statement.bindLong(5, entity.rank);
        statement.bindLong(6, entity.last_launched);
        // Placeholder 7 is the WHERE key and takes the same packageName as the SET clause, so
        // update can only change a row under its current key, never move it to a new one.
        if (entity.packageName == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.packageName);
        }
      }
    };
  }

  @Override
  public void insert(final App app) {
    // The arguments are the database, false for not read-only and true for inside a transaction;
    // the lambda returns null because there is no result.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfApp.insert(_connection, app);
      return null;
    });
  }

  @Override
  public void insertAll(final List<App> apps) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // All apps go in within one transaction, through the ignore adapter, so apps that are
      // already stored keep their rank and launch time.
      __insertAdapterOfApp_1.insert(_connection, apps);
      return null;
    });
  }

  @Override
  public void insertOrIgnore(final App app) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfApp_1.insert(_connection, app);
      return null;
    });
  }

  @Override
  public void delete(final App app) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle runs the DELETE for this one entity; an App whose packageName is not stored deletes
      // nothing.
      __deleteAdapterOfApp.handle(_connection, app);
      return null;
    });
  }

  @Override
  public void update(final App app) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfApp.handle(_connection, app);
      return null;
    });
  }

  @Override
  public LiveData<List<App>> get() {
    final String _sql = "SELECT * FROM app_table ORDER BY packageName";
    // The LiveData runs the query when observed and again whenever the invalidation tracker sees
    // app_table change; false means the read runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"app_table"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return __readApps(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<App> getById(final String packageName) {
    final String _sql = "SELECT * FROM app_table WHERE packageName= ? ";
    // true and false here mean read-only and outside a transaction, the pattern every plain read
    // below follows.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, packageName);
        }
        // packageName is the primary key, so the list holds at most one App.
        return __readApps(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<App> getAllApps() {
    final String _sql = "SELECT * FROM app_table";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return __readApps(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<App> getByName(final String packageName) {
    final String _sql = "SELECT * FROM app_table WHERE packageName= ? ";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, packageName);
        }
        return __readApps(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<App> get(final int count) {
    // rank IS NOT -99999 drops hidden apps; rank DESC puts pinned apps first, then the most
    // launched, with ties broken by name. For example, A rank 5, B rank 99999, C rank -99999 and D
    // rank 5 come out as B, A, D, and count 2 gives B, A.
    final String _sql = "SELECT * FROM app_table WHERE rank IS NOT -99999 ORDER BY rank DESC, name LIMIT ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // SQLite treats a negative LIMIT as no limit, so a negative count returns every visible
        // app.
        _stmt.bindLong(_argIndex, count);
        return __readApps(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<App> getList() {
    final String _sql = "SELECT * FROM app_table ORDER BY packageName ";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return __readApps(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<App> getApps(final String appName, final int limit) {
    // The term is wrapped in % on both sides, so it matches anywhere in the name; LIKE ignores
    // case for ASCII letters, so "cam" matches "Camera". A null term makes the pattern NULL, which
    // matches no row.
    final String _sql = "SELECT * FROM app_table WHERE name LIKE '%' || ? ||'%' ORDER BY name LIMIT ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (appName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, appName);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, limit);
        return __readApps(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<App> getListByBlocked() {
    // Every selected row has the same rank, so the rows come out ordered by name alone.
    final String _sql = "SELECT * FROM app_table WHERE rank IS -99999 ORDER BY rank DESC, name";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return __readApps(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<App>> get(final String mode) {
    // No argument is bound, so every mode value yields the same rows as getUnblockedList,
    // delivered as LiveData.
    final String _sql = "SELECT * FROM app_table WHERE rank IS NOT -99999 ORDER BY rank DESC, name";
    return __db.getInvalidationTracker().createLiveData(new String[] {"app_table"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return __readApps(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<App> getUnblockedList() {
    final String _sql = "SELECT * FROM app_table WHERE rank IS NOT -99999 ORDER BY rank DESC, name";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return __readApps(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<App> getUnblockedList(final String appName, final int limit) {
    // Combines the hidden-app filter, the substring match on name and the rank ordering; limit
    // caps the number of rows that come back.
    final String _sql = "SELECT * FROM app_table WHERE rank IS NOT -99999 AND name LIKE '%' || ? || '%' ORDER BY rank DESC, name LIMIT ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (appName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, appName);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, limit);
        return __readApps(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public boolean isAppExist(final String packageName, final String requestType) {
    // EXISTS yields a single row holding 1 or 0; requestType plays no part in the query.
    final String _sql = "SELECT EXISTS(SELECT * FROM app_table WHERE packageName= ?)";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, packageName);
        }
        final boolean _result;
        // step returns false only when no row comes back, and that case is read as not existing.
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

  @Override
  public void remove(final String uid, final String packageName) {
    // uid is bound as text while the column holds integers; SQLite gives the bound value numeric
    // affinity in the comparison, so "10123" still matches a stored 10123.
    final String _sql = "DELETE FROM app_table WHERE uid= ? AND packageName= ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (uid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, uid);
        }
        _argIndex = 2;
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, packageName);
        }
        // step runs the DELETE; no result row is read.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void remove(final String uid) {
    final String _sql = "DELETE FROM app_table WHERE uid= ?";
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

  @Override
  public int getCount() {
    // uid is a Java int and so is never stored as NULL, which makes COUNT(uid) equal to the number
    // of rows.
    final String _sql = "SELECT COUNT(uid) FROM app_table";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        // An aggregate query always returns one row, so the 0 fallback only covers a step that
        // yields nothing.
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

  @Override
  public void clear() {
    // Removes every row but keeps the table and its schema.
    final String _sql = "DELETE FROM app_table";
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
   * Reads every row the statement yields into a new App, in order.
   */
  private static List<App> __readApps(final SQLiteStatement _stmt) {
    // Column indexes are looked up by name once per statement, so they stay right under SELECT *
    // whatever the column order; a missing column throws.
    final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
    final int _columnIndexOfPackageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packageName");
    final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
    final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
    final int _columnIndexOfRank = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rank");
    final int _columnIndexOfLastLaunched = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_launched");
    final List<App> _result = new ArrayList<App>();
    while (_stmt.step()) {
      final App _item;
      final int _tmpUid;
      // uid, icon and rank are stored as 64-bit integers and narrowed back to int here.
      _tmpUid = (int) (_stmt.getLong(_columnIndexOfUid));
      final String _tmpPackageName;
      if (_stmt.isNull(_columnIndexOfPackageName)) {
        _tmpPackageName = null;
      } else {
        _tmpPackageName = _stmt.getText(_columnIndexOfPackageName);
      }
      final String _tmpName;
      if (_stmt.isNull(_columnIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _stmt.getText(_columnIndexOfName);
      }
      final int _tmpIcon;
      _tmpIcon = (int) (_stmt.getLong(_columnIndexOfIcon));
      final int _tmpRank;
      _tmpRank = (int) (_stmt.getLong(_columnIndexOfRank));
      final long _tmpLastLaunched;
      _tmpLastLaunched = _stmt.getLong(_columnIndexOfLastLaunched);
      // The constructor takes only four fields, so rank and last_launched are set afterwards.
      _item = new App(_tmpUid,_tmpPackageName,_tmpName,_tmpIcon);
      _item.rank = _tmpRank;
      _item.last_launched = _tmpLastLaunched;
      _result.add(_item);
    }
    return _result;
  }

  // Returns an empty list, because every App field maps straight to an SQLite integer or text
  // column.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
