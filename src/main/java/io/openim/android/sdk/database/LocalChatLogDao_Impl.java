/*
 * Room data access for chat log rows. The constructor builds one insertion adapter and two shared
 * update statements against the database. insert and bulkInsert bind each ChatLog field into a
 * 23-column INSERT OR IGNORE, while the two update methods set a status on messages matched by a
 * source ID and session type. Every insert and update runs inside its own transaction and returns
 * row IDs or a changed-row count.
 */
package io.openim.android.sdk.database;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class LocalChatLogDao_Impl extends LocalChatLogDao {
   /**
    * Database on which every insert and update method begins and ends its own transaction.
    */
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<ChatLog> __insertionAdapterOfChatLog;
   private final SharedSQLiteStatement __preparedStmtOfUpdateMessageStatusBySourceIDForNonSingleChatTypeOrLoginUser;
   private final SharedSQLiteStatement __preparedStmtOfUpdateMessageStatusBySourceIDForSingleChatTypeAndLoginUser;

   public LocalChatLogDao_Impl(RoomDatabase database) {
      this.__db = database;
      this.__insertionAdapterOfChatLog = new EntityInsertionAdapter<ChatLog>(database) {
         @Override
         public String createQuery() {
            // With OR IGNORE, a row that clashes with an existing key or unique constraint is
            // skipped instead of failing, and its returned row ID is -1.
            return "INSERT OR IGNORE INTO `chat_logs` (`conversation_id`,`client_msg_id`,`server_msg_id`,`send_id`,`recv_id`,`sender_platform_id`,`sender_nick_name`,`sender_face_url`,`session_type`,`msg_from`,`content_type`,`content`,`is_read`,`status`,`seq`,`send_time`,`create_time`,`attached_info`,`ex`,`local_ex`,`is_react`,`is_external_extensions`,`msg_first_modify_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, ChatLog log) {
            if (log.conversationID == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, log.conversationID);
            }

            if (log.clientMsgID == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, log.clientMsgID);
            }

            if (log.serverMsgID == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, log.serverMsgID);
            }

            if (log.sendID == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, log.sendID);
            }

            if (log.recvID == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, log.recvID);
            }

            // Numeric fields are primitives and are bound directly, with ints widened to long
            // because bindLong is the only integer binding.
            statement.bindLong(6, (long)log.senderPlatformID);
            if (log.senderNickname == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, log.senderNickname);
            }

            if (log.senderFaceURL == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, log.senderFaceURL);
            }

            statement.bindLong(9, (long)log.sessionType);
            statement.bindLong(10, (long)log.msgFrom);
            statement.bindLong(11, (long)log.contentType);
            if (log.content == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, log.content);
            }

            // SQLite has no boolean type, so flags are stored as 1 or 0; for example, isRead true
            // and isReact false bind 1 at position 13 and 0 at position 21.
            long flag;
            if (log.isRead) {
               flag = 1L;
            } else {
               flag = 0L;
            }

            statement.bindLong(13, flag);
            statement.bindLong(14, (long)log.status);
            statement.bindLong(15, log.seq);
            statement.bindLong(16, log.sendTime);
            statement.bindLong(17, log.createTime);
            if (log.attachedInfo == null) {
               statement.bindNull(18);
            } else {
               statement.bindString(18, log.attachedInfo);
            }

            if (log.ex == null) {
               statement.bindNull(19);
            } else {
               statement.bindString(19, log.ex);
            }

            if (log.localEx == null) {
               statement.bindNull(20);
            } else {
               statement.bindString(20, log.localEx);
            }

            if (log.isReact) {
               flag = 1L;
            } else {
               flag = 0L;
            }

            statement.bindLong(21, flag);
            if (log.isExternalExtensions) {
               flag = 1L;
            } else {
               flag = 0L;
            }

            statement.bindLong(22, flag);
            statement.bindLong(23, log.msgFirstModifyTime);
         }
      };
      // Matches a message when the source ID is either its sender or its receiver, within one
      // session type.
      this.__preparedStmtOfUpdateMessageStatusBySourceIDForNonSingleChatTypeOrLoginUser = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "update local_chat_logs set status=? where (send_id=? or recv_id=?) and session_type=?";
         }
      };
      // Matches only rows whose sender and receiver both equal the bound values, within one
      // session type.
      this.__preparedStmtOfUpdateMessageStatusBySourceIDForSingleChatTypeAndLoginUser = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "update local_chat_logs set status=? where send_id=? and recv_id=? and session_type=?";
         }
      };
   }

   /**
    * No type converters are needed because every ChatLog column maps to a string, an integer or a
    * boolean.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public List<Long> bulkInsert(List<ChatLog> logs) {
      // Room's check that this blocking call is not made from inside a suspending transaction's
      // context.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      List<Long> ids;
      // All rows go in one transaction, so a failure part way rolls back the whole batch; the IDs
      // follow the input order, with -1 for ignored rows.
      try {
         ids = this.__insertionAdapterOfChatLog.insertAndReturnIdsList(logs);
         this.__db.setTransactionSuccessful();
      } finally {
         // endTransaction commits only if setTransactionSuccessful was reached; after an exception
         // it rolls back.
         this.__db.endTransaction();
      }

      return ids;
   }

   @Override
   public long insert(ChatLog log) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      long id;
      try {
         // Returns the new rowid, or -1 when OR IGNORE skipped a conflicting row.
         id = this.__insertionAdapterOfChatLog.insertAndReturnId(log);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return id;
   }

   @Override
   public int updateMessageStatusBySourceIDForNonSingleChatTypeOrLoginUser(String sourceID, int status, int sessionType) {
      this.__db.assertNotSuspendingTransaction();
      // acquire hands out the shared compiled statement, so all four parameters are rebound on
      // each call before it runs.
      SupportSQLiteStatement statement = this.__preparedStmtOfUpdateMessageStatusBySourceIDForNonSingleChatTypeOrLoginUser.acquire();
      statement.bindLong(1, (long)status);
      // The same sourceID fills both the send_id and recv_id slots, so the OR matches messages the
      // source sent or received.
      if (sourceID == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, sourceID);
      }

      if (sourceID == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, sourceID);
      }

      statement.bindLong(4, (long)sessionType);
      this.__db.beginTransaction();

      try {
         // status is reused to hold the number of rows changed, which the method returns; 0 means
         // no message matched.
         status = statement.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         // Releasing in finally gives the statement back for reuse even when the update throws.
         this.__preparedStmtOfUpdateMessageStatusBySourceIDForNonSingleChatTypeOrLoginUser.release(statement);
      }

      return status;
   }

   @Override
   public int updateMessageStatusBySourceIDForSingleChatTypeAndLoginUser(String sourceID, int status, int sessionType) {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = this.__preparedStmtOfUpdateMessageStatusBySourceIDForSingleChatTypeAndLoginUser.acquire();
      statement.bindLong(1, (long)status);
      // Both slots take the same sourceID, so with AND a row matches only if its send_id and
      // recv_id both equal it.
      if (sourceID == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, sourceID);
      }

      if (sourceID == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, sourceID);
      }

      statement.bindLong(4, (long)sessionType);
      this.__db.beginTransaction();

      try {
         status = statement.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfUpdateMessageStatusBySourceIDForSingleChatTypeAndLoginUser.release(statement);
      }

      return status;
   }
}
