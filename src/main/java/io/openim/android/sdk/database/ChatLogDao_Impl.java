/*
 * Stores and reads chat message rows in the SQLite table chat_logs, converting each row to and
 * from a ChatLog with 23 columns. Writes go through three entity adapters and three shared
 * statements set up once in the constructor. Reads bind positional arguments to a pooled
 * RoomSQLiteQuery, run it through DBUtil.query and copy each cursor row, field by field, into a
 * new ChatLog. Each write runs inside a transaction that commits only if setTransactionSuccessful
 * is reached, and each read closes its cursor and releases its query in a finally block. Methods
 * that filter by a collection of ids or seqs build their SQL on each call, with one placeholder
 * per element.
 */
package io.openim.android.sdk.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every field is final and set once in the constructor, and no method keeps any other state
 * between calls. The same row layout, with 23 columns in a fixed order, appears in the insert and
 * update adapters and in every cursor-reading method, so a schema change must be made in all of
 * them.
 */
public final class ChatLogDao_Impl extends ChatLogDao {
  /**
   * Database that every method runs on; it supplies the transactions, compiled statements and
   * cursors used below.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole ChatLog with INSERT OR IGNORE; insert and bulkInsert both use it and differ
   * only in whether one id or a list of ids comes back.
   */
  private final EntityInsertionAdapter<ChatLog> __insertionAdapterOfChatLog;

  /**
   * Removes rows whose conversation_id and client_msg_id equal those of the given ChatLog; the
   * other fields of that object play no part in the match.
   */
  private final EntityDeletionOrUpdateAdapter<ChatLog> __deletionAdapterOfChatLog;

  /**
   * Rewrites every column of the rows matched by conversation_id and client_msg_id; update goes
   * through it.
   */
  private final EntityDeletionOrUpdateAdapter<ChatLog> __updateAdapterOfChatLog;

  /**
   * Compiled on first use and then reused by updateMessageTimeAndStatus through acquire and
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageTimeAndStatus;

  /**
   * Reused by markDeleteConversationAllMessages, which flags rows through their status instead of
   * removing them.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkDeleteConversationAllMessages;

  /**
   * Reused by deleteConversationAllMessages, which removes a conversation's rows outright.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteConversationAllMessages;

  /**
   * Only builds the adapter and statement holders; none of their createQuery methods is called
   * here, so constructing the DAO runs no SQL.
   */
  public ChatLogDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatLog = new EntityInsertionAdapter<ChatLog>(__db) {
      public String createQuery() {
        // Every column is written on insert. OR IGNORE makes SQLite skip a row that would break a
        // uniqueness or primary-key constraint instead of failing, so inserting a message that
        // conflicts with a stored one leaves the stored copy unchanged, and the id reported for
        // that row is -1.
        return "INSERT OR IGNORE INTO `chat_logs` (`conversation_id`,`client_msg_id`,`server_msg_id`,`send_id`,`recv_id`,`sender_platform_id`,`sender_nick_name`,`sender_face_url`,`session_type`,`msg_from`,`content_type`,`content`,`is_read`,`status`,`seq`,`send_time`,`create_time`,`attached_info`,`ex`,`local_ex`,`is_react`,`is_external_extensions`,`msg_first_modify_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the 23 placeholders in exactly the order of the column list above; positions are
      // 1-based, so conversationID goes to 1 and msgFirstModifyTime to 23. A new column must be
      // added both to the query string and here at the matching position, or every later value
      // shifts into the wrong column.
      public void bind(final SupportSQLiteStatement stmt, final ChatLog value) {
        // A null text field becomes SQL NULL through bindNull; bindString is only called with a
        // non-null value. A row stored with a NULL conversation_id or client_msg_id can later be
        // found by none of the equality lookups in this class, because = and != are never true
        // against NULL in SQL.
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
        if (value.serverMsgID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.serverMsgID);
        }
        if (value.sendID == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sendID);
        }
        if (value.recvID == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.recvID);
        }
        // Bound with no null check, so this column always receives a number from this adapter; the
        // same holds for the other numeric fields below.
        stmt.bindLong(6, value.senderPlatformID);
        if (value.senderNickname == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.senderNickname);
        }
        if (value.senderFaceURL == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.senderFaceURL);
        }
        stmt.bindLong(9, value.sessionType);
        stmt.bindLong(10, value.msgFrom);
        stmt.bindLong(11, value.contentType);
        if (value.content == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.content);
        }
        // SQLite has no boolean type, so isRead is stored as 1 for true and 0 for false; the
        // readers below turn any nonzero value back into true.
        final int _tmp = value.isRead ? 1 : 0;
        stmt.bindLong(13, _tmp);
        // status and seq are stored exactly as given. A seq of 0 matters elsewhere:
        // updateMessageTimeAndStatus only touches rows whose seq is still 0, and the max-seq
        // queries report 0 when no row exists.
        stmt.bindLong(14, value.status);
        stmt.bindLong(15, value.seq);
        stmt.bindLong(16, value.sendTime);
        stmt.bindLong(17, value.createTime);
        if (value.attachedInfo == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.attachedInfo);
        }
        if (value.ex == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.ex);
        }
        if (value.localEx == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.localEx);
        }
        // isReact and isExternalExtensions use the same 1/0 encoding as isRead, at positions 21
        // and 22.
        final int _tmp_1 = value.isReact ? 1 : 0;
        stmt.bindLong(21, _tmp_1);
        final int _tmp_2 = value.isExternalExtensions ? 1 : 0;
        stmt.bindLong(22, _tmp_2);
        // Fills placeholder 23, the last one; the number of binds here must match the 23 question
        // marks in createQuery.
        stmt.bindLong(23, value.msgFirstModifyTime);
      }
    };
    this.__deletionAdapterOfChatLog = new EntityDeletionOrUpdateAdapter<ChatLog>(__db) {
      public String createQuery() {
        // Matches on the pair conversation_id and client_msg_id, the same pair the update adapter
        // uses. A ChatLog whose pair matches no row deletes nothing and raises no error.
        return "DELETE FROM `chat_logs` WHERE `conversation_id` = ? AND `client_msg_id` = ?";
      }

      // Only the two key fields are bound, at positions 1 and 2, to match the WHERE clause;
      // content and the rest of the object do not affect which row is removed.
      public void bind(final SupportSQLiteStatement stmt, final ChatLog value) {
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
    this.__updateAdapterOfChatLog = new EntityDeletionOrUpdateAdapter<ChatLog>(__db) {
      public String createQuery() {
        // With UPDATE OR ABORT, a constraint violation fails the statement and undoes its changes,
        // so the exception reaches update() and its transaction is rolled back. Placeholders 1 to
        // 23 carry the new values, and 24 and 25 select the row.
        return "UPDATE OR ABORT `chat_logs` SET `conversation_id` = ?,`client_msg_id` = ?,`server_msg_id` = ?,`send_id` = ?,`recv_id` = ?,`sender_platform_id` = ?,`sender_nick_name` = ?,`sender_face_url` = ?,`session_type` = ?,`msg_from` = ?,`content_type` = ?,`content` = ?,`is_read` = ?,`status` = ?,`seq` = ?,`send_time` = ?,`create_time` = ?,`attached_info` = ?,`ex` = ?,`local_ex` = ?,`is_react` = ?,`is_external_extensions` = ?,`msg_first_modify_time` = ? WHERE `conversation_id` = ? AND `client_msg_id` = ?";
      }

      public void bind(final SupportSQLiteStatement stmt, final ChatLog value) {
        // Positions 1 to 23 follow the insert adapter's binding order exactly; the two must stay
        // aligned with the column list in this SET clause.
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
        if (value.serverMsgID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.serverMsgID);
        }
        if (value.sendID == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sendID);
        }
        if (value.recvID == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.recvID);
        }
        stmt.bindLong(6, value.senderPlatformID);
        if (value.senderNickname == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.senderNickname);
        }
        if (value.senderFaceURL == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.senderFaceURL);
        }
        stmt.bindLong(9, value.sessionType);
        stmt.bindLong(10, value.msgFrom);
        stmt.bindLong(11, value.contentType);
        if (value.content == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.content);
        }
        final int _tmp = value.isRead ? 1 : 0;
        stmt.bindLong(13, _tmp);
        stmt.bindLong(14, value.status);
        stmt.bindLong(15, value.seq);
        stmt.bindLong(16, value.sendTime);
        stmt.bindLong(17, value.createTime);
        if (value.attachedInfo == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.attachedInfo);
        }
        if (value.ex == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.ex);
        }
        if (value.localEx == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.localEx);
        }
        final int _tmp_1 = value.isReact ? 1 : 0;
        stmt.bindLong(21, _tmp_1);
        final int _tmp_2 = value.isExternalExtensions ? 1 : 0;
        stmt.bindLong(22, _tmp_2);
        stmt.bindLong(23, value.msgFirstModifyTime);
        // The WHERE keys are bound from the same object as the SET values, so a row's
        // conversation_id and client_msg_id are written back unchanged. This update therefore
        // cannot move a message to another key, and a ChatLog whose pair is not stored changes
        // zero rows.
        if (value.conversationID == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.conversationID);
        }
        if (value.clientMsgID == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.clientMsgID);
        }
      }
    };
    this.__preparedStmtOfUpdateMessageTimeAndStatus = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // Arguments go in this order: status, send_time, server_msg_id, then the conversation id
        // and client message id. Because of the seq=0 guard, a row that already carries a nonzero
        // seq is left untouched, and calling this after a seq has been stored has no effect.
        final String _query = "update chat_logs set status=?, send_time=?, server_msg_id=? where conversation_id=? and client_msg_id=? and seq=0";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDeleteConversationAllMessages = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // Rows stay in the table with status set to 4, whatever status they had before. None of
        // the reads in this class filters on status, so these rows still come back from the lookup
        // and list queries.
        final String _query = "update chat_logs set status = 4 where conversation_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteConversationAllMessages = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // Physically removes a conversation's rows, unlike the status update above. A NULL
        // conversation argument matches nothing.
        final String _query = "delete from chat_logs where conversation_id=?";
        return _query;
      }
    };
  }

  /**
   * The list is empty because every ChatLog field is bound and read as a string, a number or a 1/0
   * flag, so no type converter is involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Long> bulkInsert(final List<ChatLog> chatLogList) {
    // Room's check for suspending transactions, made before any database work; if the check fails
    // it throws before the table is touched.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole batch. If any element's insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the rows already inserted
    // by this call.
    __db.beginTransaction();
    try {
      // Returns one rowid per input element, in input order, with -1 for an element skipped by OR
      // IGNORE. For three messages where the second is already stored, the list reads [id1, -1,
      // id3]; an empty input gives an empty list.
      final List<Long> _result = __insertionAdapterOfChatLog.insertAndReturnIdsList(chatLogList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs both on success and on exception, ending the transaction and committing only if
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ChatLog log) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the two key fields and runs the DELETE. The affected-row count it returns is
      // dropped, so callers cannot tell whether a row existed.
      __deletionAdapterOfChatLog.handle(log);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteConversationAllMessages(final String conversationID) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It is bound before the transaction starts
    // and must be handed back through release so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConversationAllMessages.acquire();
    if (conversationID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, conversationID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction and also when the delete throws, so the shared statement
      // is returned on every path.
      __preparedStmtOfDeleteConversationAllMessages.release(_stmt);
    }
  }

  @Override
  public void deleteConversationMsgs(final String conversationID, final String[] ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = new StringBuilder();
    // The length of the IN list is only known at call time, so this SQL is assembled on each call
    // and compiled directly instead of through a shared statement.
    _stringBuilder.append("delete from chat_logs where conversation_id=? and client_msg_id in (");
    // ids must not be null; a null array throws NullPointerException here, before any SQL runs.
    final int _inputSize = ids.length;
    // Appends one ? per id, separated by commas, so ids {a, b, c} make the SQL end in "in
    // (?,?,?)". An empty array produces "in ()", which SQLite accepts and which matches no row, so
    // nothing is deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (conversationID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationID);
    }
    // Ids take positions 2 through ids.length + 1, after the conversation id at position 1.
    _argIndex = 2;
    for (String _item : ids) {
      // A null id binds NULL, which never equals a client_msg_id, so a null entry deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The statement is fully bound before the transaction opens, so only the execution runs inside
    // it; the count of deleted rows is discarded.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> getAlreadyExistSeqList(final String conversationID, final List<Long> seqList) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Reports which of the given seqs already have a row in the conversation. For input [5, 6, 7]
    // where only 5 and 7 are stored, the result holds 5 and 7.
    _stringBuilder.append("select seq from chat_logs where conversation_id = (?) and  seq in (");
    // seqList must not be null; size() throws NullPointerException on a null list. An empty list
    // yields "in ()" and an empty result.
    final int _inputSize = seqList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // One argument for the conversation plus one per seq, so three seqs give a query with 4 slots.
    final int _argCount = 1 + _inputSize;
    final String _sql = _stringBuilder.toString();
    // Takes a pooled query object sized for the argument count; release in the finally block
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (conversationID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationID);
    }
    _argIndex = 2;
    // A null element binds NULL and matches no seq, so it adds nothing to the result.
    for (Long _item : seqList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // Reads run outside any transaction started by this class. The cursor must be closed in the
    // finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the cursor's row count; no match yields an empty list, never null.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      // The order follows whatever order SQLite returns, because the query has no ORDER BY. A seq
      // appears once per matching row, so two stored rows with seq 5 put 5 into the result twice.
      while(_cursor.moveToNext()) {
        final Long _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getLong(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getConversationNormalMsgSeq(final String conversationID) {
    // max(seq) yields NULL when the conversation has no rows, and IFNULL turns that into 0. Stored
    // seqs 3, 7 and 5 give 7; no rows give 0.
    final String _sql = "select IFNULL(max(seq),0) from chat_logs where conversation_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An aggregate SELECT returns one row, so this branch is the normal path; the 0L fallback
      // only covers a cursor with no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getConversationPeerNormalMsgSeq(final String conversationID, final String sendID) {
    // Highest seq among the conversation's rows whose send_id differs from sendID, or 0 if there
    // are none. With rows (send_id A, seq 4), (B, 6) and (A, 9) and sendID A, the result is 6.
    final String _sql = "select IFNULL(max(seq),0) from chat_logs where conversation_id = ? and send_id!= (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (conversationID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationID);
    }
    _argIndex = 2;
    // A null sendID binds NULL, and send_id != NULL is never true in SQL, so the result is then 0
    // for any conversation. Rows whose own send_id is NULL are excluded in the same way.
    if (sendID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sendID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChatLog getMessage(final String conversationID, final String clientMsgID) {
    // Looks up a message by its conversation id and client message id, the same pair the delete
    // and update adapters match on.
    final String _sql = "select * from chat_logs where conversation_id=? and client_msg_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (conversationID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationID);
    }
    _argIndex = 2;
    if (clientMsgID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientMsgID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException if the result lacks a column, so a mismatch between the
      // table and this mapping shows up at once.
      final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfClientMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
      final int _cursorIndexOfServerMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_msg_id");
      final int _cursorIndexOfSendID = CursorUtil.getColumnIndexOrThrow(_cursor, "send_id");
      final int _cursorIndexOfRecvID = CursorUtil.getColumnIndexOrThrow(_cursor, "recv_id");
      final int _cursorIndexOfSenderPlatformID = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_platform_id");
      final int _cursorIndexOfSenderNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_nick_name");
      final int _cursorIndexOfSenderFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_face_url");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
      final int _cursorIndexOfMsgFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_from");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfAttachedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_info");
      final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
      final int _cursorIndexOfLocalEx = CursorUtil.getColumnIndexOrThrow(_cursor, "local_ex");
      final int _cursorIndexOfIsReact = CursorUtil.getColumnIndexOrThrow(_cursor, "is_react");
      final int _cursorIndexOfIsExternalExtensions = CursorUtil.getColumnIndexOrThrow(_cursor, "is_external_extensions");
      final int _cursorIndexOfMsgFirstModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_first_modify_time");
      final ChatLog _result;
      // Only the first row is read. If several rows share the pair, which one comes back depends
      // on SQLite's row order, because the query has no ORDER BY.
      if (_cursor.moveToFirst()) {
        _result = new ChatLog();
        // Text columns are checked with isNull, so a NULL cell becomes a null field instead of
        // reaching getString.
        if (_cursor.isNull(_cursorIndexOfConversationID)) {
          _result.conversationID = null;
        } else {
          _result.conversationID = _cursor.getString(_cursorIndexOfConversationID);
        }
        if (_cursor.isNull(_cursorIndexOfClientMsgID)) {
          _result.clientMsgID = null;
        } else {
          _result.clientMsgID = _cursor.getString(_cursorIndexOfClientMsgID);
        }
        if (_cursor.isNull(_cursorIndexOfServerMsgID)) {
          _result.serverMsgID = null;
        } else {
          _result.serverMsgID = _cursor.getString(_cursorIndexOfServerMsgID);
        }
        if (_cursor.isNull(_cursorIndexOfSendID)) {
          _result.sendID = null;
        } else {
          _result.sendID = _cursor.getString(_cursorIndexOfSendID);
        }
        if (_cursor.isNull(_cursorIndexOfRecvID)) {
          _result.recvID = null;
        } else {
          _result.recvID = _cursor.getString(_cursorIndexOfRecvID);
        }
        // Numeric columns are read with no NULL check, unlike the text columns around them.
        _result.senderPlatformID = _cursor.getInt(_cursorIndexOfSenderPlatformID);
        if (_cursor.isNull(_cursorIndexOfSenderNickname)) {
          _result.senderNickname = null;
        } else {
          _result.senderNickname = _cursor.getString(_cursorIndexOfSenderNickname);
        }
        if (_cursor.isNull(_cursorIndexOfSenderFaceURL)) {
          _result.senderFaceURL = null;
        } else {
          _result.senderFaceURL = _cursor.getString(_cursorIndexOfSenderFaceURL);
        }
        _result.sessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _result.msgFrom = _cursor.getInt(_cursorIndexOfMsgFrom);
        _result.contentType = _cursor.getInt(_cursorIndexOfContentType);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.content = null;
        } else {
          _result.content = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        // Any nonzero stored value reads as true, so 1 and 2 both give isRead true; only 0 gives
        // false.
        _result.isRead = _tmp != 0;
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.seq = _cursor.getLong(_cursorIndexOfSeq);
        _result.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfAttachedInfo)) {
          _result.attachedInfo = null;
        } else {
          _result.attachedInfo = _cursor.getString(_cursorIndexOfAttachedInfo);
        }
        if (_cursor.isNull(_cursorIndexOfEx)) {
          _result.ex = null;
        } else {
          _result.ex = _cursor.getString(_cursorIndexOfEx);
        }
        if (_cursor.isNull(_cursorIndexOfLocalEx)) {
          _result.localEx = null;
        } else {
          _result.localEx = _cursor.getString(_cursorIndexOfLocalEx);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsReact);
        _result.isReact = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsExternalExtensions);
        _result.isExternalExtensions = _tmp_2 != 0;
        _result.msgFirstModifyTime = _cursor.getLong(_cursorIndexOfMsgFirstModifyTime);
      } else {
        // When no row matches, the result is null rather than an empty ChatLog, so callers must
        // check before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChatLog getMessageBySeq(final String conversationID, final long seq) {
    // Finds a message by seq within one conversation. seq is bound as a long at position 2 and is
    // never NULL, so rows with a NULL seq cannot match.
    final String _sql = "select * from chat_logs where conversation_id=? and seq=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (conversationID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationID);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, seq);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfClientMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
      final int _cursorIndexOfServerMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_msg_id");
      final int _cursorIndexOfSendID = CursorUtil.getColumnIndexOrThrow(_cursor, "send_id");
      final int _cursorIndexOfRecvID = CursorUtil.getColumnIndexOrThrow(_cursor, "recv_id");
      final int _cursorIndexOfSenderPlatformID = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_platform_id");
      final int _cursorIndexOfSenderNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_nick_name");
      final int _cursorIndexOfSenderFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_face_url");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
      final int _cursorIndexOfMsgFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_from");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfAttachedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_info");
      final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
      final int _cursorIndexOfLocalEx = CursorUtil.getColumnIndexOrThrow(_cursor, "local_ex");
      final int _cursorIndexOfIsReact = CursorUtil.getColumnIndexOrThrow(_cursor, "is_react");
      final int _cursorIndexOfIsExternalExtensions = CursorUtil.getColumnIndexOrThrow(_cursor, "is_external_extensions");
      final int _cursorIndexOfMsgFirstModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_first_modify_time");
      final ChatLog _result;
      // As in getMessage, only the first matching row is mapped. A seq stored on more than one row
      // of the conversation returns one of them, in no set order, and null comes back when none
      // matches.
      if (_cursor.moveToFirst()) {
        _result = new ChatLog();
        if (_cursor.isNull(_cursorIndexOfConversationID)) {
          _result.conversationID = null;
        } else {
          _result.conversationID = _cursor.getString(_cursorIndexOfConversationID);
        }
        if (_cursor.isNull(_cursorIndexOfClientMsgID)) {
          _result.clientMsgID = null;
        } else {
          _result.clientMsgID = _cursor.getString(_cursorIndexOfClientMsgID);
        }
        if (_cursor.isNull(_cursorIndexOfServerMsgID)) {
          _result.serverMsgID = null;
        } else {
          _result.serverMsgID = _cursor.getString(_cursorIndexOfServerMsgID);
        }
        if (_cursor.isNull(_cursorIndexOfSendID)) {
          _result.sendID = null;
        } else {
          _result.sendID = _cursor.getString(_cursorIndexOfSendID);
        }
        if (_cursor.isNull(_cursorIndexOfRecvID)) {
          _result.recvID = null;
        } else {
          _result.recvID = _cursor.getString(_cursorIndexOfRecvID);
        }
        _result.senderPlatformID = _cursor.getInt(_cursorIndexOfSenderPlatformID);
        if (_cursor.isNull(_cursorIndexOfSenderNickname)) {
          _result.senderNickname = null;
        } else {
          _result.senderNickname = _cursor.getString(_cursorIndexOfSenderNickname);
        }
        if (_cursor.isNull(_cursorIndexOfSenderFaceURL)) {
          _result.senderFaceURL = null;
        } else {
          _result.senderFaceURL = _cursor.getString(_cursorIndexOfSenderFaceURL);
        }
        _result.sessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _result.msgFrom = _cursor.getInt(_cursorIndexOfMsgFrom);
        _result.contentType = _cursor.getInt(_cursorIndexOfContentType);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.content = null;
        } else {
          _result.content = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _result.isRead = _tmp != 0;
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.seq = _cursor.getLong(_cursorIndexOfSeq);
        _result.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfAttachedInfo)) {
          _result.attachedInfo = null;
        } else {
          _result.attachedInfo = _cursor.getString(_cursorIndexOfAttachedInfo);
        }
        if (_cursor.isNull(_cursorIndexOfEx)) {
          _result.ex = null;
        } else {
          _result.ex = _cursor.getString(_cursorIndexOfEx);
        }
        if (_cursor.isNull(_cursorIndexOfLocalEx)) {
          _result.localEx = null;
        } else {
          _result.localEx = _cursor.getString(_cursorIndexOfLocalEx);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsReact);
        _result.isReact = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsExternalExtensions);
        _result.isExternalExtensions = _tmp_2 != 0;
        _result.msgFirstModifyTime = _cursor.getLong(_cursorIndexOfMsgFirstModifyTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatLog> getMessageListASC(final String conversationID, final int count,
                                         final long sendTimeSeq) {
    // Pages forward in time: rows strictly after sendTimeSeq, oldest first, at most count of them.
    // With sendTimeSeq 1000 and count 20, a row at exactly 1000 is left out, and the first 20 rows
    // from 1001 upward are returned.
    final String _sql = "select * from chat_logs where conversation_id=? and send_time>(?) order by send_time ASC limit ? offset 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (conversationID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationID);
    }
    _argIndex = 2;
    // sendTimeSeq is compared only with send_time; no seq column takes part in this query.
    _statement.bindLong(_argIndex, sendTimeSeq);
    _argIndex = 3;
    // count binds the LIMIT. SQLite treats a negative LIMIT as no limit and 0 as an empty result,
    // and rows that tie on send_time may come back in any order.
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfClientMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
      final int _cursorIndexOfServerMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_msg_id");
      final int _cursorIndexOfSendID = CursorUtil.getColumnIndexOrThrow(_cursor, "send_id");
      final int _cursorIndexOfRecvID = CursorUtil.getColumnIndexOrThrow(_cursor, "recv_id");
      final int _cursorIndexOfSenderPlatformID = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_platform_id");
      final int _cursorIndexOfSenderNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_nick_name");
      final int _cursorIndexOfSenderFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_face_url");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
      final int _cursorIndexOfMsgFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_from");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfAttachedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_info");
      final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
      final int _cursorIndexOfLocalEx = CursorUtil.getColumnIndexOrThrow(_cursor, "local_ex");
      final int _cursorIndexOfIsReact = CursorUtil.getColumnIndexOrThrow(_cursor, "is_react");
      final int _cursorIndexOfIsExternalExtensions = CursorUtil.getColumnIndexOrThrow(_cursor, "is_external_extensions");
      final int _cursorIndexOfMsgFirstModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_first_modify_time");
      // Rows are copied in cursor order, so the list keeps the ascending send_time order of the
      // query.
      final List<ChatLog> _result = new ArrayList<ChatLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatLog _item;
        _item = new ChatLog();
        if (_cursor.isNull(_cursorIndexOfConversationID)) {
          _item.conversationID = null;
        } else {
          _item.conversationID = _cursor.getString(_cursorIndexOfConversationID);
        }
        if (_cursor.isNull(_cursorIndexOfClientMsgID)) {
          _item.clientMsgID = null;
        } else {
          _item.clientMsgID = _cursor.getString(_cursorIndexOfClientMsgID);
        }
        if (_cursor.isNull(_cursorIndexOfServerMsgID)) {
          _item.serverMsgID = null;
        } else {
          _item.serverMsgID = _cursor.getString(_cursorIndexOfServerMsgID);
        }
        if (_cursor.isNull(_cursorIndexOfSendID)) {
          _item.sendID = null;
        } else {
          _item.sendID = _cursor.getString(_cursorIndexOfSendID);
        }
        if (_cursor.isNull(_cursorIndexOfRecvID)) {
          _item.recvID = null;
        } else {
          _item.recvID = _cursor.getString(_cursorIndexOfRecvID);
        }
        _item.senderPlatformID = _cursor.getInt(_cursorIndexOfSenderPlatformID);
        if (_cursor.isNull(_cursorIndexOfSenderNickname)) {
          _item.senderNickname = null;
        } else {
          _item.senderNickname = _cursor.getString(_cursorIndexOfSenderNickname);
        }
        if (_cursor.isNull(_cursorIndexOfSenderFaceURL)) {
          _item.senderFaceURL = null;
        } else {
          _item.senderFaceURL = _cursor.getString(_cursorIndexOfSenderFaceURL);
        }
        _item.sessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _item.msgFrom = _cursor.getInt(_cursorIndexOfMsgFrom);
        _item.contentType = _cursor.getInt(_cursorIndexOfContentType);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _item.isRead = _tmp != 0;
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.seq = _cursor.getLong(_cursorIndexOfSeq);
        _item.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfAttachedInfo)) {
          _item.attachedInfo = null;
        } else {
          _item.attachedInfo = _cursor.getString(_cursorIndexOfAttachedInfo);
        }
        if (_cursor.isNull(_cursorIndexOfEx)) {
          _item.ex = null;
        } else {
          _item.ex = _cursor.getString(_cursorIndexOfEx);
        }
        if (_cursor.isNull(_cursorIndexOfLocalEx)) {
          _item.localEx = null;
        } else {
          _item.localEx = _cursor.getString(_cursorIndexOfLocalEx);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsReact);
        _item.isReact = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsExternalExtensions);
        _item.isExternalExtensions = _tmp_2 != 0;
        _item.msgFirstModifyTime = _cursor.getLong(_cursorIndexOfMsgFirstModifyTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatLog> getMessageListDESC(final String conversationID, final int count,
                                          final long sendTimeSeq) {
    // Pages backward in time: rows strictly before sendTimeSeq, newest first. With sendTimeSeq
    // 1000 and count 20, the list holds up to the 20 latest rows with send_time below 1000,
    // starting with the one closest to 1000.
    final String _sql = "select * from chat_logs where conversation_id=? and send_time<(?) order by send_time DESC limit ? offset 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (conversationID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationID);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, sendTimeSeq);
    _argIndex = 3;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfClientMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
      final int _cursorIndexOfServerMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_msg_id");
      final int _cursorIndexOfSendID = CursorUtil.getColumnIndexOrThrow(_cursor, "send_id");
      final int _cursorIndexOfRecvID = CursorUtil.getColumnIndexOrThrow(_cursor, "recv_id");
      final int _cursorIndexOfSenderPlatformID = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_platform_id");
      final int _cursorIndexOfSenderNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_nick_name");
      final int _cursorIndexOfSenderFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_face_url");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
      final int _cursorIndexOfMsgFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_from");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfAttachedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_info");
      final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
      final int _cursorIndexOfLocalEx = CursorUtil.getColumnIndexOrThrow(_cursor, "local_ex");
      final int _cursorIndexOfIsReact = CursorUtil.getColumnIndexOrThrow(_cursor, "is_react");
      final int _cursorIndexOfIsExternalExtensions = CursorUtil.getColumnIndexOrThrow(_cursor, "is_external_extensions");
      final int _cursorIndexOfMsgFirstModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_first_modify_time");
      // The list keeps the query's descending send_time order, so a caller that wants oldest-first
      // must reverse it.
      final List<ChatLog> _result = new ArrayList<ChatLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatLog _item;
        _item = new ChatLog();
        if (_cursor.isNull(_cursorIndexOfConversationID)) {
          _item.conversationID = null;
        } else {
          _item.conversationID = _cursor.getString(_cursorIndexOfConversationID);
        }
        if (_cursor.isNull(_cursorIndexOfClientMsgID)) {
          _item.clientMsgID = null;
        } else {
          _item.clientMsgID = _cursor.getString(_cursorIndexOfClientMsgID);
        }
        if (_cursor.isNull(_cursorIndexOfServerMsgID)) {
          _item.serverMsgID = null;
        } else {
          _item.serverMsgID = _cursor.getString(_cursorIndexOfServerMsgID);
        }
        if (_cursor.isNull(_cursorIndexOfSendID)) {
          _item.sendID = null;
        } else {
          _item.sendID = _cursor.getString(_cursorIndexOfSendID);
        }
        if (_cursor.isNull(_cursorIndexOfRecvID)) {
          _item.recvID = null;
        } else {
          _item.recvID = _cursor.getString(_cursorIndexOfRecvID);
        }
        _item.senderPlatformID = _cursor.getInt(_cursorIndexOfSenderPlatformID);
        if (_cursor.isNull(_cursorIndexOfSenderNickname)) {
          _item.senderNickname = null;
        } else {
          _item.senderNickname = _cursor.getString(_cursorIndexOfSenderNickname);
        }
        if (_cursor.isNull(_cursorIndexOfSenderFaceURL)) {
          _item.senderFaceURL = null;
        } else {
          _item.senderFaceURL = _cursor.getString(_cursorIndexOfSenderFaceURL);
        }
        _item.sessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _item.msgFrom = _cursor.getInt(_cursorIndexOfMsgFrom);
        _item.contentType = _cursor.getInt(_cursorIndexOfContentType);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _item.isRead = _tmp != 0;
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.seq = _cursor.getLong(_cursorIndexOfSeq);
        _item.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfAttachedInfo)) {
          _item.attachedInfo = null;
        } else {
          _item.attachedInfo = _cursor.getString(_cursorIndexOfAttachedInfo);
        }
        if (_cursor.isNull(_cursorIndexOfEx)) {
          _item.ex = null;
        } else {
          _item.ex = _cursor.getString(_cursorIndexOfEx);
        }
        if (_cursor.isNull(_cursorIndexOfLocalEx)) {
          _item.localEx = null;
        } else {
          _item.localEx = _cursor.getString(_cursorIndexOfLocalEx);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsReact);
        _item.isReact = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsExternalExtensions);
        _item.isExternalExtensions = _tmp_2 != 0;
        _item.msgFirstModifyTime = _cursor.getLong(_cursorIndexOfMsgFirstModifyTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatLog> getMessageListNoTimeASC(final String conversationID, final int count) {
    // Works like getMessageListASC without a time bound: it returns the count oldest messages of
    // the conversation, oldest first.
    final String _sql = "select * from chat_logs where conversation_id=? order by send_time ASC limit ? offset 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (conversationID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationID);
    }
    _argIndex = 2;
    // Only the limit is bound here. The offset is fixed at 0, so this method always starts from
    // the conversation's earliest row.
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfClientMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
      final int _cursorIndexOfServerMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_msg_id");
      final int _cursorIndexOfSendID = CursorUtil.getColumnIndexOrThrow(_cursor, "send_id");
      final int _cursorIndexOfRecvID = CursorUtil.getColumnIndexOrThrow(_cursor, "recv_id");
      final int _cursorIndexOfSenderPlatformID = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_platform_id");
      final int _cursorIndexOfSenderNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_nick_name");
      final int _cursorIndexOfSenderFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_face_url");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
      final int _cursorIndexOfMsgFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_from");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfAttachedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_info");
      final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
      final int _cursorIndexOfLocalEx = CursorUtil.getColumnIndexOrThrow(_cursor, "local_ex");
      final int _cursorIndexOfIsReact = CursorUtil.getColumnIndexOrThrow(_cursor, "is_react");
      final int _cursorIndexOfIsExternalExtensions = CursorUtil.getColumnIndexOrThrow(_cursor, "is_external_extensions");
      final int _cursorIndexOfMsgFirstModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_first_modify_time");
      // One ChatLog is built per cursor row, using the same field-by-field copy as every other
      // reader in this class; a change to the row layout must be repeated in each of them.
      final List<ChatLog> _result = new ArrayList<ChatLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatLog _item;
        _item = new ChatLog();
        if (_cursor.isNull(_cursorIndexOfConversationID)) {
          _item.conversationID = null;
        } else {
          _item.conversationID = _cursor.getString(_cursorIndexOfConversationID);
        }
        if (_cursor.isNull(_cursorIndexOfClientMsgID)) {
          _item.clientMsgID = null;
        } else {
          _item.clientMsgID = _cursor.getString(_cursorIndexOfClientMsgID);
        }
        if (_cursor.isNull(_cursorIndexOfServerMsgID)) {
          _item.serverMsgID = null;
        } else {
          _item.serverMsgID = _cursor.getString(_cursorIndexOfServerMsgID);
        }
        if (_cursor.isNull(_cursorIndexOfSendID)) {
          _item.sendID = null;
        } else {
          _item.sendID = _cursor.getString(_cursorIndexOfSendID);
        }
        if (_cursor.isNull(_cursorIndexOfRecvID)) {
          _item.recvID = null;
        } else {
          _item.recvID = _cursor.getString(_cursorIndexOfRecvID);
        }
        _item.senderPlatformID = _cursor.getInt(_cursorIndexOfSenderPlatformID);
        if (_cursor.isNull(_cursorIndexOfSenderNickname)) {
          _item.senderNickname = null;
        } else {
          _item.senderNickname = _cursor.getString(_cursorIndexOfSenderNickname);
        }
        if (_cursor.isNull(_cursorIndexOfSenderFaceURL)) {
          _item.senderFaceURL = null;
        } else {
          _item.senderFaceURL = _cursor.getString(_cursorIndexOfSenderFaceURL);
        }
        _item.sessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _item.msgFrom = _cursor.getInt(_cursorIndexOfMsgFrom);
        _item.contentType = _cursor.getInt(_cursorIndexOfContentType);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _item.isRead = _tmp != 0;
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.seq = _cursor.getLong(_cursorIndexOfSeq);
        _item.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfAttachedInfo)) {
          _item.attachedInfo = null;
        } else {
          _item.attachedInfo = _cursor.getString(_cursorIndexOfAttachedInfo);
        }
        if (_cursor.isNull(_cursorIndexOfEx)) {
          _item.ex = null;
        } else {
          _item.ex = _cursor.getString(_cursorIndexOfEx);
        }
        if (_cursor.isNull(_cursorIndexOfLocalEx)) {
          _item.localEx = null;
        } else {
          _item.localEx = _cursor.getString(_cursorIndexOfLocalEx);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsReact);
        _item.isReact = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsExternalExtensions);
        _item.isExternalExtensions = _tmp_2 != 0;
        _item.msgFirstModifyTime = _cursor.getLong(_cursorIndexOfMsgFirstModifyTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatLog> getMessageListNoTimeDESC(final String conversationID, final int count) {
    // Returns the count newest messages of the conversation, newest first, with no time bound.
    final String _sql = "select * from chat_logs where conversation_id=? order by send_time DESC limit ? offset 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (conversationID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationID);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfClientMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
      final int _cursorIndexOfServerMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_msg_id");
      final int _cursorIndexOfSendID = CursorUtil.getColumnIndexOrThrow(_cursor, "send_id");
      final int _cursorIndexOfRecvID = CursorUtil.getColumnIndexOrThrow(_cursor, "recv_id");
      final int _cursorIndexOfSenderPlatformID = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_platform_id");
      final int _cursorIndexOfSenderNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_nick_name");
      final int _cursorIndexOfSenderFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_face_url");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
      final int _cursorIndexOfMsgFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_from");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfAttachedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_info");
      final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
      final int _cursorIndexOfLocalEx = CursorUtil.getColumnIndexOrThrow(_cursor, "local_ex");
      final int _cursorIndexOfIsReact = CursorUtil.getColumnIndexOrThrow(_cursor, "is_react");
      final int _cursorIndexOfIsExternalExtensions = CursorUtil.getColumnIndexOrThrow(_cursor, "is_external_extensions");
      final int _cursorIndexOfMsgFirstModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_first_modify_time");
      // An empty conversation, or a count of 0, yields an empty list.
      final List<ChatLog> _result = new ArrayList<ChatLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatLog _item;
        _item = new ChatLog();
        if (_cursor.isNull(_cursorIndexOfConversationID)) {
          _item.conversationID = null;
        } else {
          _item.conversationID = _cursor.getString(_cursorIndexOfConversationID);
        }
        if (_cursor.isNull(_cursorIndexOfClientMsgID)) {
          _item.clientMsgID = null;
        } else {
          _item.clientMsgID = _cursor.getString(_cursorIndexOfClientMsgID);
        }
        if (_cursor.isNull(_cursorIndexOfServerMsgID)) {
          _item.serverMsgID = null;
        } else {
          _item.serverMsgID = _cursor.getString(_cursorIndexOfServerMsgID);
        }
        if (_cursor.isNull(_cursorIndexOfSendID)) {
          _item.sendID = null;
        } else {
          _item.sendID = _cursor.getString(_cursorIndexOfSendID);
        }
        if (_cursor.isNull(_cursorIndexOfRecvID)) {
          _item.recvID = null;
        } else {
          _item.recvID = _cursor.getString(_cursorIndexOfRecvID);
        }
        _item.senderPlatformID = _cursor.getInt(_cursorIndexOfSenderPlatformID);
        if (_cursor.isNull(_cursorIndexOfSenderNickname)) {
          _item.senderNickname = null;
        } else {
          _item.senderNickname = _cursor.getString(_cursorIndexOfSenderNickname);
        }
        if (_cursor.isNull(_cursorIndexOfSenderFaceURL)) {
          _item.senderFaceURL = null;
        } else {
          _item.senderFaceURL = _cursor.getString(_cursorIndexOfSenderFaceURL);
        }
        _item.sessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _item.msgFrom = _cursor.getInt(_cursorIndexOfMsgFrom);
        _item.contentType = _cursor.getInt(_cursorIndexOfContentType);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _item.isRead = _tmp != 0;
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.seq = _cursor.getLong(_cursorIndexOfSeq);
        _item.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfAttachedInfo)) {
          _item.attachedInfo = null;
        } else {
          _item.attachedInfo = _cursor.getString(_cursorIndexOfAttachedInfo);
        }
        if (_cursor.isNull(_cursorIndexOfEx)) {
          _item.ex = null;
        } else {
          _item.ex = _cursor.getString(_cursorIndexOfEx);
        }
        if (_cursor.isNull(_cursorIndexOfLocalEx)) {
          _item.localEx = null;
        } else {
          _item.localEx = _cursor.getString(_cursorIndexOfLocalEx);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsReact);
        _item.isReact = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsExternalExtensions);
        _item.isExternalExtensions = _tmp_2 != 0;
        _item.msgFirstModifyTime = _cursor.getLong(_cursorIndexOfMsgFirstModifyTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatLog> getMessagesByIDs(final String conversationID, final List<String> ids,
                                        final String sendID) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Fetches the listed client message ids within one conversation and leaves out those whose
    // send_id equals sendID.
    _stringBuilder.append("select * from chat_logs where conversation_id=? and client_msg_id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The send_id clause comes after the IN list, so its placeholder is last and its position
    // depends on the size of the list.
    _stringBuilder.append(") and send_id!=(");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    // One slot for the conversation id, one per id and one for sendID. For 3 ids the query has 5
    // slots: conversation at 1, ids at 2 to 4, and sendID at 5.
    final int _argCount = 2 + _inputSize;
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (conversationID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationID);
    }
    _argIndex = 2;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Set explicitly to 2 + size, which is the position the loop stopped at; for 3 ids that is
    // position 5.
    _argIndex = 2 + _inputSize;
    // A null sendID binds NULL, and send_id != NULL is never true, so the result is then empty.
    if (sendID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sendID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfClientMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
      final int _cursorIndexOfServerMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_msg_id");
      final int _cursorIndexOfSendID = CursorUtil.getColumnIndexOrThrow(_cursor, "send_id");
      final int _cursorIndexOfRecvID = CursorUtil.getColumnIndexOrThrow(_cursor, "recv_id");
      final int _cursorIndexOfSenderPlatformID = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_platform_id");
      final int _cursorIndexOfSenderNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_nick_name");
      final int _cursorIndexOfSenderFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_face_url");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
      final int _cursorIndexOfMsgFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_from");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfAttachedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_info");
      final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
      final int _cursorIndexOfLocalEx = CursorUtil.getColumnIndexOrThrow(_cursor, "local_ex");
      final int _cursorIndexOfIsReact = CursorUtil.getColumnIndexOrThrow(_cursor, "is_react");
      final int _cursorIndexOfIsExternalExtensions = CursorUtil.getColumnIndexOrThrow(_cursor, "is_external_extensions");
      final int _cursorIndexOfMsgFirstModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_first_modify_time");
      // The order is unspecified, because the query has no ORDER BY. Ids that are not stored, or
      // that belong to sendID, are simply absent, so the result can be shorter than ids.
      final List<ChatLog> _result = new ArrayList<ChatLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatLog _item_1;
        _item_1 = new ChatLog();
        if (_cursor.isNull(_cursorIndexOfConversationID)) {
          _item_1.conversationID = null;
        } else {
          _item_1.conversationID = _cursor.getString(_cursorIndexOfConversationID);
        }
        if (_cursor.isNull(_cursorIndexOfClientMsgID)) {
          _item_1.clientMsgID = null;
        } else {
          _item_1.clientMsgID = _cursor.getString(_cursorIndexOfClientMsgID);
        }
        if (_cursor.isNull(_cursorIndexOfServerMsgID)) {
          _item_1.serverMsgID = null;
        } else {
          _item_1.serverMsgID = _cursor.getString(_cursorIndexOfServerMsgID);
        }
        if (_cursor.isNull(_cursorIndexOfSendID)) {
          _item_1.sendID = null;
        } else {
          _item_1.sendID = _cursor.getString(_cursorIndexOfSendID);
        }
        if (_cursor.isNull(_cursorIndexOfRecvID)) {
          _item_1.recvID = null;
        } else {
          _item_1.recvID = _cursor.getString(_cursorIndexOfRecvID);
        }
        _item_1.senderPlatformID = _cursor.getInt(_cursorIndexOfSenderPlatformID);
        if (_cursor.isNull(_cursorIndexOfSenderNickname)) {
          _item_1.senderNickname = null;
        } else {
          _item_1.senderNickname = _cursor.getString(_cursorIndexOfSenderNickname);
        }
        if (_cursor.isNull(_cursorIndexOfSenderFaceURL)) {
          _item_1.senderFaceURL = null;
        } else {
          _item_1.senderFaceURL = _cursor.getString(_cursorIndexOfSenderFaceURL);
        }
        _item_1.sessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _item_1.msgFrom = _cursor.getInt(_cursorIndexOfMsgFrom);
        _item_1.contentType = _cursor.getInt(_cursorIndexOfContentType);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item_1.content = null;
        } else {
          _item_1.content = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _item_1.isRead = _tmp != 0;
        _item_1.status = _cursor.getInt(_cursorIndexOfStatus);
        _item_1.seq = _cursor.getLong(_cursorIndexOfSeq);
        _item_1.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item_1.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfAttachedInfo)) {
          _item_1.attachedInfo = null;
        } else {
          _item_1.attachedInfo = _cursor.getString(_cursorIndexOfAttachedInfo);
        }
        if (_cursor.isNull(_cursorIndexOfEx)) {
          _item_1.ex = null;
        } else {
          _item_1.ex = _cursor.getString(_cursorIndexOfEx);
        }
        if (_cursor.isNull(_cursorIndexOfLocalEx)) {
          _item_1.localEx = null;
        } else {
          _item_1.localEx = _cursor.getString(_cursorIndexOfLocalEx);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsReact);
        _item_1.isReact = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsExternalExtensions);
        _item_1.isExternalExtensions = _tmp_2 != 0;
        _item_1.msgFirstModifyTime = _cursor.getLong(_cursorIndexOfMsgFirstModifyTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatLog> getMessagesBySeqs(final String conversationID, final List<Long> seqList) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Unlike getAlreadyExistSeqList, this returns whole rows, sorted newest send_time first.
    _stringBuilder.append("select * from chat_logs where conversation_id=? and seq IN (");
    // seqList must not be null. An empty list yields "IN ()" and an empty result.
    final int _inputSize = seqList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by send_time DESC");
    // For seqs [10, 11] the query has 3 slots: the conversation at 1 and the seqs at 2 and 3.
    final int _argCount = 1 + _inputSize;
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (conversationID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationID);
    }
    _argIndex = 2;
    for (Long _item : seqList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfClientMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
      final int _cursorIndexOfServerMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_msg_id");
      final int _cursorIndexOfSendID = CursorUtil.getColumnIndexOrThrow(_cursor, "send_id");
      final int _cursorIndexOfRecvID = CursorUtil.getColumnIndexOrThrow(_cursor, "recv_id");
      final int _cursorIndexOfSenderPlatformID = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_platform_id");
      final int _cursorIndexOfSenderNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_nick_name");
      final int _cursorIndexOfSenderFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_face_url");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
      final int _cursorIndexOfMsgFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_from");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfAttachedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_info");
      final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
      final int _cursorIndexOfLocalEx = CursorUtil.getColumnIndexOrThrow(_cursor, "local_ex");
      final int _cursorIndexOfIsReact = CursorUtil.getColumnIndexOrThrow(_cursor, "is_react");
      final int _cursorIndexOfIsExternalExtensions = CursorUtil.getColumnIndexOrThrow(_cursor, "is_external_extensions");
      final int _cursorIndexOfMsgFirstModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_first_modify_time");
      // Seqs with no stored row are skipped without error, so the result can be smaller than
      // seqList.
      final List<ChatLog> _result = new ArrayList<ChatLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatLog _item_1;
        _item_1 = new ChatLog();
        if (_cursor.isNull(_cursorIndexOfConversationID)) {
          _item_1.conversationID = null;
        } else {
          _item_1.conversationID = _cursor.getString(_cursorIndexOfConversationID);
        }
        if (_cursor.isNull(_cursorIndexOfClientMsgID)) {
          _item_1.clientMsgID = null;
        } else {
          _item_1.clientMsgID = _cursor.getString(_cursorIndexOfClientMsgID);
        }
        if (_cursor.isNull(_cursorIndexOfServerMsgID)) {
          _item_1.serverMsgID = null;
        } else {
          _item_1.serverMsgID = _cursor.getString(_cursorIndexOfServerMsgID);
        }
        if (_cursor.isNull(_cursorIndexOfSendID)) {
          _item_1.sendID = null;
        } else {
          _item_1.sendID = _cursor.getString(_cursorIndexOfSendID);
        }
        if (_cursor.isNull(_cursorIndexOfRecvID)) {
          _item_1.recvID = null;
        } else {
          _item_1.recvID = _cursor.getString(_cursorIndexOfRecvID);
        }
        _item_1.senderPlatformID = _cursor.getInt(_cursorIndexOfSenderPlatformID);
        if (_cursor.isNull(_cursorIndexOfSenderNickname)) {
          _item_1.senderNickname = null;
        } else {
          _item_1.senderNickname = _cursor.getString(_cursorIndexOfSenderNickname);
        }
        if (_cursor.isNull(_cursorIndexOfSenderFaceURL)) {
          _item_1.senderFaceURL = null;
        } else {
          _item_1.senderFaceURL = _cursor.getString(_cursorIndexOfSenderFaceURL);
        }
        _item_1.sessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _item_1.msgFrom = _cursor.getInt(_cursorIndexOfMsgFrom);
        _item_1.contentType = _cursor.getInt(_cursorIndexOfContentType);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item_1.content = null;
        } else {
          _item_1.content = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _item_1.isRead = _tmp != 0;
        _item_1.status = _cursor.getInt(_cursorIndexOfStatus);
        _item_1.seq = _cursor.getLong(_cursorIndexOfSeq);
        _item_1.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item_1.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfAttachedInfo)) {
          _item_1.attachedInfo = null;
        } else {
          _item_1.attachedInfo = _cursor.getString(_cursorIndexOfAttachedInfo);
        }
        if (_cursor.isNull(_cursorIndexOfEx)) {
          _item_1.ex = null;
        } else {
          _item_1.ex = _cursor.getString(_cursorIndexOfEx);
        }
        if (_cursor.isNull(_cursorIndexOfLocalEx)) {
          _item_1.localEx = null;
        } else {
          _item_1.localEx = _cursor.getString(_cursorIndexOfLocalEx);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsReact);
        _item_1.isReact = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsExternalExtensions);
        _item_1.isExternalExtensions = _tmp_2 != 0;
        _item_1.msgFirstModifyTime = _cursor.getLong(_cursorIndexOfMsgFirstModifyTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatLog> getUnreadMessage(final String conversationID, final String sendID) {
    // Returns the conversation's messages not sent by sendID whose is_read is exactly 0, in no set
    // order. The 1/0 flag encoding used by the writers makes 0 the only unread value.
    final String _sql = "select * from chat_logs where conversation_id=? and send_id!=(?) and is_read = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (conversationID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationID);
    }
    _argIndex = 2;
    // A null sendID binds NULL, and send_id != NULL is never true, so the result is then empty.
    if (sendID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sendID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfClientMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "client_msg_id");
      final int _cursorIndexOfServerMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_msg_id");
      final int _cursorIndexOfSendID = CursorUtil.getColumnIndexOrThrow(_cursor, "send_id");
      final int _cursorIndexOfRecvID = CursorUtil.getColumnIndexOrThrow(_cursor, "recv_id");
      final int _cursorIndexOfSenderPlatformID = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_platform_id");
      final int _cursorIndexOfSenderNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_nick_name");
      final int _cursorIndexOfSenderFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_face_url");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "session_type");
      final int _cursorIndexOfMsgFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_from");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfAttachedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_info");
      final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
      final int _cursorIndexOfLocalEx = CursorUtil.getColumnIndexOrThrow(_cursor, "local_ex");
      final int _cursorIndexOfIsReact = CursorUtil.getColumnIndexOrThrow(_cursor, "is_react");
      final int _cursorIndexOfIsExternalExtensions = CursorUtil.getColumnIndexOrThrow(_cursor, "is_external_extensions");
      final int _cursorIndexOfMsgFirstModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_first_modify_time");
      final List<ChatLog> _result = new ArrayList<ChatLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatLog _item;
        _item = new ChatLog();
        if (_cursor.isNull(_cursorIndexOfConversationID)) {
          _item.conversationID = null;
        } else {
          _item.conversationID = _cursor.getString(_cursorIndexOfConversationID);
        }
        if (_cursor.isNull(_cursorIndexOfClientMsgID)) {
          _item.clientMsgID = null;
        } else {
          _item.clientMsgID = _cursor.getString(_cursorIndexOfClientMsgID);
        }
        if (_cursor.isNull(_cursorIndexOfServerMsgID)) {
          _item.serverMsgID = null;
        } else {
          _item.serverMsgID = _cursor.getString(_cursorIndexOfServerMsgID);
        }
        if (_cursor.isNull(_cursorIndexOfSendID)) {
          _item.sendID = null;
        } else {
          _item.sendID = _cursor.getString(_cursorIndexOfSendID);
        }
        if (_cursor.isNull(_cursorIndexOfRecvID)) {
          _item.recvID = null;
        } else {
          _item.recvID = _cursor.getString(_cursorIndexOfRecvID);
        }
        _item.senderPlatformID = _cursor.getInt(_cursorIndexOfSenderPlatformID);
        if (_cursor.isNull(_cursorIndexOfSenderNickname)) {
          _item.senderNickname = null;
        } else {
          _item.senderNickname = _cursor.getString(_cursorIndexOfSenderNickname);
        }
        if (_cursor.isNull(_cursorIndexOfSenderFaceURL)) {
          _item.senderFaceURL = null;
        } else {
          _item.senderFaceURL = _cursor.getString(_cursorIndexOfSenderFaceURL);
        }
        _item.sessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _item.msgFrom = _cursor.getInt(_cursorIndexOfMsgFrom);
        _item.contentType = _cursor.getInt(_cursorIndexOfContentType);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _item.isRead = _tmp != 0;
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.seq = _cursor.getLong(_cursorIndexOfSeq);
        _item.sendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfAttachedInfo)) {
          _item.attachedInfo = null;
        } else {
          _item.attachedInfo = _cursor.getString(_cursorIndexOfAttachedInfo);
        }
        if (_cursor.isNull(_cursorIndexOfEx)) {
          _item.ex = null;
        } else {
          _item.ex = _cursor.getString(_cursorIndexOfEx);
        }
        if (_cursor.isNull(_cursorIndexOfLocalEx)) {
          _item.localEx = null;
        } else {
          _item.localEx = _cursor.getString(_cursorIndexOfLocalEx);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsReact);
        _item.isReact = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsExternalExtensions);
        _item.isExternalExtensions = _tmp_2 != 0;
        _item.msgFirstModifyTime = _cursor.getLong(_cursorIndexOfMsgFirstModifyTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(final ChatLog log) {
    __db.assertNotSuspendingTransaction();
    // Even a single insert runs in its own transaction, so a failure leaves nothing written and
    // the call commits only on success.
    __db.beginTransaction();
    try {
      // Returns the new rowid, or -1 when OR IGNORE skipped the row because it conflicts with a
      // constraint.
      final long _result = __insertionAdapterOfChatLog.insertAndReturnId(log);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int markConversationMessageAsReadBySeqs(final String conversationID,
                                                 final List<Long> seqList, final String sendID) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = new StringBuilder();
    // Sets is_read to 1 for the listed seqs of the conversation, skipping rows sent by sendID.
    // Rows that are already read still count as changed, because the SET runs on them too.
    _stringBuilder.append("update chat_logs set is_read=1 where conversation_id=? and  seq in (");
    final int _inputSize = seqList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The single sendID placeholder is appended after the closing bracket of the IN list, so it is
    // always the last argument.
    _stringBuilder.append(") and send_id!= ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (conversationID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationID);
    }
    _argIndex = 2;
    for (Long _item : seqList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The sendID slot comes after the conversation id and every seq, so for seqs [4, 5, 6] it is 1
    // + 3 + 1 = 5.
    _argIndex = 1 + _inputSize + 1;
    // A null sendID binds NULL, and send_id != NULL is never true, so no row is updated and the
    // method returns 0.
    if (sendID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sendID);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows the UPDATE changed, or 0 when nothing matched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markDeleteConversationAllMessages(final String conversationID) {
    __db.assertNotSuspendingTransaction();
    // Uses the shared statement: it is bound outside the transaction and handed back by release in
    // the finally block, after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeleteConversationAllMessages.acquire();
    if (conversationID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, conversationID);
    }
    __db.beginTransaction();
    try {
      // The count of flagged rows is ignored; a conversation with no rows passes without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDeleteConversationAllMessages.release(_stmt);
    }
  }

  @Override
  public int update(final ChatLog log) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows matching the key pair, 0 when there are none. A
      // constraint failure under OR ABORT throws, and this transaction is then rolled back.
      final int _total = __updateAdapterOfChatLog.handle(log);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMessageTimeAndStatus(final String conversationID, final String clientMsgID,
                                         final String serverMsgID, final long sendTime,
                                         final int status) {
    __db.assertNotSuspendingTransaction();
    // Uses the one shared compiled statement for this SQL; release in the finally block returns it
    // for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageTimeAndStatus.acquire();
    int _argIndex = 1;
    // The bind order follows the SQL text, with status first and clientMsgID last, which differs
    // from the method's parameter order.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, sendTime);
    _argIndex = 3;
    if (serverMsgID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverMsgID);
    }
    _argIndex = 4;
    if (conversationID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationID);
    }
    _argIndex = 5;
    if (clientMsgID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, clientMsgID);
    }
    // The result of executeUpdateDelete is not returned, so callers cannot tell whether the seq=0
    // guard left the row unchanged.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageTimeAndStatus.release(_stmt);
    }
  }
}
