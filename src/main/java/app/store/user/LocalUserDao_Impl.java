package app.store.user;

import app.analytics.ThreadFactoryHelper;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.w_2;
import androidx.room.y_2;

import com.zenretix.nearby.app.im.store.NimiLocalUser;
import com.zenretix.nearby.app.im.store.UserDatabase;
import com.zenretix.nearby.app.login.entity.UserInfo;

import app.files.JsonUtils;
import dbutil.CursorColumns;
import dbutil.QueryRunner;
import dbutil.SqlPlaceholders;

import java.util.ArrayList;
import java.util.List;

public final class LocalUserDao_Impl implements LocalUserDao {
    public final w_2 database;
    public final LocalUserInsertAdapter insertAdapter;

    public LocalUserDao_Impl(@NonNull UserDatabase database) {
        this.database = database;
        new LocalUserInsertIgnoreAdapter(database);
        this.insertAdapter = new LocalUserInsertAdapter(database);
        new LocalUserUpdateQuery(database);
    }

    @Override
    public final void insert(NimiLocalUser nimiLocalUser) {
        // Each insert runs in its own transaction; endTransaction in finally rolls back unless
        // setTransactionSuccessful was reached.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            insertAdapter.insert(nimiLocalUser);
          database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final NimiLocalUser getById(String id) {
        // Returns the first matching row, or null when none match.
        String _sql = "select * from user_local where id=?";
        y_2 _statement = y_2.c(1, _sql);

        if (id == null) {
            _statement.o0(1);
        } else {
            _statement.W(1, id);
        }

        database.assertNotSuspendingTransaction();
        NimiLocalUser _result = null;
        Cursor _cursorIndexOfId = QueryRunner.query(database, _statement);

        try {
            // Columns are found by name, so the order of the select * columns does not matter.
            int _cursorIndexOfId1 = CursorColumns.indexOf(_cursorIndexOfId, "id");
            int _cursorIndexOfUserInfo = CursorColumns.indexOf(_cursorIndexOfId, "userInfo");
            int _cursorIndexOfExtra = CursorColumns.indexOf(_cursorIndexOfId, "extra");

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

                // A stored null userInfo stays null and is never passed to Gson.
                UserInfo _tmp_2 = _tmp_1 != null ? JsonUtils.gson.fromJson(_tmp_1,
                        UserInfo.class) : null;
                _tmp.userInfo = _tmp_2;

                if (_cursorIndexOfId.isNull(_cursorIndexOfExtra))
                    _tmp.extra = null;
                else
                    _tmp.extra = _cursorIndexOfId.getString(_cursorIndexOfExtra);

                _result = _tmp;
            }
        } finally {
            // The cursor and statement are released even if reading or parsing throws.
            _cursorIndexOfId.close();
            _statement.release();
        }

        return _result;
    }

    @Override
    public final ArrayList getUserInfos(int offset, List ids) {
        StringBuilder _stringBuilder = ThreadFactoryHelper.newBuilder("select userInfo from user_local where id in (");
        // A null list still gets one placeholder. Three ids give "in (?,?,?) limit ? offset ?"
        // with five arguments.
        int _inputSize = ids == null ? 1 : ids.size();
        SqlPlaceholders.append(_inputSize, _stringBuilder);
        _stringBuilder.append(") limit ").append("?");
        _stringBuilder.append(" offset ").append("?");

        int _argCount = _inputSize + 2;
        String _sql = _stringBuilder.toString();
        y_2 _statement = y_2.c(_argCount, _sql);

        if (ids == null) {
            _statement.o0(1);
        } else {
            int _argIndex = 1;
            for (Object value: ids) {
                // Each element is cast to String, so a non-String element throws
                // ClassCastException.
                String _id = (String)value;
                if (_id == null) {
                    _statement.o0(_argIndex);
                } else {
                    _statement.W(_argIndex, _id);
                }
                _argIndex++;
            }

        }

        // The limit is fixed at 10 and comes right after the ids; offset takes the last position.
        _statement.e0(_inputSize + 1, 10);
        _statement.e0(_argCount, offset);

        database.assertNotSuspendingTransaction();
        ArrayList _result = null;
        Cursor _cursor = QueryRunner.query(database, _statement);

        try {
            _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                Object _item;
                final String _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(0);
                }

                // A null stored userInfo adds a null entry, so the list can contain nulls.
                _item = _tmp != null ? JsonUtils.gson.fromJson(_tmp, UserInfo.class) : null;
                _result.add(_item);
            }

        } finally {
            _cursor.close();
            _statement.release();
        }

        return _result;
    }


}
