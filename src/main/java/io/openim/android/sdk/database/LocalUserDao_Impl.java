/*
 * Persists LocalUser rows in the local_users table through Room. The constructor prepares insert,
 * delete and update adapters, each pairing a SQL string with a bind method that copies fields into
 * numbered placeholders. insert, delete and update each wrap one adapter call in a transaction of
 * their own, and getLoginUser runs a parameterised select and maps at most the first matching row.
 * Every method first checks that no suspending transaction is in progress on the shared __db
 * handle.
 */
package io.openim.android.sdk.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalUserDao_Impl implements LocalUserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalUser> __insertionAdapterOfLocalUser;

  private final EntityDeletionOrUpdateAdapter<LocalUser> __deletionAdapterOfLocalUser;

  private final EntityDeletionOrUpdateAdapter<LocalUser> __updateAdapterOfLocalUser;

  public LocalUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalUser = new EntityInsertionAdapter<LocalUser>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders in the listed column order; OR IGNORE skips a row that conflicts with
        // an existing one, so that row stays unchanged and insert returns -1.
        return "INSERT OR IGNORE INTO `local_users` (`user_id`,`name`,`face_url`,`create_time`,`app_manger_level`,`ex`,`attached_info`,`global_recv_msg_opt`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalUser value) {
        // Strings are null-checked and bound as NULL when absent; the primitive fields at
        // placeholders 4, 5 and 8 cannot be null and are bound as longs.
        if (value.userID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userID);
        }
        if (value.nickname == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.nickname);
        }
        if (value.faceURL == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.faceURL);
        }
        stmt.bindLong(4, value.createTime);
        // The int appMangerLevel is widened to long for binding, as is globalRecvMsgOpt further
        // down.
        stmt.bindLong(5, value.appMangerLevel);
        if (value.ex == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.ex);
        }
        if (value.attachedInfo == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.attachedInfo);
        }
        stmt.bindLong(8, value.globalRecvMsgOpt);
      }
    };
    this.__deletionAdapterOfLocalUser = new EntityDeletionOrUpdateAdapter<LocalUser>(__db) {
      @Override
      public String createQuery() {
        // Matches on user_id only, so every other field of the passed object is ignored when
        // deleting.
        return "DELETE FROM `local_users` WHERE `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalUser value) {
        if (value.userID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userID);
        }
      }
    };
    this.__updateAdapterOfLocalUser = new EntityDeletionOrUpdateAdapter<LocalUser>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column, user_id included, in the row whose user_id equals the ninth
        // placeholder; OR ABORT makes a constraint violation throw and undo this statement.
        return "UPDATE OR ABORT `local_users` SET `user_id` = ?,`name` = ?,`face_url` = ?,`create_time` = ?,`app_manger_level` = ?,`ex` = ?,`attached_info` = ?,`global_recv_msg_opt` = ? WHERE `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalUser value) {
        if (value.userID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userID);
        }
        if (value.nickname == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.nickname);
        }
        if (value.faceURL == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.faceURL);
        }
        stmt.bindLong(4, value.createTime);
        stmt.bindLong(5, value.appMangerLevel);
        if (value.ex == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.ex);
        }
        if (value.attachedInfo == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.attachedInfo);
        }
        stmt.bindLong(8, value.globalRecvMsgOpt);
        // The ninth placeholder repeats userID for the WHERE clause, so for userID "u1" both
        // placeholder 1 and 9 get "u1"; the row is found by the same value it is set to, so this
        // update cannot move a row to a different user_id.
        if (value.userID == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.userID);
        }
      }
    };
  }

  @Override
  public long insert(LocalUser localUser) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new row ID, or -1 when OR IGNORE skipped the row.
      final long _result = __insertionAdapterOfLocalUser.insertAndReturnId(localUser);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(LocalUser localUser) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The removed-row count from handle is discarded; deleting a user that is not stored does
      // nothing.
      __deletionAdapterOfLocalUser.handle(localUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LocalUser getLoginUser(String userID) {
    final String _sql = "select * from local_users where user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userID is bound as NULL, and since user_id = NULL is never true in SQL, no row
    // matches and the method returns null.
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read in place rather than copied, so it must be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "face_url");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfAppMangerLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "app_manger_level");
      final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
      final int _cursorIndexOfAttachedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_info");
      final int _cursorIndexOfGlobalRecvMsgOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "global_recv_msg_opt");
      final LocalUser _result;
      // Only the first row is mapped; if nothing matches, the result is null rather than an empty
      // LocalUser.
      if(_cursor.moveToFirst()) {
        _result = new LocalUser();
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _result.userID = null;
        } else {
          _result.userID = _cursor.getString(_cursorIndexOfUserID);
        }
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _result.nickname = null;
        } else {
          _result.nickname = _cursor.getString(_cursorIndexOfNickname);
        }
        if (_cursor.isNull(_cursorIndexOfFaceURL)) {
          _result.faceURL = null;
        } else {
          _result.faceURL = _cursor.getString(_cursorIndexOfFaceURL);
        }
        // The numeric columns are read without the null check the string columns get.
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.appMangerLevel = _cursor.getInt(_cursorIndexOfAppMangerLevel);
        if (_cursor.isNull(_cursorIndexOfEx)) {
          _result.ex = null;
        } else {
          _result.ex = _cursor.getString(_cursorIndexOfEx);
        }
        if (_cursor.isNull(_cursorIndexOfAttachedInfo)) {
          _result.attachedInfo = null;
        } else {
          _result.attachedInfo = _cursor.getString(_cursorIndexOfAttachedInfo);
        }
        _result.globalRecvMsgOpt = _cursor.getInt(_cursorIndexOfGlobalRecvMsgOpt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both success and failure so neither the cursor nor the pooled statement is left
      // held.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int update(LocalUser localUser) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // _total is the number of rows handle reports as changed, 0 when no row has that user_id.
      int _total = 0;
      _total += __updateAdapterOfLocalUser.handle(localUser);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
