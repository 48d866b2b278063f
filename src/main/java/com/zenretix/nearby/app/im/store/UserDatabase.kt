/*
 * Declares the Room database over the conversation and local-user entities and hands out one
 * lazily built instance through getInstance, which callers use to reach the user DAO.
 */
package com.zenretix.nearby.app.im.store

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.store.user.LocalUserDao
import com.zenretix.nearby.NimiApp

/**
 * Room database. One instance per process.
 */
@Database(
    entities    = [NimiConversation::class, NimiLocalUser::class],
    version     = 1,
    exportSchema = false,
)
abstract class UserDatabase : RoomDatabase() {

    abstract fun userDao(): LocalUserDao

    companion object {
        @Volatile private var INSTANCE: UserDatabase? = null

        @JvmStatic
        fun getInstance(): UserDatabase = INSTANCE ?: synchronized(UserDatabase::class.java) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a database; TRUNCATE selects a rollback journal instead of write-ahead
            // logging.
            INSTANCE ?: Room.databaseBuilder(
                NimiApp.appInstance,
                UserDatabase::class.java,
                "nimi_user_db_v1",
            ).setJournalMode(RoomDatabase.JournalMode.TRUNCATE).build().also { INSTANCE = it }
        }
    }
}
