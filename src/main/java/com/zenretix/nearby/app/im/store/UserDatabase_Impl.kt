/*
 * Implements UserDatabase for Room by building the SQLite open helper whose callbacks create,
 * drop, check and open the user_conversation and user_local tables. It also registers those two
 * tables for change tracking, wipes them on request and lazily creates the LocalUserDao_Impl.
 * RoomOpenHelper drives the delegate: it runs createAllTables for a new file, calls
 * onValidateSchema to compare the file with the expected layout, and calls onOpen once a
 * connection is ready. onOpen stores the open database and starts the invalidation tracker, so it
 * runs before the DAO's queries.
 */
package com.zenretix.nearby.app.im.store

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.store.user.LocalUserDao
import app.store.user.LocalUserDao_Impl
import app.store.user.UserTypeConverters
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class UserDatabase_Impl : UserDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls to userDao share one
   * LocalUserDao_Impl bound to this database.
   */
  private val _userDao: Lazy<LocalUserDao> = lazy {
    LocalUserDao_Impl(this)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate version 1 matches the declared @Database version; the first hash passed after the
    // delegate is the one createAllTables writes to room_master_table, and RoomOpenHelper compares
    // the stored value on open to catch a file built for a different schema.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // The composite primary key (id, userId) lets the same conversation id appear once per
        // userId; createTime, type, userInfo and draft are the only nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_conversation` (`id` TEXT NOT NULL, `createTime` TEXT, `updateTime` INTEGER NOT NULL, `userId` TEXT NOT NULL, `pinned` INTEGER NOT NULL, `type` TEXT, `status` INTEGER NOT NULL, `userInfo` TEXT, `conversationType` INTEGER NOT NULL, `draft` TEXT, `remindEndTime` INTEGER NOT NULL, `flag` INTEGER NOT NULL, PRIMARY KEY(`id`, `userId`))")
        // user_local is keyed by id alone, so a second row with the same id conflicts with the
        // first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_local` (`id` TEXT NOT NULL, `userInfo` TEXT, `extra` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps a single identity row, overwritten on each create.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '67795226026038341533b2afdecb02b6')")
      }

      // Only the two entity tables are dropped; room_master_table stays, and callbacks then hear
      // onDestructiveMigration.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `user_conversation`")
        db.execSQL("DROP TABLE IF EXISTS `user_local`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs after the tables exist, so callbacks can seed or inspect them.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The database is stored before the tracker starts and callbacks run, so both see the open
        // connection.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes Room's FTS sync triggers before any migration step touches the tables.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The expected layout mirrors createAllTables: primary-key position 1 for id and 2 for
        // userId, 0 for the rest, with notNull flags matching the NOT NULL columns. For example, a
        // file whose userId column allowed null would compare unequal here.
        val _columnsUserConversation: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
        _columnsUserConversation.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserConversation.put("createTime", TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserConversation.put("updateTime", TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserConversation.put("userId", TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserConversation.put("pinned", TableInfo.Column("pinned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserConversation.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserConversation.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserConversation.put("userInfo", TableInfo.Column("userInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserConversation.put("conversationType", TableInfo.Column("conversationType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserConversation.put("draft", TableInfo.Column("draft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserConversation.put("remindEndTime", TableInfo.Column("remindEndTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserConversation.put("flag", TableInfo.Column("flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserConversation: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUserConversation: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoUserConversation: TableInfo = TableInfo("user_conversation", _columnsUserConversation, _foreignKeysUserConversation, _indicesUserConversation)
        val _existingUserConversation: TableInfo = TableInfo.read(db, "user_conversation")
        // A mismatch returns an invalid result whose message holds both layouts; RoomOpenHelper
        // then throws instead of opening the database.
        if (!_infoUserConversation.equals(_existingUserConversation)) {
          return RoomOpenHelper.ValidationResult(false, """
              |user_conversation(com.zenretix.nearby.app.im.store.NimiConversation).
              | Expected:
              |""".trimMargin() + _infoUserConversation + """
              |
              | Found:
              |""".trimMargin() + _existingUserConversation)
        }
        // Same check for user_local: three columns, with id as the sole key column.
        val _columnsUserLocal: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsUserLocal.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLocal.put("userInfo", TableInfo.Column("userInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLocal.put("extra", TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserLocal: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUserLocal: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoUserLocal: TableInfo = TableInfo("user_local", _columnsUserLocal, _foreignKeysUserLocal, _indicesUserLocal)
        val _existingUserLocal: TableInfo = TableInfo.read(db, "user_local")
        if (!_infoUserLocal.equals(_existingUserLocal)) {
          return RoomOpenHelper.ValidationResult(false, """
              |user_local(com.zenretix.nearby.app.im.store.NimiLocalUser).
              | Expected:
              |""".trimMargin() + _infoUserLocal + """
              |
              | Found:
              |""".trimMargin() + _existingUserLocal)
        }
        // Reached only when both tables match.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "67795226026038341533b2afdecb02b6", "ca4156671e9fec3ccc1505fdc50bbfc0")
    // The file name comes from the builder's configuration, and the factory chosen there creates
    // the helper that owns the callback above.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * No shadow or view tables exist, so observers are notified only on writes to the two listed
   * tables.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_conversation","user_local")
  }

  public override fun clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // The transaction goes through RoomDatabase rather than the raw connection so Room's
      // invalidation tracking sees it.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `user_conversation`")
      _db.execSQL("DELETE FROM `user_local`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Runs after either commit or rollback; the checkpoint only has effect in WAL mode, and
      // VACUUM is skipped while an enclosing transaction remains open, because SQLite refuses
      // VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Room checks the converters supplied on the builder against this map; UserTypeConverters needs
   * nothing, and the DAO's list comes from LocalUserDao_Impl.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(UserTypeConverters::class.java, Collections.emptyList())
    _typeConvertersMap.put(LocalUserDao::class.java, LocalUserDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Empty, so the builder needs no automatic migration specs.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * No automatic migration steps exist for this database.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each call returns the same DAO, created on the first call.
   */
  public override fun userDao(): LocalUserDao = _userDao.value
}
