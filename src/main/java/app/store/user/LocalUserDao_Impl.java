/*
 * DAO over the user_local table, whose rows hold an id, a userInfo column storing UserInfo as Gson
 * JSON, and an extra string. Inserts go through LocalUserInsertAdapter inside a transaction, so a
 * row with an existing id is replaced. Reads build RoomSQLiteQuery statements, bind arguments by
 * 1-based index and decode userInfo JSON back into UserInfo. Both reads close the cursor and
 * release the statement in finally blocks, even when reading fails.
 */
package app.store.user;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.zenretix.nearby.app.im.store.NimiLocalUser;
import com.zenretix.nearby.app.im.store.UserDatabase;
import com.zenretix.nearby.app.login.entity.UserInfo;

import app.files.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public final class LocalUserDao_Impl implements LocalUserDao {
  /** Room's list of the type converters this DAO needs: none. */
  public static java.util.List<Class<?>> getRequiredConverters() {
    return java.util.Collections.emptyList();
  }

    public final RoomDatabase database;
    public final LocalUserInsertAdapter insertAdapter;

    public LocalUserDao_Impl(@NonNull UserDatabase database) {
        this.database = database;
        new LocalUserInsertIgnoreAdapter(database);
        this.insertAdapter = new LocalUserInsertAdapter(database);
        new LocalUserUpdateQuery(database);
    }

    @Override
    public final void insert(NimiLocalUser nimiLocalUser) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            insertAdapter.insert(nimiLocalUser);
          // Without this mark, endTransaction rolls the insert back.
          database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final NimiLocalUser getById(String id) {
        String _sql = "select * from user_local where id=?";
        // Acquired with one argument slot for the id; release in the finally block returns it to
        // Room's statement pool.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);

        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }

        database.assertNotSuspendingTransaction();
        NimiLocalUser _result = null;
        // The query runs without cursor copying and without a cancellation signal.
        Cursor _cursorIndexOfId = DBUtil.query(database, _statement, false, null);

        try {
            // Fails fast if the table lacks any of the three columns that select * is mapped from.
            int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursorIndexOfId, "id");
            int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursorIndexOfId, "userInfo");
            int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursorIndexOfId, "extra");

            // Only the first matching row is read; with no match the method returns null.
            if (_cursorIndexOfId.moveToFirst()) {
                final NimiLocalUser _tmp = new NimiLocalUser();

                if (_cursorIndexOfId.isNull(_cursorIndexOfId1))
                    _tmp.id = null;
                else
                    _tmp.id = _cursorIndexOfId.getString(_cursorIndexOfId1);

                final String _tmp_1;

                if (_cursorIndexOfId.isNull(_cursorIndexOfUserInfo))
                    _tmp_1 = null;
                else
                    _tmp_1 = _cursorIndexOfId.getString(_cursorIndexOfUserInfo);

                // A NULL userInfo column stays null; any other value is parsed by Gson as
                // UserInfo.
                UserInfo _tmp_2 = _tmp_1 != null ? JsonUtils.INSTANCE.getGson().fromJson(_tmp_1,
                        UserInfo.class) : null;
                _tmp.userInfo = _tmp_2;

                if (_cursorIndexOfId.isNull(_cursorIndexOfExtra))
                    _tmp.extra = null;
                else
                    _tmp.extra = _cursorIndexOfId.getString(_cursorIndexOfExtra);

                _result = _tmp;
            }
        } finally {
            _cursorIndexOfId.close();
            _statement.release();
        }

        return _result;
    }

    @Override
    public final ArrayList getUserInfos(int offset, List ids) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select userInfo from user_local where id in (");
        // A null list still reserves one placeholder, bound to NULL below, so id in (NULL) matches
        // no row. Example: ids ["a","b"] give "select userInfo from user_local where id in (?,?)
        // limit ? offset ?", with 4 arguments.
        int _inputSize = ids == null ? 1 : ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") limit ").append("?");
        _stringBuilder.append(" offset ").append("?");

        int _argCount = _inputSize + 2;
        String _sql = _stringBuilder.toString();
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);

        if (ids == null) {
            _statement.bindNull(1);
        } else {
            int _argIndex = 1;
            for (Object value: ids) {
                String _id = (String)value;
                if (_id == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _id);
                }
                _argIndex++;
            }

        }

        // The limit is fixed at 10 rows, and offset counts rows, not pages: for ids ["a","b"], 10
        // is bound at index 3 and offset at index 4, and offset 20 returns rows 21 to 30.
        _statement.bindLong(_inputSize + 1, 10);
        _statement.bindLong(_argCount, offset);

        database.assertNotSuspendingTransaction();
        ArrayList _result = null;
        Cursor _cursor = DBUtil.query(database, _statement, false, null);

        try {
            // Sized from the cursor's row count, so each decoded row is appended without the list
            // growing.
            _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                Object _item;
                final String _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(0);
                }

                // Each item is a UserInfo, or null where the stored column is NULL.
                _item = _tmp != null ? JsonUtils.INSTANCE.getGson().fromJson(_tmp, UserInfo.class) : null;
                _result.add(_item);
            }

        } finally {
            _cursor.close();
            _statement.release();
        }

        return _result;
    }


}
