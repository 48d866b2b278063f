/*
 * Stores and loads LocalSendingMessage rows in the local_sending_messages table through Room. The
 * constructor builds an insert adapter and a delete adapter, each pairing a SQL string with a bind
 * method that copies an object's fields into numbered placeholders. insert and delete each run
 * their adapter inside a transaction of their own, while getAll runs a plain select and maps every
 * cursor row back to an object. All three methods first check that no suspending transaction is in
 * progress on the database.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalSendingMessageDao_Impl implements LocalSendingMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalSendingMessage> __insertionAdapterOfLocalSendingMessage;

  private final EntityDeletionOrUpdateAdapter<LocalSendingMessage> __deletionAdapterOfLocalSendingMessage;

  public LocalSendingMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalSendingMessage = new EntityInsertionAdapter<LocalSendingMessage>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means a row that would break a uniqueness constraint is skipped without an
        // error; insertAndReturnId then yields -1 instead of a row ID.
        return "INSERT OR IGNORE INTO `local_sending_messages` (`conversation_id`,`client_msg_id`,`ex`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSendingMessage value) {
        // Placeholders are 1-based and follow the column list above; a null string field is bound
        // as SQL NULL rather than throwing.
        if (value.conversationID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.conversationID);
        }
        if (value.clientMsgID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.clientMsgID);
        }
        if (value.ex == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ex);
        }
      }
    };
    this.__deletionAdapterOfLocalSendingMessage = new EntityDeletionOrUpdateAdapter<LocalSendingMessage>(__db) {
      @Override
      public String createQuery() {
        // Matches on both ID columns, so a row is removed only when conversation and client
        // message ID both agree; ex is not bound and plays no part.
        return "DELETE FROM `local_sending_messages` WHERE `conversation_id` = ? AND `client_msg_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSendingMessage value) {
        if (value.conversationID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.conversationID);
        }
        if (value.clientMsgID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.clientMsgID);
        }
      }
    };
  }

  @Override
  public long insert(LocalSendingMessage localSendingMessages) {
    // setTransactionSuccessful is reached only if the insert does not throw, so on a failure
    // endTransaction rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new SQLite row ID, or -1 when OR IGNORE skipped the row.
      final long _result = __insertionAdapterOfLocalSendingMessage.insertAndReturnId(localSendingMessages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(LocalSendingMessage localSendingMessages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows were deleted, but the count is dropped; deleting a row that
      // does not exist is a silent no-op.
      __deletionAdapterOfLocalSendingMessage.handle(localSendingMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LocalSendingMessage> getAll() {
    final String _sql = "select * from local_sending_messages";
    // Pooled query with zero bind arguments; it has to be released after use, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory, so rows are read straight from the live
    // cursor, which is why it is closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfClientMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
      final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
      // Sized to the row count; an empty table gives an empty list, not null.
      final List<LocalSendingMessage> _result = new ArrayList<LocalSendingMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalSendingMessage _item;
        final String _tmpConversationID;
        if (_cursor.isNull(_cursorIndexOfConversationID)) {
          _tmpConversationID = null;
        } else {
          _tmpConversationID = _cursor.getString(_cursorIndexOfConversationID);
        }
        final String _tmpClientMsgID;
        if (_cursor.isNull(_cursorIndexOfClientMsgID)) {
          _tmpClientMsgID = null;
        } else {
          _tmpClientMsgID = _cursor.getString(_cursorIndexOfClientMsgID);
        }
        // The two ID columns go through the constructor because it takes only those two values; ex
        // is then assigned on the built object.
        _item = new LocalSendingMessage(_tmpConversationID,_tmpClientMsgID);
        if (_cursor.isNull(_cursorIndexOfEx)) {
          _item.ex = null;
        } else {
          _item.ex = _cursor.getString(_cursorIndexOfEx);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor and the pooled statement are always given back.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
