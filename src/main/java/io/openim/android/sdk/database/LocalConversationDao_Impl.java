/*
 * Stores and loads chat conversation records in the local_conversations table of a Room database,
 * converting between table rows and LocalConversation objects. The constructor builds every
 * reusable statement once: entity adapters that insert, fully update or delete a row keyed by
 * conversation_id, and shared SQL statements for narrow edits to the unread count, read sequence
 * and latest message. Each write method binds its arguments, runs inside a transaction that is
 * marked successful only if no exception escapes, and hands any shared statement back in its
 * finally block. Each read method fills a pooled query, finds columns by name, copies every cursor
 * row into a new object, and closes the cursor before releasing the query. The insert and update
 * adapters bind the 25 columns by position, so their bind order must match the column lists in
 * their SQL text.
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
 * Concrete data-access object for conversations, overriding the abstract methods of
 * LocalConversationDao. All fields are final and set in the constructor, so the adapters and
 * shared statements live as long as this instance and are reused on every call instead of being
 * rebuilt.
 */
public final class LocalConversationDao_Impl extends LocalConversationDao {
    /**
     * The database every adapter, shared statement and query here was created against; all
     * transactions in this class begin and end on it, so the adapters' statements run inside those
     * transactions.
     */
    private final RoomDatabase db;

    /**
     * Writes one or many LocalConversation objects as new rows, binding all 25 columns in the
     * order named by its INSERT text.
     */
    private final EntityInsertionAdapter<LocalConversation> insertionAdapterOfLocalConversation;

    /**
     * Deletes the row whose conversation_id equals the entity's conversationID; only that one
     * field of the entity is read.
     */
    private final EntityDeletionOrUpdateAdapter<LocalConversation> deletionAdapterOfLocalConversation;

    /**
     * Rewrites all 25 columns of the row matched by conversation_id, taking every value from the
     * passed entity, so fields left at their defaults overwrite whatever the row held.
     */
    private final EntityDeletionOrUpdateAdapter<LocalConversation> updateAdapterOfLocalConversation;

    /**
     * Shared statements compile their SQL once and are handed out by acquire and taken back by
     * release; each method that uses one binds fresh arguments every time, because a reused
     * statement may still hold the previous caller's values.
     */
    private final SharedSQLiteStatement preparedStmtOfUpdateUnreadCount;

    /**
     * Sets only has_read_seq for one conversation_id, leaving unread_count and every other column
     * as they are.
     */
    private final SharedSQLiteStatement preparedStmtOfUpdateHasReadSeq;

    /**
     * Sets unread_count and has_read_seq together in one statement, so both change in the same row
     * write.
     */
    private final SharedSQLiteStatement preparedStmtOfUpdateUnreadCountAndHasReadSeq;

    /**
     * Sets latest_msg_send_time and latest_msg for one conversation; its placeholders take the
     * time first and the message second.
     */
    private final SharedSQLiteStatement preparedStmtOfUpdateLatestMsgAndSendTime;

    /**
     * Adds one to unread_count inside SQL, so the new value comes from the stored count rather
     * than from any copy held in memory.
     */
    private final SharedSQLiteStatement preparedStmtOfIncrUnreadCount;

    /**
     * Subtracts a caller-given amount from unread_count inside SQL, again working on the stored
     * value.
     */
    private final SharedSQLiteStatement preparedStmtOfDecrUnreadCount;

    /**
     * Builds each adapter and shared statement against the given database. Creating them costs
     * nothing at the database yet; the SQL text returned by createQuery is compiled only when a
     * statement is first used.
     */
    public LocalConversationDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapterOfLocalConversation = new EntityInsertionAdapter<LocalConversation>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE makes SQLite skip a row that would break a uniqueness or NOT NULL
                // constraint instead of failing the statement, so inserting an already stored
                // conversation leaves the old row untouched and raises no error.
                return "INSERT OR IGNORE INTO `local_conversations` (`conversation_id`,`conversation_type`,`user_id`,`group_id`,`show_name`,`face_url`,`recv_msg_opt`,`unread_count`,`group_at_type`,`latest_msg`,`latest_msg_send_time`,`draft_text`,`draft_text_time`,`is_pinned`,`is_private_chat`,`burn_duration`,`is_not_in_group`,`update_unread_count_time`,`attached_info`,`ex`,`max_seq`,`min_seq`,`has_read_seq`,`msg_destruct_time`,`is_msg_destruct`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalConversation value) {
                // Each nullable String field binds SQL NULL when null and its text otherwise;
                // binding a null String directly through bindString would throw, so this check
                // must stay for every string column.
                if (value.conversationID == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.conversationID);
                }
                // Numeric fields bind through bindLong, so int values are widened to long; SQLite
                // stores them as INTEGER either way.
                stmt.bindLong(2, value.conversationType);
                if (value.userID == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.userID);
                }
                if (value.groupID == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.groupID);
                }
                if (value.showName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.showName);
                }
                if (value.faceURL == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.faceURL);
                }
                stmt.bindLong(7, value.recvMsgOpt);
                stmt.bindLong(8, value.unreadCount);
                stmt.bindLong(9, value.groupAtType);
                if (value.latestMsg == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.latestMsg);
                }
                stmt.bindLong(11, value.latestMsgSendTime);
                if (value.draftText == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.draftText);
                }
                stmt.bindLong(13, value.draftTextTime);
                final int _tmp;
                // Booleans are stored as 1 for true and 0 for false; the read methods turn any
                // nonzero value back into true.
                _tmp = value.isPinned ? 1 : 0;
                stmt.bindLong(14, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isPrivateChat ? 1 : 0;
                stmt.bindLong(15, _tmp_1);
                stmt.bindLong(16, value.burnDuration);
                final int _tmp_2;
                _tmp_2 = value.isNotInGroup ? 1 : 0;
                stmt.bindLong(17, _tmp_2);
                stmt.bindLong(18, value.updateUnreadCountTime);
                if (value.attachedInfo == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.attachedInfo);
                }
                if (value.ex == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.ex);
                }
                stmt.bindLong(21, value.maxSeq);
                stmt.bindLong(22, value.minSeq);
                stmt.bindLong(23, value.hasReadSeq);
                stmt.bindLong(24, value.msgDestructTime);
                final int _tmp_3;
                _tmp_3 = value.isMsgDestruct ? 1 : 0;
                // Position 25 is the last placeholder; adding a column means extending the column
                // list, the VALUES list and these binds in the same order.
                stmt.bindLong(25, _tmp_3);
            }
        };
        this.deletionAdapterOfLocalConversation = new EntityDeletionOrUpdateAdapter<LocalConversation>(__db) {
            @Override
            public String createQuery() {
                // A null conversationID binds NULL, and since NULL = NULL is not true in SQL, that
                // delete matches no row.
                return "DELETE FROM `local_conversations` WHERE `conversation_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalConversation entity) {
                if (entity.conversationID == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.conversationID);
                }
            }
        };
        this.updateAdapterOfLocalConversation = new EntityDeletionOrUpdateAdapter<LocalConversation>(__db) {
            @Override
            public String createQuery() {
                // Twenty-six placeholders: the first 25 set every column, including
                // conversation_id itself, and the 26th selects the row in the WHERE clause. OR
                // ABORT makes a constraint violation fail this statement and undo its change,
                // which the caller sees as an exception.
                return "UPDATE OR ABORT `local_conversations` SET `conversation_id` = ?,`conversation_type` = ?,`user_id` = ?,`group_id` = ?,`show_name` = ?,`face_url` = ?,`recv_msg_opt` = ?,`unread_count` = ?,`group_at_type` = ?,`latest_msg` = ?,`latest_msg_send_time` = ?,`draft_text` = ?,`draft_text_time` = ?,`is_pinned` = ?,`is_private_chat` = ?,`burn_duration` = ?,`is_not_in_group` = ?,`update_unread_count_time` = ?,`attached_info` = ?,`ex` = ?,`max_seq` = ?,`min_seq` = ?,`has_read_seq` = ?,`msg_destruct_time` = ?,`is_msg_destruct` = ? WHERE `conversation_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalConversation value) {
                if (value.conversationID == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.conversationID);
                }
                stmt.bindLong(2, value.conversationType);
                if (value.userID == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.userID);
                }
                if (value.groupID == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.groupID);
                }
                if (value.showName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.showName);
                }
                if (value.faceURL == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.faceURL);
                }
                stmt.bindLong(7, value.recvMsgOpt);
                stmt.bindLong(8, value.unreadCount);
                stmt.bindLong(9, value.groupAtType);
                if (value.latestMsg == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.latestMsg);
                }
                stmt.bindLong(11, value.latestMsgSendTime);
                if (value.draftText == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.draftText);
                }
                stmt.bindLong(13, value.draftTextTime);
                final int _tmp;
                _tmp = value.isPinned ? 1 : 0;
                stmt.bindLong(14, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isPrivateChat ? 1 : 0;
                stmt.bindLong(15, _tmp_1);
                stmt.bindLong(16, value.burnDuration);
                final int _tmp_2;
                _tmp_2 = value.isNotInGroup ? 1 : 0;
                stmt.bindLong(17, _tmp_2);
                stmt.bindLong(18, value.updateUnreadCountTime);
                if (value.attachedInfo == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.attachedInfo);
                }
                if (value.ex == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.ex);
                }
                stmt.bindLong(21, value.maxSeq);
                stmt.bindLong(22, value.minSeq);
                stmt.bindLong(23, value.hasReadSeq);
                stmt.bindLong(24, value.msgDestructTime);
                final int _tmp_3;
                _tmp_3 = value.isMsgDestruct ? 1 : 0;
                stmt.bindLong(25, _tmp_3);
                // The 26th bind repeats conversationID for the WHERE clause, so an entity with id
                // "c1" rewrites only the row already keyed "c1"; the id column is set to the value
                // it already had.
                if (value.conversationID == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.conversationID);
                }
            }
        };
        this.preparedStmtOfUpdateUnreadCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Binds unread count at position 1 and conversation_id at position 2, matching the
                // order used in updateUnreadCount.
                final String _query = "update local_conversations set unread_count=? where conversation_id =?";
                return _query;
            }
        };
        this.preparedStmtOfUpdateHasReadSeq = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update local_conversations set has_read_seq=? where conversation_id =?";
                return _query;
            }
        };
        this.preparedStmtOfUpdateUnreadCountAndHasReadSeq = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Three placeholders: unread_count, then has_read_seq, then conversation_id, which
                // is the order updateUnreadCountAndHasReadSeq binds them.
                final String _query = "update local_conversations set unread_count=?, has_read_seq=? where conversation_id =?";
                return _query;
            }
        };
        this.preparedStmtOfUpdateLatestMsgAndSendTime = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The send time placeholder comes first and the message second, the reverse of the
                // column names in updateLatestMsgAndSendTime's parameter list after the id.
                final String _query = "update local_conversations set latest_msg_send_time=(?), latest_msg=? where conversation_id =?";
                return _query;
            }
        };
        this.preparedStmtOfIncrUnreadCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The only placeholder is the conversation id; the increment of one is fixed in
                // the SQL text.
                final String _query = "update local_conversations set unread_count = unread_count+1 where conversation_id=?";
                return _query;
            }
        };
        this.preparedStmtOfDecrUnreadCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // unread_count minus the bound amount, with the amount at position 1 and the id at
                // position 2; the arithmetic happens in SQLite, e.g. a stored 5 with amount 2
                // becomes 3.
                final String _query = "update local_conversations set unread_count = unread_count-? where conversation_id=?";
                return _query;
            }
        };
    }

    /**
     * No type converters are needed because every column is bound and read as a plain integer or
     * String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(final LocalConversation conversation) {
        // Room guard that throws if this blocking call is made while a suspending transaction is
        // open, which would otherwise risk a deadlock on the database connection.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // insertAndReturnId returns the new row id, or -1 when OR IGNORE skipped the row, so
            // callers can tell a fresh insert from an ignored duplicate.
            final long _result = insertionAdapterOfLocalConversation.insertAndReturnId(conversation);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void batchInsert(final List<LocalConversation> conversations) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // All rows are inserted inside one transaction, so either every non-ignored row
            // commits or, if any insert throws, none of them do; duplicates within the list are
            // skipped by OR IGNORE rather than failing the batch.
            insertionAdapterOfLocalConversation.insert(conversations);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int update(final LocalConversation conversation) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            int _total = 0;
            // handle returns the number of rows the update changed: 1 when a row with that id
            // exists and 0 when none does, so 0 tells the caller nothing was stored.
            _total += updateAdapterOfLocalConversation.handle(conversation);
            db.setTransactionSuccessful();
            return _total;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(final LocalConversation conversation) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Deleting an id that is not in the table changes nothing and raises no error; the
            // count of removed rows is not returned.
            deletionAdapterOfLocalConversation.handle(conversation);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int batchUpdateConversationList(final List<LocalConversation> conversationList) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            int _total = 0;
            // handleMultiple runs the update once per entity and sums the changed rows, e.g. a
            // list of three where only two ids exist returns 2; an exception on any entity rolls
            // back all of them.
            _total += updateAdapterOfLocalConversation.handleMultiple(conversationList);
            db.setTransactionSuccessful();
            return _total;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void updateUnreadCount(final String conversationID, final int unreadCount) {
        db.assertNotSuspendingTransaction();
        // The statement is taken from the shared holder before binding; it must be given back with
        // release, which the finally block below does even if the update throws.
        final SupportSQLiteStatement _stmt = preparedStmtOfUpdateUnreadCount.acquire();
        int _argIndex = 1;
        // unreadCount goes to position 1 and the id to position 2, matching "set unread_count=?
        // where conversation_id =?".
        _stmt.bindLong(_argIndex, unreadCount);
        _argIndex = 2;
        if (conversationID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, conversationID);
        }
        // Binding happens before the transaction starts; only the execute step needs the
        // transaction.
        db.beginTransaction();
        try {
            // The number of changed rows is discarded here, so an unknown id goes unnoticed by the
            // caller.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Release comes after endTransaction so the statement is not handed to another caller
            // while this transaction still uses it.
            preparedStmtOfUpdateUnreadCount.release(_stmt);
        }
    }

    @Override
    public void updateUnreadCountAndHasReadSeq(final String conversationID, final int unreadCount,
            final long hasReadSeq) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = preparedStmtOfUpdateUnreadCountAndHasReadSeq.acquire();
        int _argIndex = 1;
        // Bind order must follow the SQL: unread count at 1, read sequence at 2, id at 3.
        _stmt.bindLong(_argIndex, unreadCount);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, hasReadSeq);
        _argIndex = 3;
        if (conversationID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, conversationID);
        }
        db.beginTransaction();
        try {
            // Both columns change in one statement, so no reader can see the new unread count
            // paired with the old read sequence.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            preparedStmtOfUpdateUnreadCountAndHasReadSeq.release(_stmt);
        }
    }

    @Override
    public void updateHasReadSeq(final String conversationID, final long hasReadSeq) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = preparedStmtOfUpdateHasReadSeq.acquire();
        int _argIndex = 1;
        // hasReadSeq is a long bound at position 1; the id goes to position 2.
        _stmt.bindLong(_argIndex, hasReadSeq);
        _argIndex = 2;
        if (conversationID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, conversationID);
        }
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Returning the statement here keeps the shared holder able to hand the compiled
            // statement out again.
            preparedStmtOfUpdateHasReadSeq.release(_stmt);
        }
    }

    @Override
    public void updateLatestMsgAndSendTime(final String conversationID, final long sendTime,
            final String latestMsg) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = preparedStmtOfUpdateLatestMsgAndSendTime.acquire();
        int _argIndex = 1;
        // sendTime is bound first even though it is the second parameter, because the SQL names
        // latest_msg_send_time before latest_msg.
        _stmt.bindLong(_argIndex, sendTime);
        _argIndex = 2;
        // A null latestMsg stores SQL NULL in latest_msg, which the read methods turn back into a
        // null field.
        if (latestMsg == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, latestMsg);
        }
        _argIndex = 3;
        if (conversationID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, conversationID);
        }
        db.beginTransaction();
        try {
            // Only the two message columns change; unread_count and the sequence columns are
            // untouched.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            preparedStmtOfUpdateLatestMsgAndSendTime.release(_stmt);
        }
    }

    @Override
    public int decrUnreadCount(final String conversationID, final long count) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = preparedStmtOfDecrUnreadCount.acquire();
        int _argIndex = 1;
        // count is bound at position 1 and subtracted from the stored unread_count, e.g. stored 7
        // with count 3 leaves 4.
        _stmt.bindLong(_argIndex, count);
        _argIndex = 2;
        if (conversationID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, conversationID);
        }
        db.beginTransaction();
        try {
            // Returns the number of rows matched, not the new unread count: 1 for an existing id,
            // 0 when the id is absent.
            final int _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
            preparedStmtOfDecrUnreadCount.release(_stmt);
        }
    }

    @Override
    public int incrUnreadCount(final String conversationID) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = preparedStmtOfIncrUnreadCount.acquire();
        int _argIndex = 1;
        // The single placeholder is the id; a null id binds NULL and matches no row, so the method
        // returns 0.
        if (conversationID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, conversationID);
        }
        db.beginTransaction();
        try {
            // Returns 1 when the conversation exists and its count was raised by one, 0 when no
            // row had that id.
            final int _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
            preparedStmtOfIncrUnreadCount.release(_stmt);
        }
    }

    @Override
    public List<LocalConversation> getAllConversations() {
        // Selects every row with no filter or ordering, so the list order is whatever SQLite
        // returns.
        final String _sql = "select * from local_conversations";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor into memory first and without a cancellation
        // signal; the cursor must be closed, which the finally block does.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Columns are looked up by name once before the loop; a missing column makes this
            // throw before any row is read.
            final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
            final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_type");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
            final int _cursorIndexOfFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "face_url");
            final int _cursorIndexOfRecvMsgOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "recv_msg_opt");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
            final int _cursorIndexOfGroupAtType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_at_type");
            final int _cursorIndexOfLatestMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg");
            final int _cursorIndexOfLatestMsgSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_send_time");
            final int _cursorIndexOfDraftText = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_text");
            final int _cursorIndexOfDraftTextTime = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_text_time");
            final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pinned");
            final int _cursorIndexOfIsPrivateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private_chat");
            final int _cursorIndexOfBurnDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_duration");
            final int _cursorIndexOfIsNotInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_not_in_group");
            final int _cursorIndexOfUpdateUnreadCountTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_unread_count_time");
            final int _cursorIndexOfAttachedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_info");
            final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
            final int _cursorIndexOfMaxSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "max_seq");
            final int _cursorIndexOfMinSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "min_seq");
            final int _cursorIndexOfHasReadSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read_seq");
            final int _cursorIndexOfMsgDestructTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_destruct_time");
            final int _cursorIndexOfIsMsgDestruct = CursorUtil.getColumnIndexOrThrow(_cursor, "is_msg_destruct");
            // getCount sizes the list up front so adding each row does not need to grow the
            // backing array.
            final List<LocalConversation> _result = new ArrayList<LocalConversation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LocalConversation _item;
                _item = new LocalConversation();
                // String columns holding NULL become null fields; non-null text is copied as is.
                if (_cursor.isNull(_cursorIndexOfConversationID)) {
                    _item.conversationID = null;
                } else {
                    _item.conversationID = _cursor.getString(_cursorIndexOfConversationID);
                }
                _item.conversationType = _cursor.getInt(_cursorIndexOfConversationType);
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _item.userID = null;
                } else {
                    _item.userID = _cursor.getString(_cursorIndexOfUserID);
                }
                if (_cursor.isNull(_cursorIndexOfGroupID)) {
                    _item.groupID = null;
                } else {
                    _item.groupID = _cursor.getString(_cursorIndexOfGroupID);
                }
                if (_cursor.isNull(_cursorIndexOfShowName)) {
                    _item.showName = null;
                } else {
                    _item.showName = _cursor.getString(_cursorIndexOfShowName);
                }
                if (_cursor.isNull(_cursorIndexOfFaceURL)) {
                    _item.faceURL = null;
                } else {
                    _item.faceURL = _cursor.getString(_cursorIndexOfFaceURL);
                }
                _item.recvMsgOpt = _cursor.getInt(_cursorIndexOfRecvMsgOpt);
                _item.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
                _item.groupAtType = _cursor.getInt(_cursorIndexOfGroupAtType);
                if (_cursor.isNull(_cursorIndexOfLatestMsg)) {
                    _item.latestMsg = null;
                } else {
                    _item.latestMsg = _cursor.getString(_cursorIndexOfLatestMsg);
                }
                _item.latestMsgSendTime = _cursor.getLong(_cursorIndexOfLatestMsgSendTime);
                if (_cursor.isNull(_cursorIndexOfDraftText)) {
                    _item.draftText = null;
                } else {
                    _item.draftText = _cursor.getString(_cursorIndexOfDraftText);
                }
                _item.draftTextTime = _cursor.getInt(_cursorIndexOfDraftTextTime);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPinned);
                // Any stored nonzero value reads as true, so a row written as 1 by the adapters
                // comes back with isPinned true.
                _item.isPinned = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivateChat);
                _item.isPrivateChat = _tmp_1 != 0;
                _item.burnDuration = _cursor.getInt(_cursorIndexOfBurnDuration);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsNotInGroup);
                _item.isNotInGroup = _tmp_2 != 0;
                _item.updateUnreadCountTime = _cursor.getLong(_cursorIndexOfUpdateUnreadCountTime);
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
                _item.maxSeq = _cursor.getLong(_cursorIndexOfMaxSeq);
                _item.minSeq = _cursor.getLong(_cursorIndexOfMinSeq);
                _item.hasReadSeq = _cursor.getLong(_cursorIndexOfHasReadSeq);
                _item.msgDestructTime = _cursor.getLong(_cursorIndexOfMsgDestructTime);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsMsgDestruct);
                _item.isMsgDestruct = _tmp_3 != 0;
                // A fresh object is made for each row, so the returned list shares no instance
                // between entries.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, so the query object is not
            // reused while its cursor is still open.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getAllConversationIDList() {
        // Reads only the id column, which is at index 0 of this single-column result.
        final String _sql = "SELECT conversation_id FROM local_conversations;";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // A row whose id is NULL adds a null entry, so the list size always equals the row
                // count.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<LocalConversation> getAllConversationListDB() {
        // Keeps rows with a positive latest_msg_send_time, puts is_pinned = 1 rows first, then
        // sorts by the later of the send time and draft_text_time, newest first. Example: unpinned
        // A with send 100 and draft 300 sorts by 300, unpinned B with send 200 and draft 0 by 200,
        // so A comes before B.
        final String _sql = "SELECT * FROM local_conversations WHERE latest_msg_send_time > 0 ORDER BY CASE WHEN is_pinned = 1 THEN 0 ELSE 1 END, max(latest_msg_send_time, draft_text_time) DESC;";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
            final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_type");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
            final int _cursorIndexOfFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "face_url");
            final int _cursorIndexOfRecvMsgOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "recv_msg_opt");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
            final int _cursorIndexOfGroupAtType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_at_type");
            final int _cursorIndexOfLatestMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg");
            final int _cursorIndexOfLatestMsgSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_send_time");
            final int _cursorIndexOfDraftText = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_text");
            final int _cursorIndexOfDraftTextTime = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_text_time");
            final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pinned");
            final int _cursorIndexOfIsPrivateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private_chat");
            final int _cursorIndexOfBurnDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_duration");
            final int _cursorIndexOfIsNotInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_not_in_group");
            final int _cursorIndexOfUpdateUnreadCountTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_unread_count_time");
            final int _cursorIndexOfAttachedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_info");
            final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
            final int _cursorIndexOfMaxSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "max_seq");
            final int _cursorIndexOfMinSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "min_seq");
            final int _cursorIndexOfHasReadSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read_seq");
            final int _cursorIndexOfMsgDestructTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_destruct_time");
            final int _cursorIndexOfIsMsgDestruct = CursorUtil.getColumnIndexOrThrow(_cursor, "is_msg_destruct");
            // Row mapping matches getAllConversations, so the list keeps the SQL order: pinned
            // rows first, then by most recent activity.
            final List<LocalConversation> _result = new ArrayList<LocalConversation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LocalConversation _item;
                _item = new LocalConversation();
                if (_cursor.isNull(_cursorIndexOfConversationID)) {
                    _item.conversationID = null;
                } else {
                    _item.conversationID = _cursor.getString(_cursorIndexOfConversationID);
                }
                _item.conversationType = _cursor.getInt(_cursorIndexOfConversationType);
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _item.userID = null;
                } else {
                    _item.userID = _cursor.getString(_cursorIndexOfUserID);
                }
                if (_cursor.isNull(_cursorIndexOfGroupID)) {
                    _item.groupID = null;
                } else {
                    _item.groupID = _cursor.getString(_cursorIndexOfGroupID);
                }
                if (_cursor.isNull(_cursorIndexOfShowName)) {
                    _item.showName = null;
                } else {
                    _item.showName = _cursor.getString(_cursorIndexOfShowName);
                }
                if (_cursor.isNull(_cursorIndexOfFaceURL)) {
                    _item.faceURL = null;
                } else {
                    _item.faceURL = _cursor.getString(_cursorIndexOfFaceURL);
                }
                _item.recvMsgOpt = _cursor.getInt(_cursorIndexOfRecvMsgOpt);
                _item.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
                _item.groupAtType = _cursor.getInt(_cursorIndexOfGroupAtType);
                if (_cursor.isNull(_cursorIndexOfLatestMsg)) {
                    _item.latestMsg = null;
                } else {
                    _item.latestMsg = _cursor.getString(_cursorIndexOfLatestMsg);
                }
                _item.latestMsgSendTime = _cursor.getLong(_cursorIndexOfLatestMsgSendTime);
                if (_cursor.isNull(_cursorIndexOfDraftText)) {
                    _item.draftText = null;
                } else {
                    _item.draftText = _cursor.getString(_cursorIndexOfDraftText);
                }
                _item.draftTextTime = _cursor.getInt(_cursorIndexOfDraftTextTime);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPinned);
                // The sort above tests is_pinned = 1 exactly, while this read treats any nonzero
                // value as true.
                _item.isPinned = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivateChat);
                _item.isPrivateChat = _tmp_1 != 0;
                _item.burnDuration = _cursor.getInt(_cursorIndexOfBurnDuration);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsNotInGroup);
                _item.isNotInGroup = _tmp_2 != 0;
                _item.updateUnreadCountTime = _cursor.getLong(_cursorIndexOfUpdateUnreadCountTime);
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
                _item.maxSeq = _cursor.getLong(_cursorIndexOfMaxSeq);
                _item.minSeq = _cursor.getLong(_cursorIndexOfMinSeq);
                _item.hasReadSeq = _cursor.getLong(_cursorIndexOfHasReadSeq);
                _item.msgDestructTime = _cursor.getLong(_cursorIndexOfMsgDestructTime);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsMsgDestruct);
                _item.isMsgDestruct = _tmp_3 != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int[] getAllUnreadMsgCounts(final int conversationType,
            final long latestMsgSendTimeStartMin) {
        // The first argument bounds recv_msg_opt with a strict less-than and the second bounds
        // latest_msg_send_time with a strict greater-than. Example: arguments 2 and 0 return the
        // counts of rows whose recv_msg_opt is 0 or 1 and whose send time is positive.
        final String _sql = "select unread_count from local_conversations where recv_msg_opt<? and latest_msg_send_time >?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, conversationType);
        _argIndex = 2;
        _statement.bindLong(_argIndex, latestMsgSendTimeStartMin);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // The array is sized from the cursor's row count and filled in order, one int per
            // matching row; no matches give an empty array.
            final int[] _result = new int[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final int _item;
                // Only column 0, unread_count, is selected, so the value is read by position
                // rather than by name.
                _item = _cursor.getInt(0);
                _result[_index] = _item;
                _index++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LocalConversation getConversation(final String conversationID) {
        // Looks up one conversation by id; a null id binds NULL and so finds nothing.
        final String _sql = "select * from local_conversations where conversation_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (conversationID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationID);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
            final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_type");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
            final int _cursorIndexOfFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "face_url");
            final int _cursorIndexOfRecvMsgOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "recv_msg_opt");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
            final int _cursorIndexOfGroupAtType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_at_type");
            final int _cursorIndexOfLatestMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg");
            final int _cursorIndexOfLatestMsgSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_send_time");
            final int _cursorIndexOfDraftText = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_text");
            final int _cursorIndexOfDraftTextTime = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_text_time");
            final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pinned");
            final int _cursorIndexOfIsPrivateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private_chat");
            final int _cursorIndexOfBurnDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_duration");
            final int _cursorIndexOfIsNotInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_not_in_group");
            final int _cursorIndexOfUpdateUnreadCountTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_unread_count_time");
            final int _cursorIndexOfAttachedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_info");
            final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
            final int _cursorIndexOfMaxSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "max_seq");
            final int _cursorIndexOfMinSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "min_seq");
            final int _cursorIndexOfHasReadSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read_seq");
            final int _cursorIndexOfMsgDestructTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_destruct_time");
            final int _cursorIndexOfIsMsgDestruct = CursorUtil.getColumnIndexOrThrow(_cursor, "is_msg_destruct");
            final LocalConversation _result;
            // moveToFirst is false when no row matched, and the method then returns null, so
            // callers must check for null; only the first matching row is read.
            if (_cursor.moveToFirst()) {
                _result = new LocalConversation();
                if (_cursor.isNull(_cursorIndexOfConversationID)) {
                    _result.conversationID = null;
                } else {
                    _result.conversationID = _cursor.getString(_cursorIndexOfConversationID);
                }
                _result.conversationType = _cursor.getInt(_cursorIndexOfConversationType);
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _result.userID = null;
                } else {
                    _result.userID = _cursor.getString(_cursorIndexOfUserID);
                }
                if (_cursor.isNull(_cursorIndexOfGroupID)) {
                    _result.groupID = null;
                } else {
                    _result.groupID = _cursor.getString(_cursorIndexOfGroupID);
                }
                if (_cursor.isNull(_cursorIndexOfShowName)) {
                    _result.showName = null;
                } else {
                    _result.showName = _cursor.getString(_cursorIndexOfShowName);
                }
                if (_cursor.isNull(_cursorIndexOfFaceURL)) {
                    _result.faceURL = null;
                } else {
                    _result.faceURL = _cursor.getString(_cursorIndexOfFaceURL);
                }
                _result.recvMsgOpt = _cursor.getInt(_cursorIndexOfRecvMsgOpt);
                _result.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
                _result.groupAtType = _cursor.getInt(_cursorIndexOfGroupAtType);
                if (_cursor.isNull(_cursorIndexOfLatestMsg)) {
                    _result.latestMsg = null;
                } else {
                    _result.latestMsg = _cursor.getString(_cursorIndexOfLatestMsg);
                }
                _result.latestMsgSendTime = _cursor.getLong(_cursorIndexOfLatestMsgSendTime);
                if (_cursor.isNull(_cursorIndexOfDraftText)) {
                    _result.draftText = null;
                } else {
                    _result.draftText = _cursor.getString(_cursorIndexOfDraftText);
                }
                _result.draftTextTime = _cursor.getInt(_cursorIndexOfDraftTextTime);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPinned);
                _result.isPinned = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivateChat);
                _result.isPrivateChat = _tmp_1 != 0;
                _result.burnDuration = _cursor.getInt(_cursorIndexOfBurnDuration);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsNotInGroup);
                _result.isNotInGroup = _tmp_2 != 0;
                _result.updateUnreadCountTime = _cursor.getLong(_cursorIndexOfUpdateUnreadCountTime);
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
                _result.maxSeq = _cursor.getLong(_cursorIndexOfMaxSeq);
                _result.minSeq = _cursor.getLong(_cursorIndexOfMinSeq);
                _result.hasReadSeq = _cursor.getLong(_cursorIndexOfHasReadSeq);
                _result.msgDestructTime = _cursor.getLong(_cursorIndexOfMsgDestructTime);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsMsgDestruct);
                _result.isMsgDestruct = _tmp_3 != 0;
            } else {
                // Null signals an unknown id rather than an empty object.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<LocalConversation> getHiddenConversationList() {
        // Selects rows whose latest_msg_send_time is exactly 0, the rows getAllConversationListDB
        // leaves out; rows with a negative or NULL time appear in neither list.
        final String _sql = "select * from local_conversations where latest_msg_send_time = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
            final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_type");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
            final int _cursorIndexOfFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "face_url");
            final int _cursorIndexOfRecvMsgOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "recv_msg_opt");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
            final int _cursorIndexOfGroupAtType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_at_type");
            final int _cursorIndexOfLatestMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg");
            final int _cursorIndexOfLatestMsgSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_send_time");
            final int _cursorIndexOfDraftText = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_text");
            final int _cursorIndexOfDraftTextTime = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_text_time");
            final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pinned");
            final int _cursorIndexOfIsPrivateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private_chat");
            final int _cursorIndexOfBurnDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_duration");
            final int _cursorIndexOfIsNotInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_not_in_group");
            final int _cursorIndexOfUpdateUnreadCountTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_unread_count_time");
            final int _cursorIndexOfAttachedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_info");
            final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
            final int _cursorIndexOfMaxSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "max_seq");
            final int _cursorIndexOfMinSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "min_seq");
            final int _cursorIndexOfHasReadSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read_seq");
            final int _cursorIndexOfMsgDestructTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_destruct_time");
            final int _cursorIndexOfIsMsgDestruct = CursorUtil.getColumnIndexOrThrow(_cursor, "is_msg_destruct");
            final List<LocalConversation> _result = new ArrayList<LocalConversation>(_cursor.getCount());
            // Rows are mapped the same way as in getAllConversations, one new object per row.
            while (_cursor.moveToNext()) {
                final LocalConversation _item;
                _item = new LocalConversation();
                if (_cursor.isNull(_cursorIndexOfConversationID)) {
                    _item.conversationID = null;
                } else {
                    _item.conversationID = _cursor.getString(_cursorIndexOfConversationID);
                }
                _item.conversationType = _cursor.getInt(_cursorIndexOfConversationType);
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _item.userID = null;
                } else {
                    _item.userID = _cursor.getString(_cursorIndexOfUserID);
                }
                if (_cursor.isNull(_cursorIndexOfGroupID)) {
                    _item.groupID = null;
                } else {
                    _item.groupID = _cursor.getString(_cursorIndexOfGroupID);
                }
                if (_cursor.isNull(_cursorIndexOfShowName)) {
                    _item.showName = null;
                } else {
                    _item.showName = _cursor.getString(_cursorIndexOfShowName);
                }
                if (_cursor.isNull(_cursorIndexOfFaceURL)) {
                    _item.faceURL = null;
                } else {
                    _item.faceURL = _cursor.getString(_cursorIndexOfFaceURL);
                }
                _item.recvMsgOpt = _cursor.getInt(_cursorIndexOfRecvMsgOpt);
                _item.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
                _item.groupAtType = _cursor.getInt(_cursorIndexOfGroupAtType);
                if (_cursor.isNull(_cursorIndexOfLatestMsg)) {
                    _item.latestMsg = null;
                } else {
                    _item.latestMsg = _cursor.getString(_cursorIndexOfLatestMsg);
                }
                _item.latestMsgSendTime = _cursor.getLong(_cursorIndexOfLatestMsgSendTime);
                if (_cursor.isNull(_cursorIndexOfDraftText)) {
                    _item.draftText = null;
                } else {
                    _item.draftText = _cursor.getString(_cursorIndexOfDraftText);
                }
                _item.draftTextTime = _cursor.getInt(_cursorIndexOfDraftTextTime);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPinned);
                _item.isPinned = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivateChat);
                _item.isPrivateChat = _tmp_1 != 0;
                _item.burnDuration = _cursor.getInt(_cursorIndexOfBurnDuration);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsNotInGroup);
                _item.isNotInGroup = _tmp_2 != 0;
                _item.updateUnreadCountTime = _cursor.getLong(_cursorIndexOfUpdateUnreadCountTime);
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
                _item.maxSeq = _cursor.getLong(_cursorIndexOfMaxSeq);
                _item.minSeq = _cursor.getLong(_cursorIndexOfMinSeq);
                _item.hasReadSeq = _cursor.getLong(_cursorIndexOfHasReadSeq);
                _item.msgDestructTime = _cursor.getLong(_cursorIndexOfMsgDestructTime);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsMsgDestruct);
                _item.isMsgDestruct = _tmp_3 != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<LocalConversation> getMultipleConversationDB(final String[] conversationIDList) {
        // The IN clause is built at call time because the number of ids is known only then; the
        // SQL text changes with the array length.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder(); _stringBuilder.append("select * from local_conversations where conversation_id in (");
        // A null array throws NullPointerException here, before any query is built.
        final int _inputSize = conversationIDList.length;
        // Appends one placeholder per id separated by commas, e.g. three ids give "in (?,?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the number of ids, since this query has no other placeholders.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Ids are bound in array order from position 1; a null element binds NULL, which matches
        // no row inside IN.
        for (String _item : conversationIDList) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
            final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_type");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
            final int _cursorIndexOfFaceURL = CursorUtil.getColumnIndexOrThrow(_cursor, "face_url");
            final int _cursorIndexOfRecvMsgOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "recv_msg_opt");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
            final int _cursorIndexOfGroupAtType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_at_type");
            final int _cursorIndexOfLatestMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg");
            final int _cursorIndexOfLatestMsgSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_send_time");
            final int _cursorIndexOfDraftText = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_text");
            final int _cursorIndexOfDraftTextTime = CursorUtil.getColumnIndexOrThrow(_cursor, "draft_text_time");
            final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pinned");
            final int _cursorIndexOfIsPrivateChat = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private_chat");
            final int _cursorIndexOfBurnDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_duration");
            final int _cursorIndexOfIsNotInGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_not_in_group");
            final int _cursorIndexOfUpdateUnreadCountTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_unread_count_time");
            final int _cursorIndexOfAttachedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "attached_info");
            final int _cursorIndexOfEx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex");
            final int _cursorIndexOfMaxSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "max_seq");
            final int _cursorIndexOfMinSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "min_seq");
            final int _cursorIndexOfHasReadSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "has_read_seq");
            final int _cursorIndexOfMsgDestructTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_destruct_time");
            final int _cursorIndexOfIsMsgDestruct = CursorUtil.getColumnIndexOrThrow(_cursor, "is_msg_destruct");
            // Each stored row appears at most once even if its id is repeated in the array, and
            // since the SQL has no ORDER BY the list need not follow the array's order.
            final List<LocalConversation> _result = new ArrayList<LocalConversation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LocalConversation _item_1;
                _item_1 = new LocalConversation();
                if (_cursor.isNull(_cursorIndexOfConversationID)) {
                    _item_1.conversationID = null;
                } else {
                    _item_1.conversationID = _cursor.getString(_cursorIndexOfConversationID);
                }
                _item_1.conversationType = _cursor.getInt(_cursorIndexOfConversationType);
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _item_1.userID = null;
                } else {
                    _item_1.userID = _cursor.getString(_cursorIndexOfUserID);
                }
                if (_cursor.isNull(_cursorIndexOfGroupID)) {
                    _item_1.groupID = null;
                } else {
                    _item_1.groupID = _cursor.getString(_cursorIndexOfGroupID);
                }
                if (_cursor.isNull(_cursorIndexOfShowName)) {
                    _item_1.showName = null;
                } else {
                    _item_1.showName = _cursor.getString(_cursorIndexOfShowName);
                }
                if (_cursor.isNull(_cursorIndexOfFaceURL)) {
                    _item_1.faceURL = null;
                } else {
                    _item_1.faceURL = _cursor.getString(_cursorIndexOfFaceURL);
                }
                _item_1.recvMsgOpt = _cursor.getInt(_cursorIndexOfRecvMsgOpt);
                _item_1.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
                _item_1.groupAtType = _cursor.getInt(_cursorIndexOfGroupAtType);
                if (_cursor.isNull(_cursorIndexOfLatestMsg)) {
                    _item_1.latestMsg = null;
                } else {
                    _item_1.latestMsg = _cursor.getString(_cursorIndexOfLatestMsg);
                }
                _item_1.latestMsgSendTime = _cursor.getLong(_cursorIndexOfLatestMsgSendTime);
                if (_cursor.isNull(_cursorIndexOfDraftText)) {
                    _item_1.draftText = null;
                } else {
                    _item_1.draftText = _cursor.getString(_cursorIndexOfDraftText);
                }
                _item_1.draftTextTime = _cursor.getInt(_cursorIndexOfDraftTextTime);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPinned);
                _item_1.isPinned = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivateChat);
                _item_1.isPrivateChat = _tmp_1 != 0;
                _item_1.burnDuration = _cursor.getInt(_cursorIndexOfBurnDuration);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsNotInGroup);
                _item_1.isNotInGroup = _tmp_2 != 0;
                _item_1.updateUnreadCountTime = _cursor.getLong(_cursorIndexOfUpdateUnreadCountTime);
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
                _item_1.maxSeq = _cursor.getLong(_cursorIndexOfMaxSeq);
                _item_1.minSeq = _cursor.getLong(_cursorIndexOfMinSeq);
                _item_1.hasReadSeq = _cursor.getLong(_cursorIndexOfHasReadSeq);
                _item_1.msgDestructTime = _cursor.getLong(_cursorIndexOfMsgDestructTime);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsMsgDestruct);
                _item_1.isMsgDestruct = _tmp_3 != 0;
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the inherited decrConversationUnreadCount inside one transaction on this database, so
     * its database work commits together or is rolled back together if it throws.
     */
    @Override
    public void decrConversationUnreadCount(final String id, final long count) {
        // On Android, transactions begun by methods called inside this one nest into it, so their
        // changes commit only when this outer transaction ends successfully.
        db.beginTransaction();
        try {
            super.decrConversationUnreadCount(id, count);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
