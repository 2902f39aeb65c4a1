/*
 * Implements SearchDao on a RoomDatabase by preparing SQLite statements directly. The constructor
 * builds three reusable adapters that bind a Search's fields to positional parameters for insert,
 * delete and update. Each DAO method then runs one block through DBUtil.performBlocking: queries
 * as read-only calls, and changes inside a write transaction. Read methods walk the result row by
 * row to rebuild Search objects, and every prepared statement is closed in a finally block.
 */
package rk.android.app.pixelsearch.database.search;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchDao_Impl implements SearchDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Search> __insertAdapterOfSearch;

  private final EntityDeleteOrUpdateAdapter<Search> __deleteAdapterOfSearch;

  private final EntityDeleteOrUpdateAdapter<Search> __updateAdapterOfSearch;

  public SearchDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row whose packageName already exists is replaced, not rejected.
    this.__insertAdapterOfSearch = new EntityInsertAdapter<Search>() {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `search_table` (`packageName`,`uri`,`isVisible`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Search entity) {
        // Parameters are 1-based and follow the column order of the query above; nulls are bound
        // explicitly because bindText takes a non-null value.
        if (entity.packageName == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.packageName);
        }
        if (entity.uri == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.uri);
        }
        // SQLite has no boolean type, so isVisible is stored as 1 for true and 0 for false.
        final int _tmp = entity.isVisible ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    };
    // Deletion matches only on packageName, so the uri and isVisible of the passed object do not
    // affect which row is removed.
    this.__deleteAdapterOfSearch = new EntityDeleteOrUpdateAdapter<Search>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `search_table` WHERE `packageName` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Search entity) {
        if (entity.packageName == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.packageName);
        }
      }
    };
    this.__updateAdapterOfSearch = new EntityDeleteOrUpdateAdapter<Search>() {
      @Override
      protected String createQuery() {
        // packageName is bound both as the new value and as the WHERE key, so an update rewrites
        // uri and isVisible of the row with the same key and cannot rename it.
        return "UPDATE OR REPLACE `search_table` SET `packageName` = ?,`uri` = ?,`isVisible` = ? WHERE `packageName` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Search entity) {
        if (entity.packageName == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.packageName);
        }
        if (entity.uri == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.uri);
        }
        final int _tmp = entity.isVisible ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (entity.packageName == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.packageName);
        }
      }
    };
  }

  @Override
  public void insert(final Search item) {
    // Arguments are the database, not read-only, and run in a transaction; the block's result is
    // unused, so it returns null.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfSearch.insert(_connection, item);
      return null;
    });
  }

  @Override
  public void insertAll(final List<Search> list) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The whole list is written inside the one transaction opened by performBlocking, so if a
      // row fails the earlier rows are rolled back with it.
      __insertAdapterOfSearch.insert(_connection, list);
      return null;
    });
  }

  @Override
  public void delete(final Search item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfSearch.handle(_connection, item);
      return null;
    });
  }

  @Override
  public void update(final Search item) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfSearch.handle(_connection, item);
      return null;
    });
  }

  @Override
  public List<Search> getList() {
    final String _sql = "SELECT * FROM search_table";
    // Read-only and outside a transaction, per the true/false arguments.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop; a missing column throws
        // instead of reading the wrong field.
        final int _columnIndexOfPackageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packageName");
        final int _columnIndexOfUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uri");
        final int _columnIndexOfIsVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVisible");
        final List<Search> _result = new ArrayList<Search>();
        while (_stmt.step()) {
          final Search _item;
          final String _tmpPackageName;
          if (_stmt.isNull(_columnIndexOfPackageName)) {
            _tmpPackageName = null;
          } else {
            _tmpPackageName = _stmt.getText(_columnIndexOfPackageName);
          }
          final String _tmpUri;
          if (_stmt.isNull(_columnIndexOfUri)) {
            _tmpUri = null;
          } else {
            _tmpUri = _stmt.getText(_columnIndexOfUri);
          }
          // The constructor takes only packageName and uri, so isVisible is set afterwards from
          // the stored integer, with any non-zero value meaning true.
          _item = new Search(_tmpPackageName,_tmpUri);
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsVisible));
          _item.isVisible = _tmp != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a step or read throws.
        _stmt.close();
      }
    });
  }

  @Override
  public List<Search> getSearchList() {
    // Uses the same row mapping as getList; the WHERE clause leaves out rows whose isVisible is 0.
    final String _sql = "SELECT * FROM search_table WHERE isVisible IS 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfPackageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packageName");
        final int _columnIndexOfUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uri");
        final int _columnIndexOfIsVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVisible");
        final List<Search> _result = new ArrayList<Search>();
        while (_stmt.step()) {
          final Search _item;
          final String _tmpPackageName;
          if (_stmt.isNull(_columnIndexOfPackageName)) {
            _tmpPackageName = null;
          } else {
            _tmpPackageName = _stmt.getText(_columnIndexOfPackageName);
          }
          final String _tmpUri;
          if (_stmt.isNull(_columnIndexOfUri)) {
            _tmpUri = null;
          } else {
            _tmpUri = _stmt.getText(_columnIndexOfUri);
          }
          _item = new Search(_tmpPackageName,_tmpUri);
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsVisible));
          _item.isVisible = _tmp != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public boolean isSearchExist(final String uri) {
    final String _sql = "SELECT EXISTS (SELECT * FROM search_table WHERE packageName=?)";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument is bound as NULL; packageName=NULL is never true in SQL, so EXISTS gives
        // 0 and the result is false.
        if (uri == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, uri);
        }
        final boolean _result;
        // EXISTS yields exactly one row holding 0 or 1; the else branch only covers the case of no
        // row at all.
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
  public void clear() {
    // Deletes every row with one statement; step runs it, and there are no rows to read.
    final String _sql = "DELETE FROM search_table";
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

  @Override
  public void remove(final String packageName) {
    final String _sql = "DELETE FROM search_table WHERE packageName=?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // As in isSearchExist, a null packageName matches no row, so nothing is deleted.
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, packageName);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // All mapped fields are Strings or a boolean, so this DAO needs no type converters and the list
  // is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
