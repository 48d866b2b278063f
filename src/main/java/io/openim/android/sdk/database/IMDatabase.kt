/*
 * Room database class whose seven abstract accessors each hand out one DAO. The concrete subclass
 * implements them, and callers get each DAO through these methods instead of building one.
 */
package io.openim.android.sdk.database

import androidx.room.RoomDatabase

/**
 * The OpenIM client's local store (schema and DAOs in IMDatabase_Impl).
 */
abstract class IMDatabase : RoomDatabase() {
    abstract fun localConversationDao(): LocalConversationDao
    abstract fun localSendingMessageDao(): LocalSendingMessageDao
    abstract fun notificationSeqsDao(): NotificationSeqsDao
    abstract fun localChatLogDao(): LocalChatLogDao
    abstract fun chatLogDao(): ChatLogDao
    abstract fun localErrChatLogDao(): LocalErrChatLogDao
    abstract fun localUserDao(): LocalUserDao
}
