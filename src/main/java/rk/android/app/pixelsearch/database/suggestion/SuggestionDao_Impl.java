/*
 * Implements SuggestionDao against the Room database. Each method prepares its SQL, binds
 * arguments by position, steps through the rows and builds Suggestion objects, and closes the
 * statement in a finally block. Writes go through three entity adapters, built once in the
 * constructor, and run through DBUtil.performBlocking inside a transaction. Reads run read-only
 * without one. The LiveData query is handed to the database's invalidation tracker so that it
 * reruns when suggestions_table changes.
 */
package rk.android.app.pixelsearch.database.suggestion;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class SuggestionDao_Impl implements SuggestionDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Suggestion> __insertAdapterOfSuggestion;

  private final EntityDeleteOrUpdateAdapter<Suggestion> __deleteAdapterOfSuggestion;

  private final EntityDeleteOrUpdateAdapter<Suggestion> __updateAdapterOfSuggestion;

  // Each adapter holds its SQL text and a bind method, and they are made once here and reused by
  // every call.
  public SuggestionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The bind indices 1, 2 and 3 must follow the column order title, time, type in the statement
    // text, and INSERT OR REPLACE carries the REPLACE rule declared on the interface.
    this.__insertAdapterOfSuggestion = new EntityInsertAdapter<Suggestion>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `suggestions_table` (`title`,`time`,`type`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Suggestion entity) {
        if (entity.title == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.title);
        }
        statement.bindLong(2, entity.time);
        statement.bindLong(3, entity.type);
      }
    };
    // Keyed only by title, so a Suggestion whose type or time differ from the stored row still
    // deletes it, and a title that isn't stored deletes nothing.
    this.__deleteAdapterOfSuggestion = new EntityDeleteOrUpdateAdapter<Suggestion>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `suggestions_table` WHERE `title` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Suggestion entity) {
        if (entity.title == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.title);
        }
      }
    };
    // title is bound both as the new value (1) and as the WHERE key (4), so an update can only
    // change time and type of an existing row, and a title not in the table changes nothing.
    this.__updateAdapterOfSuggestion = new EntityDeleteOrUpdateAdapter<Suggestion>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `suggestions_table` SET `title` = ?,`time` = ?,`type` = ? WHERE `title` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Suggestion entity) {
        if (entity.title == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.title);
        }
        statement.bindLong(2, entity.time);
        statement.bindLong(3, entity.type);
        if (entity.title == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.title);
        }
      }
    };
  }

  @Override
  public void insert(final Suggestion suggestion) {
    // Runs on the calling thread and blocks until done, on a writable connection inside a
    // transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfSuggestion.insert(_connection, suggestion);
      return null;
    });
  }

  @Override
  public void delete(final Suggestion suggestion) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfSuggestion.handle(_connection, suggestion);
      return null;
    });
  }

  @Override
  public void update(final Suggestion suggestions) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfSuggestion.handle(_connection, suggestions);
      return null;
    });
  }

  @Override
  public LiveData<List<Suggestion>> get() {
    final String _sql = "SELECT * FROM suggestions_table ORDER BY time DESC ";
    // The tracker watches suggestions_table and reruns this block when the table changes, so
    // observers receive a fresh list after any insert, delete or clear. The block prepares a new
    // statement on each run.
    return __db.getInvalidationTracker().createLiveData(new String[] {"suggestions_table"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name once per run, and a missing column throws rather than
        // reading the wrong field.
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final List<Suggestion> _result = new ArrayList<Suggestion>();
        while (_stmt.step()) {
          final Suggestion _item;
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final long _tmpTime;
          _tmpTime = _stmt.getLong(_columnIndexOfTime);
          final int _tmpType;
          // type is stored as an SQLite integer, read as a long, then narrowed to int.
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          // The constructor takes type before time, unlike the column order.
          _item = new Suggestion(_tmpTitle,_tmpType,_tmpTime);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a row
        // read throws.
        _stmt.close();
      }
    });
  }

  @Override
  public List<Suggestion> get(final int count) {
    final String _sql = "SELECT * FROM suggestions_table ORDER BY time DESC LIMIT ?";
    // Read-only and without a transaction, the query runs on the calling thread and blocks until
    // all rows are read.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // count fills the LIMIT, and SQLite treats a negative limit as no limit, so -1 returns
        // every row.
        _stmt.bindLong(_argIndex, count);
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final List<Suggestion> _result = new ArrayList<Suggestion>();
        while (_stmt.step()) {
          final Suggestion _item;
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final long _tmpTime;
          _tmpTime = _stmt.getLong(_columnIndexOfTime);
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          _item = new Suggestion(_tmpTitle,_tmpType,_tmpTime);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Suggestion> get(final String query, final int count) {
    // The pattern is built in SQL by appending '%' to the bound text, so any % or _ inside query
    // also act as wildcards.
    final String _sql = "SELECT * FROM suggestions_table WHERE title LIKE ? || '%' ORDER BY time DESC LIMIT ? ";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null query binds NULL, and NULL || '%' is NULL, so the LIKE matches nothing and the
        // list comes back empty.
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, count);
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final List<Suggestion> _result = new ArrayList<Suggestion>();
        while (_stmt.step()) {
          final Suggestion _item;
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final long _tmpTime;
          _tmpTime = _stmt.getLong(_columnIndexOfTime);
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          _item = new Suggestion(_tmpTitle,_tmpType,_tmpTime);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Suggestion> getAll() {
    final String _sql = "SELECT * FROM suggestions_table ORDER BY time DESC ";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final List<Suggestion> _result = new ArrayList<Suggestion>();
        while (_stmt.step()) {
          final Suggestion _item;
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final long _tmpTime;
          _tmpTime = _stmt.getLong(_columnIndexOfTime);
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          _item = new Suggestion(_tmpTitle,_tmpType,_tmpTime);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public boolean isSuggestionExist(final String suggestion) {
    final String _sql = "SELECT EXISTS (SELECT * FROM suggestions_table WHERE title LIKE ?)";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (suggestion == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, suggestion);
        }
        final boolean _result;
        // EXISTS always yields one row holding 0 or 1, and the else branch only covers a step that
        // returns no row.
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
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM suggestions_table";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        // COUNT(*) yields one row, which holds 0 on an empty table.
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
    final String _sql = "DELETE FROM suggestions_table";
    // Runs as a write inside a transaction, like insert and delete, and the change to
    // suggestions_table is what makes the LiveData from get() rerun.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the DELETE, and since it returns no rows the result of step is not
        // needed.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
