/*
 * Runs SubSettingDao's two operations against the RoomDatabase passed to the constructor. insert
 * binds a SubSetting through a prepared INSERT OR REPLACE adapter inside a write transaction. get
 * puts the search text between two wildcards and reads each matching row into a new SubSetting,
 * ordered by name. Both calls block until the database work ends.
 */
package rk.android.app.pixelsearch.database.settings;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements SubSettingDao over a RoomDatabase. Hand-written in place of the class Room's annotation
 * processor would generate (this build runs none), on the same Room 2.7 runtime API as the
 * committed *_Impl classes.
 * Writes run inside a transaction; every call blocks the calling thread, except the LiveData
 * Writes run inside a transaction; every call blocks the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SubSettingDao_Impl implements SubSettingDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<SubSetting> __insertAdapterOfSubSetting;

  public SubSettingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Built once and reused by every insert. The placeholders bind name then action, in the order
    // of the column list.
    this.__insertAdapterOfSubSetting = new EntityInsertAdapter<SubSetting>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `settings_table` (`name`,`action`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final SubSetting entity) {
        // A null name binds NULL into the NOT NULL key column. The column has no default, so
        // REPLACE cannot fill it in, the insert aborts and the call throws.
        if (entity.name == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.name);
        }
        if (entity.action == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.action);
        }
      }
    };
  }

  @Override
  public void insert(final SubSetting subSetting) {
    // The flags mean not read-only and inside a transaction, so the row is committed when the call
    // returns.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfSubSetting.insert(_connection, subSetting);
      return null;
    });
  }

  @Override
  public List<SubSetting> get(final String query) {
    // The pattern is built in SQL around the bound text. A null query makes the pattern NULL,
    // which matches nothing, so the list comes back empty. A % or _ inside the query acts as a
    // wildcard, and an empty query matches every row.
    final String _sql = "SELECT * FROM settings_table WHERE name LIKE '%' || ? || '%' ORDER BY name";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        // Column positions are found once by name, before any row is stepped, and a missing column
        // throws.
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "action");
        final List<SubSetting> _result = new ArrayList<SubSetting>();
        while (_stmt.step()) {
          final SubSetting _item;
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpAction;
          if (_stmt.isNull(_columnIndexOfAction)) {
            _tmpAction = null;
          } else {
            _tmpAction = _stmt.getText(_columnIndexOfAction);
          }
          _item = new SubSetting(_tmpName,_tmpAction);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty, because both columns map straight to text.
    return Collections.emptyList();
  }
}
