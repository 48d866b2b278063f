/*
 * Stores NotificationSeqs rows in local_notification_seqs through Room. The constructor prepares
 * an insert-or-replace adapter and a delete adapter; insert and delete each run one adapter call
 * inside a transaction of their own, and getNotificationAllSeqs reads the whole table and builds
 * one object per row. Unlike the insert adapters of the other DAOs in this package, this one
 * replaces a conflicting row instead of skipping it, so a later insert wins over an earlier one.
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
public final class NotificationSeqsDao_Impl implements NotificationSeqsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotificationSeqs> __insertionAdapterOfNotificationSeqs;

  private final EntityDeletionOrUpdateAdapter<NotificationSeqs> __deletionAdapterOfNotificationSeqs;

  public NotificationSeqsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationSeqs = new EntityInsertionAdapter<NotificationSeqs>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any row this one conflicts with and then inserts it, so repeated
        // inserts behave as an upsert.
        return "INSERT OR REPLACE INTO `local_notification_seqs` (`conversation_id`,`seq`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationSeqs value) {
        if (value.conversationID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.conversationID);
        }
        // seq is a boxed Long: null is bound as NULL, otherwise it is unboxed and bound as a long.
        if (value.seq == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.seq);
        }
      }
    };
    this.__deletionAdapterOfNotificationSeqs = new EntityDeletionOrUpdateAdapter<NotificationSeqs>(__db) {
      @Override
      public String createQuery() {
        // Deletes by conversation_id alone; the seq of the passed object plays no part.
        return "DELETE FROM `local_notification_seqs` WHERE `conversation_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationSeqs value) {
        if (value.conversationID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.conversationID);
        }
      }
    };
  }

  @Override
  public void insert(NotificationSeqs notificationSeqs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses insert rather than insertAndReturnId, so the row ID is not reported and the method
      // returns nothing.
      __insertionAdapterOfNotificationSeqs.insert(notificationSeqs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(NotificationSeqs notificationSeqs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The deleted-row count from handle is dropped; a conversation with no stored row is a
      // no-op.
      __deletionAdapterOfNotificationSeqs.handle(notificationSeqs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NotificationSeqs> getNotificationAllSeqs() {
    final String _sql = "select * from local_notification_seqs;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read in place and is closed together with the statement in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      // Sized to the row count; an empty table gives an empty list, not null.
      final List<NotificationSeqs> _result = new ArrayList<NotificationSeqs>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationSeqs _item;
        final String _tmpConversationID;
        if (_cursor.isNull(_cursorIndexOfConversationID)) {
          _tmpConversationID = null;
        } else {
          _tmpConversationID = _cursor.getString(_cursorIndexOfConversationID);
        }
        final Long _tmpSeq;
        // A NULL seq column comes back as null instead of a number, which the boxed Long field
        // allows.
        if (_cursor.isNull(_cursorIndexOfSeq)) {
          _tmpSeq = null;
        } else {
          _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
        }
        _item = new NotificationSeqs(_tmpConversationID,_tmpSeq);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
