/*
 * Implements the IMDatabase contract on top of Room for a local chat store. It creates seven
 * tables plus Room's bookkeeping table, checks on every open that the tables on disk match the
 * expected layout, and hands out seven DAO objects, each built on first request. Control starts in
 * createOpenHelper, which wraps a RoomOpenHelper.Delegate for schema version 1 into a
 * SupportSQLiteOpenHelper; that delegate creates, drops and validates tables and forwards
 * lifecycle events to the builder's callbacks. createInvalidationTracker and clearAllTables work
 * on the same seven table names. A table added to or renamed in any of these places must change in
 * all of them.
 */
package io.openim.android.sdk.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Silences style and deprecation warnings that the underscore-prefixed names, unchecked casts and
 * deprecated Room calls in this class would otherwise raise; it has no effect at runtime.
 */
@Suppress(
    "DEPRECATION",
    "ClassName",
    "RedundantSuppression",
    "FunctionName",
    "UNCHECKED_CAST",
    "DeprecatedCallableAddReplaceWith",
    "NAME_SHADOWING",
    "LocalVariableName",
    "RemoveRedundantQualifierName",
    "LocalVariableName"
)
/**
 * Concrete database that Room instantiates for IMDatabase. All schema knowledge lives here, so the
 * CREATE statements, the expected TableInfo in onValidateSchema and the identity hash literals
 * have to be edited together whenever an entity changes.
 */
class IMDatabase_Impl : IMDatabase() {
    /**
     * Built on first call to localConversationDao() and reused afterwards. Kotlin's default lazy
     * is synchronized, so concurrent first calls still yield a single instance bound to this
     * database.
     */
    private val _localConversationDao by lazy {
        LocalConversationDao_Impl(
            this
        )
    }

    /**
     * Same lazy, single-instance pattern as the conversation DAO; no DAO is constructed until its
     * accessor is first called.
     */
    private val _localSendingMessageDao by lazy { LocalSendingMessageDao_Impl(this) }

    /**
     * Created lazily and shared; the DAO receives this database so its queries run through the
     * open helper built in createOpenHelper.
     */
    private val _notificationSeqsDao by lazy { NotificationSeqsDao_Impl(this) }

    /**
     * Lazily created DAO for the local_chat_logs side; its instance lives as long as this database
     * object.
     */
    private val _localChatLogDao by lazy { LocalChatLogDao_Impl(this) }

    /**
     * Lazily created DAO; kept separate from the local chat-log DAO even though the two tables
     * share most columns.
     */
    private val _chatLogDao by lazy { ChatLogDao_Impl(this) }

    /**
     * Lazily created DAO, returned unchanged by every call to localErrChatLogDao().
     */
    private val _localErrChatLogDao by lazy { LocalErrChatLogDao_Impl(this) }

    /**
     * Lazily created DAO for the user table; nothing is built here until localUserDao() is first
     * called.
     */
    private val _localUserDao by lazy { LocalUserDao_Impl(this) }

    /**
     * Tells Room which type-converter classes each DAO needs, so the builder can check that every
     * one of them was supplied before any DAO runs. Keys are the DAO interfaces, not the
     * implementation classes, and each value comes from the matching implementation's own list.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        // Mutable only while being filled; the seven entries below are all it ever holds.
        val __typeConvertersMap = mutableMapOf<Class<*>, List<Class<*>>>()
        // Each entry pairs an interface with its implementation's converter list; pairing the
        // wrong implementation would make Room check the wrong converters.
        __typeConvertersMap[LocalConversationDao::class.java] =
            LocalConversationDao_Impl.getRequiredConverters()
        __typeConvertersMap[LocalSendingMessageDao::class.java] =
            LocalSendingMessageDao_Impl.getRequiredConverters()
        __typeConvertersMap[NotificationSeqsDao::class.java] =
            NotificationSeqsDao_Impl.getRequiredConverters()
        // The chat-log DAO entry sits before the local chat-log one here, unlike the field order
        // above; order does not matter because the result is a map.
        __typeConvertersMap[ChatLogDao::class.java] = ChatLogDao_Impl.getRequiredConverters()
        __typeConvertersMap[LocalChatLogDao::class.java] =
            LocalChatLogDao_Impl.getRequiredConverters()
        __typeConvertersMap[LocalErrChatLogDao::class.java] =
            LocalErrChatLogDao_Impl.getRequiredConverters()
        // Last of the seven entries, one per DAO accessor at the end of the class.
        __typeConvertersMap[LocalUserDao::class.java] = LocalUserDao_Impl.getRequiredConverters()
        // Returned as the read-only Map type declared by the override, though the underlying
        // object is the mutable map built above.
        return __typeConvertersMap
    }

    /**
     * No auto-migration specs are required, so the builder needs no spec instances for this
     * database.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
        mutableSetOf()

    /**
     * Receives whatever specs the builder collected and ignores them, since no automatic
     * migrations are declared for this schema.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {

        // An empty list means Room has no automatic path between versions from this class; any
        // version change depends on migrations or fallback settings given to the builder.
        return listOf()
    }

    /**
     * Builds the low-level helper that opens the SQLite file. Room calls this once while
     * initializing the database; the returned helper drives the delegate's create, open, migrate
     * and validate hooks below.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The Delegate is constructed with version 1, which becomes the SQLite user_version; the
        // two strings after the delegate are the identity hashes RoomOpenHelper compares against
        // room_master_table to decide whether the stored schema is current.
        val _openCallback: SupportSQLiteOpenHelper.Callback =
            RoomOpenHelper(
                config, object : RoomOpenHelper.Delegate(1) {
                    // Runs only on a fresh database or after dropAllTables during a destructive
                    // rebuild. IF NOT EXISTS keeps each statement harmless if a table or index is
                    // already present, but it will not alter an existing table whose columns
                    // differ.
                    override fun createAllTables(db: SupportSQLiteDatabase) {
                        // Every NOT NULL column without a DEFAULT must be given a value on insert.
                        // burn_duration and msg_destruct_time carry literal defaults that
                        // onValidateSchema expects to find, so changing one here means changing
                        // the matching TableInfo.Column too.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `local_conversations` (`conversation_id` TEXT NOT NULL, `conversation_type` INTEGER NOT NULL, `user_id` TEXT, `group_id` TEXT, `show_name` TEXT, `face_url` TEXT, `recv_msg_opt` INTEGER NOT NULL, `unread_count` INTEGER NOT NULL, `group_at_type` INTEGER NOT NULL, `latest_msg` TEXT, `latest_msg_send_time` INTEGER NOT NULL, `draft_text` TEXT, `draft_text_time` INTEGER NOT NULL, `is_pinned` INTEGER NOT NULL, `is_private_chat` INTEGER NOT NULL, `burn_duration` INTEGER NOT NULL DEFAULT 30, `is_not_in_group` INTEGER NOT NULL, `update_unread_count_time` INTEGER NOT NULL, `attached_info` TEXT, `ex` TEXT, `max_seq` INTEGER NOT NULL, `min_seq` INTEGER NOT NULL, `has_read_seq` INTEGER NOT NULL, `msg_destruct_time` INTEGER NOT NULL DEFAULT 604800, `is_msg_destruct` INTEGER NOT NULL, PRIMARY KEY(`conversation_id`))")
                        // Non-unique index on latest_msg_send_time; onValidateSchema expects it
                        // under exactly this name, so renaming it here alone would fail
                        // validation.
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_conversations_latest_msg_send_time` ON `local_conversations` (`latest_msg_send_time`)")
                        // Composite key: the same client_msg_id may appear once per
                        // conversation_id, and a second row with the same pair violates the
                        // primary key.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `local_sending_messages` (`conversation_id` TEXT NOT NULL, `client_msg_id` TEXT NOT NULL, `ex` TEXT, PRIMARY KEY(`conversation_id`, `client_msg_id`))")
                        // One row per conversation_id; seq is the only column allowed to be NULL
                        // besides nothing else, and it has no default.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `local_notification_seqs` (`conversation_id` TEXT NOT NULL, `seq` INTEGER, PRIMARY KEY(`conversation_id`))")
                        // Keyed by (conversation_id, client_msg_id), so two conversations can each
                        // hold a message with the same client id. seq defaults to 0 when an INSERT
                        // omits it, for example a raw INSERT listing every other NOT NULL column
                        // leaves seq at 0.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_logs` (`conversation_id` TEXT NOT NULL, `client_msg_id` TEXT NOT NULL, `server_msg_id` TEXT, `send_id` TEXT, `recv_id` TEXT, `sender_platform_id` INTEGER NOT NULL, `sender_nick_name` TEXT, `sender_face_url` TEXT, `session_type` INTEGER NOT NULL, `msg_from` INTEGER NOT NULL, `content_type` INTEGER NOT NULL, `content` TEXT, `is_read` INTEGER NOT NULL, `status` INTEGER NOT NULL, `seq` INTEGER NOT NULL DEFAULT 0, `send_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `attached_info` TEXT, `ex` TEXT, `local_ex` TEXT, `is_react` INTEGER NOT NULL, `is_external_extensions` INTEGER NOT NULL, `msg_first_modify_time` INTEGER NOT NULL, PRIMARY KEY(`conversation_id`, `client_msg_id`))")
                        // The six chat_logs indexes below are all non-unique single-column
                        // indexes; onValidateSchema lists the same six names and columns.
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_logs_conversation_id` ON `chat_logs` (`conversation_id`)")
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_logs_client_msg_id` ON `chat_logs` (`client_msg_id`)")
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_logs_recv_id` ON `chat_logs` (`recv_id`)")
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_logs_content_type` ON `chat_logs` (`content_type`)")
                        // Index on seq, the column that also carries the DEFAULT 0 in the table
                        // definition.
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_logs_seq` ON `chat_logs` (`seq`)")
                        // Index on send_time, the last of the six chat_logs indexes that
                        // validation looks for.
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_logs_send_time` ON `chat_logs` (`send_time`)")
                        // Same message columns as chat_logs minus conversation_id, and keyed by
                        // client_msg_id alone, so here a client id can occur only once across all
                        // conversations.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `local_chat_logs` (`client_msg_id` TEXT NOT NULL, `server_msg_id` TEXT, `send_id` TEXT, `recv_id` TEXT, `sender_platform_id` INTEGER NOT NULL, `sender_nick_name` TEXT, `sender_face_url` TEXT, `session_type` INTEGER NOT NULL, `msg_from` INTEGER NOT NULL, `content_type` INTEGER NOT NULL, `content` TEXT, `is_read` INTEGER NOT NULL, `status` INTEGER NOT NULL, `seq` INTEGER NOT NULL DEFAULT 0, `send_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `attached_info` TEXT, `ex` TEXT, `local_ex` TEXT, `is_react` INTEGER NOT NULL, `is_external_extensions` INTEGER NOT NULL, `msg_first_modify_time` INTEGER NOT NULL, PRIMARY KEY(`client_msg_id`))")
                        // Index on the primary-key column client_msg_id; validation expects it to
                        // exist by this name regardless.
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_chat_logs_client_msg_id` ON `local_chat_logs` (`client_msg_id`)")
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_chat_logs_recv_id` ON `local_chat_logs` (`recv_id`)")
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_chat_logs_content_type` ON `local_chat_logs` (`content_type`)")
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_chat_logs_seq` ON `local_chat_logs` (`seq`)")
                        // Fifth and last local_chat_logs index; validation builds a set of exactly
                        // five.
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_chat_logs_send_time` ON `local_chat_logs` (`send_time`)")
                        // Keyed by seq, which has no default here, unlike the other chat tables;
                        // client_msg_id is nullable in this table, and there are no indexes and no
                        // local_ex, is_react, is_external_extensions or msg_first_modify_time
                        // columns.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `local_err_chat_logs` (`seq` INTEGER NOT NULL, `client_msg_id` TEXT, `server_msg_id` TEXT, `send_id` TEXT, `recv_id` TEXT, `sender_platform_id` INTEGER NOT NULL, `sender_nick_name` TEXT, `sender_face_url` TEXT, `session_type` INTEGER NOT NULL, `msg_from` INTEGER NOT NULL, `content_type` INTEGER NOT NULL, `content` TEXT, `is_read` INTEGER NOT NULL, `status` INTEGER NOT NULL, `send_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `attached_info` TEXT, `ex` TEXT, PRIMARY KEY(`seq`))")
                        // One row per user_id; create_time, app_manger_level and
                        // global_recv_msg_opt are required integers, the rest are nullable text.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `local_users` (`user_id` TEXT NOT NULL, `name` TEXT, `face_url` TEXT, `create_time` INTEGER NOT NULL, `app_manger_level` INTEGER NOT NULL, `ex` TEXT, `attached_info` TEXT, `global_recv_msg_opt` INTEGER NOT NULL, PRIMARY KEY(`user_id`))")
                        // Room's bookkeeping table; it is not dropped by dropAllTables and not
                        // watched by the invalidation tracker.
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                        // Stores the identity hash that RoomOpenHelper reads on later opens; this
                        // literal must stay identical to the first hash passed to RoomOpenHelper
                        // below, or every open will be treated as a schema mismatch. OR REPLACE
                        // lets a rebuild overwrite the old row.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a9b231c57c24218b8274520bd275b33')")
                    }

                    // Called by Room when it rebuilds destructively. It drops the seven data
                    // tables but keeps room_master_table, which createAllTables then overwrites.
                    override fun dropAllTables(db: SupportSQLiteDatabase) {
                        // IF EXISTS lets the drop succeed even when a table was never created, for
                        // instance on a partially built file.
                        db.execSQL("DROP TABLE IF EXISTS `local_conversations`")
                        db.execSQL("DROP TABLE IF EXISTS `local_sending_messages`")
                        db.execSQL("DROP TABLE IF EXISTS `local_notification_seqs`")
                        db.execSQL("DROP TABLE IF EXISTS `chat_logs`")
                        db.execSQL("DROP TABLE IF EXISTS `local_chat_logs`")
                        db.execSQL("DROP TABLE IF EXISTS `local_err_chat_logs`")
                        db.execSQL("DROP TABLE IF EXISTS `local_users`")
                        // Local copy of the builder-supplied callback list, which may be null when
                        // no callbacks were registered.
                        val _callbacks = mCallbacks
                        if (_callbacks != null) {
                            for (_i in _callbacks.indices) {
                                // Each registered callback hears about the destructive rebuild
                                // after all seven tables are gone, so any data it wants to keep is
                                // already lost at this point.
                                _callbacks[_i].onDestructiveMigration(db)
                            }
                        }
                    }

                    // Runs after createAllTables on a brand-new database; it only forwards the
                    // event, in list order, to registered callbacks.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        val _callbacks = mCallbacks
                        if (_callbacks != null) {
                            for (_i in _callbacks.indices) {
                                _callbacks[_i].onCreate(db)
                            }
                        }
                    }

                    // Runs on every successful open, after creation or migration and validation.
                    // The order matters: the database handle is stored first, then the
                    // invalidation tracker is set up on it, and only then are callbacks told, so a
                    // callback that queries already sees a working database and tracker.
                    override fun onOpen(db: SupportSQLiteDatabase) {
                        // Stores the open handle in RoomDatabase so later DAO calls and
                        // clearAllTables find it.
                        mDatabase = db
                        // Lets the tracker prepare this connection so writes to the tables named
                        // in createInvalidationTracker can be reported to observers.
                        internalInitInvalidationTracker(db)
                        // Same null-tolerant callback snapshot as in onCreate and dropAllTables.
                        val _callbacks = mCallbacks
                        if (_callbacks != null) {
                            for (_i in _callbacks.indices) {
                                _callbacks[_i].onOpen(db)
                            }
                        }
                    }

                    // Before any migration, removes full-text-search sync triggers so a migration
                    // can alter tables freely; createAllTables declares no FTS tables, so this has
                    // nothing of its own to clear.
                    override fun onPreMigrate(db: SupportSQLiteDatabase) {
                        dropFtsSyncTriggers(db)
                    }

                    // Nothing to restore after a migration, since this schema has no FTS tables or
                    // views whose triggers would need rebuilding.
                    override fun onPostMigrate(db: SupportSQLiteDatabase) {}

                    // Compares each table's expected layout with what TableInfo.read finds in the
                    // file and stops at the first mismatch, checking in this order:
                    // local_conversations, local_sending_messages, local_notification_seqs,
                    // chat_logs, local_chat_logs, local_err_chat_logs, local_users. A false result
                    // makes RoomOpenHelper refuse the open.
                    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                        // Sized for the 25 columns of local_conversations; the capacity is only a
                        // hint and does not affect the comparison.
                        val _columnsLocalConversations =
                            HashMap<String, TableInfo.Column>(25)
                        // TableInfo.Column takes name, type, not-null flag, 1-based primary-key
                        // position (0 when not in the key), default value and origin.
                        // conversation_id is the whole key, so its position is 1.
                        _columnsLocalConversations["conversation_id"] =
                            TableInfo.Column(
                                "conversation_id",
                                "TEXT",
                                true,
                                1,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        // Not-null flag true matches NOT NULL in the CREATE statement; the two
                        // must agree or the equality check fails.
                        _columnsLocalConversations["conversation_type"] =
                            TableInfo.Column(
                                "conversation_type",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        // Nullable TEXT with position 0: not part of the key and no default, as in
                        // the CREATE statement.
                        _columnsLocalConversations["user_id"] = TableInfo.Column(
                            "user_id",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalConversations["group_id"] = TableInfo.Column(
                            "group_id",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalConversations["show_name"] = TableInfo.Column(
                            "show_name",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalConversations["face_url"] = TableInfo.Column(
                            "face_url",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        // Required integer with no default, so callers must always supply it on
                        // insert.
                        _columnsLocalConversations["recv_msg_opt"] =
                            TableInfo.Column(
                                "recv_msg_opt",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalConversations["unread_count"] =
                            TableInfo.Column(
                                "unread_count",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalConversations["group_at_type"] =
                            TableInfo.Column(
                                "group_at_type",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalConversations["latest_msg"] = TableInfo.Column(
                            "latest_msg",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        // Also backs the only index on this table, which is declared after the
                        // columns.
                        _columnsLocalConversations["latest_msg_send_time"] =
                            TableInfo.Column(
                                "latest_msg_send_time",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalConversations["draft_text"] = TableInfo.Column(
                            "draft_text",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        // Required even when there is no draft text, since only draft_text itself
                        // is nullable.
                        _columnsLocalConversations["draft_text_time"] =
                            TableInfo.Column(
                                "draft_text_time",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalConversations["is_pinned"] = TableInfo.Column(
                            "is_pinned",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalConversations["is_private_chat"] =
                            TableInfo.Column(
                                "is_private_chat",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        // Expected default is the string "30", matching DEFAULT 30 in the CREATE
                        // statement; the comparison uses this text, so the two must be kept in
                        // step.
                        _columnsLocalConversations["burn_duration"] =
                            TableInfo.Column(
                                "burn_duration",
                                "INTEGER",
                                true,
                                0,
                                "30",
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalConversations["is_not_in_group"] =
                            TableInfo.Column(
                                "is_not_in_group",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        // Required integer; like the other time columns here it carries no
                        // default.
                        _columnsLocalConversations["update_unread_count_time"] =
                            TableInfo.Column(
                                "update_unread_count_time",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalConversations["attached_info"] =
                            TableInfo.Column(
                                "attached_info",
                                "TEXT",
                                false,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        // Nullable TEXT; the same ex column also appears in every other table
                        // except local_notification_seqs.
                        _columnsLocalConversations["ex"] = TableInfo.Column(
                            "ex",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        // max_seq, min_seq and has_read_seq are all required integers without
                        // defaults.
                        _columnsLocalConversations["max_seq"] = TableInfo.Column(
                            "max_seq",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalConversations["min_seq"] = TableInfo.Column(
                            "min_seq",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalConversations["has_read_seq"] =
                            TableInfo.Column(
                                "has_read_seq",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        // Expected default "604800" mirrors DEFAULT 604800 in the CREATE
                        // statement; editing one without the other makes validation fail on
                        // databases created afterwards.
                        _columnsLocalConversations["msg_destruct_time"] =
                            TableInfo.Column(
                                "msg_destruct_time",
                                "INTEGER",
                                true,
                                0,
                                "604800",
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        // Last of the 25 columns; the map now holds every column named in the
                        // CREATE statement.
                        _columnsLocalConversations["is_msg_destruct"] =
                            TableInfo.Column(
                                "is_msg_destruct",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        // No foreign keys on this table, so the expected set is empty.
                        val _foreignKeysLocalConversations =
                            HashSet<TableInfo.ForeignKey>(0)
                        // Holds the one expected index; TableInfo.Index takes name, unique flag,
                        // column list and sort orders.
                        val _indicesLocalConversations = HashSet<TableInfo.Index>(1)
                        // Non-unique, single ascending column; it must match the index created in
                        // createAllTables by name, columns and order.
                        _indicesLocalConversations.add(
                            TableInfo.Index(
                                "index_local_conversations_latest_msg_send_time",
                                false,
                                listOf("latest_msg_send_time"),
                                listOf("ASC")
                            )
                        )
                        // Bundles name, columns, foreign keys and indexes into the expected
                        // description that is compared below.
                        val _infoLocalConversations = TableInfo(
                            "local_conversations",
                            _columnsLocalConversations,
                            _foreignKeysLocalConversations,
                            _indicesLocalConversations
                        )
                        // Reads the actual columns, keys and indexes of the table from the open
                        // file.
                        val _existingLocalConversations =
                            TableInfo.read(db, "local_conversations")
                        // Any difference in column set, types, nullability, key positions or
                        // indexes makes the two descriptions unequal.
                        if (!_infoLocalConversations.equals(_existingLocalConversations)) {
                            // The message names the table and its entity class and prints both
                            // expected and found layouts, so a mismatch log shows exactly what
                            // differs.
                            return RoomOpenHelper.ValidationResult(
                                false,
                                "local_conversations(io.openim.android.sdk.database.LocalConversation).\n Expected:\n" + _infoLocalConversations + "\n Found:\n" + _existingLocalConversations
                            )
                        }
                        // Three columns: two key parts and one nullable text column.
                        val _columnsLocalSendingMessages =
                            HashMap<String, TableInfo.Column>(3)
                        // Position 1 of the composite key.
                        _columnsLocalSendingMessages["conversation_id"] =
                            TableInfo.Column(
                                "conversation_id",
                                "TEXT",
                                true,
                                1,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        // Position 2: together with conversation_id it forms the key, so a pair
                        // like ("c1", "m1") can exist once while ("c2", "m1") is still allowed.
                        _columnsLocalSendingMessages["client_msg_id"] =
                            TableInfo.Column(
                                "client_msg_id",
                                "TEXT",
                                true,
                                2,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        // Not in the key and nullable.
                        _columnsLocalSendingMessages["ex"] = TableInfo.Column(
                            "ex",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        // No foreign keys and, below, no indexes are expected for this table.
                        val _foreignKeysLocalSendingMessages =
                            HashSet<TableInfo.ForeignKey>(0)
                        val _indicesLocalSendingMessages =
                            HashSet<TableInfo.Index>(0)
                        val _infoLocalSendingMessages = TableInfo(
                            "local_sending_messages",
                            _columnsLocalSendingMessages,
                            _foreignKeysLocalSendingMessages,
                            _indicesLocalSendingMessages
                        )
                        // Actual layout of local_sending_messages, compared next.
                        val _existingLocalSendingMessages =
                            TableInfo.read(db, "local_sending_messages")
                        // Fails fast here, so later tables are not examined until this one
                        // matches.
                        if (!_infoLocalSendingMessages.equals(_existingLocalSendingMessages)) {
                            return RoomOpenHelper.ValidationResult(
                                false,
                                "local_sending_messages(io.openim.android.sdk.database.LocalSendingMessage).\n Expected:\n" + _infoLocalSendingMessages + "\n Found:\n" + _existingLocalSendingMessages
                            )
                        }
                        // Two columns: the key and a nullable sequence number.
                        val _columnsLocalNotificationSeqs =
                            HashMap<String, TableInfo.Column>(2)
                        _columnsLocalNotificationSeqs["conversation_id"] =
                            TableInfo.Column(
                                "conversation_id",
                                "TEXT",
                                true,
                                1,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        // Nullable INTEGER without default, so a row may exist with no seq value
                        // yet.
                        _columnsLocalNotificationSeqs["seq"] = TableInfo.Column(
                            "seq",
                            "INTEGER",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        val _foreignKeysLocalNotificationSeqs =
                            HashSet<TableInfo.ForeignKey>(0)
                        val _indicesLocalNotificationSeqs =
                            HashSet<TableInfo.Index>(0)
                        val _infoLocalNotificationSeqs = TableInfo(
                            "local_notification_seqs",
                            _columnsLocalNotificationSeqs,
                            _foreignKeysLocalNotificationSeqs,
                            _indicesLocalNotificationSeqs
                        )
                        val _existingLocalNotificationSeqs =
                            TableInfo.read(db, "local_notification_seqs")
                        // Same fail-fast check for local_notification_seqs.
                        if (!_infoLocalNotificationSeqs.equals(_existingLocalNotificationSeqs)) {
                            return RoomOpenHelper.ValidationResult(
                                false,
                                "local_notification_seqs(io.openim.android.sdk.database.NotificationSeqs).\n Expected:\n" + _infoLocalNotificationSeqs + "\n Found:\n" + _existingLocalNotificationSeqs
                            )
                        }
                        // Sized for the 23 chat_logs columns.
                        val _columnsChatLogs = HashMap<String, TableInfo.Column>(23)
                        // First key part; conversation_id also has its own index below.
                        _columnsChatLogs["conversation_id"] = TableInfo.Column(
                            "conversation_id",
                            "TEXT",
                            true,
                            1,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        // Second key part; together with conversation_id it identifies one message
                        // row.
                        _columnsChatLogs["client_msg_id"] = TableInfo.Column(
                            "client_msg_id",
                            "TEXT",
                            true,
                            2,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsChatLogs["server_msg_id"] = TableInfo.Column(
                            "server_msg_id",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsChatLogs["send_id"] = TableInfo.Column(
                            "send_id",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsChatLogs["recv_id"] = TableInfo.Column(
                            "recv_id",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        // Required integer; the sender text columns that follow are nullable.
                        _columnsChatLogs["sender_platform_id"] =
                            TableInfo.Column(
                                "sender_platform_id",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsChatLogs["sender_nick_name"] =
                            TableInfo.Column(
                                "sender_nick_name",
                                "TEXT",
                                false,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsChatLogs["sender_face_url"] =
                            TableInfo.Column(
                                "sender_face_url",
                                "TEXT",
                                false,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsChatLogs["session_type"] =
                            TableInfo.Column(
                                "session_type",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsChatLogs["msg_from"] = TableInfo.Column(
                            "msg_from",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        // Required and indexed, so it always has a value to filter on.
                        _columnsChatLogs["content_type"] =
                            TableInfo.Column(
                                "content_type",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsChatLogs["content"] = TableInfo.Column(
                            "content",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsChatLogs["is_read"] = TableInfo.Column(
                            "is_read",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsChatLogs["status"] = TableInfo.Column(
                            "status",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        // Expected default "0" matches DEFAULT 0 in the CREATE statement for
                        // chat_logs.
                        _columnsChatLogs["seq"] = TableInfo.Column(
                            "seq",
                            "INTEGER",
                            true,
                            0,
                            "0",
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsChatLogs["send_time"] = TableInfo.Column(
                            "send_time",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsChatLogs["create_time"] = TableInfo.Column(
                            "create_time",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsChatLogs["attached_info"] =
                            TableInfo.Column(
                                "attached_info",
                                "TEXT",
                                false,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsChatLogs["ex"] = TableInfo.Column(
                            "ex",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsChatLogs["local_ex"] = TableInfo.Column(
                            "local_ex",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsChatLogs["is_react"] = TableInfo.Column(
                            "is_react",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsChatLogs["is_external_extensions"] =
                            TableInfo.Column(
                                "is_external_extensions",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        // Last of the 23 columns.
                        _columnsChatLogs["msg_first_modify_time"] =
                            TableInfo.Column(
                                "msg_first_modify_time",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        // No foreign keys on chat_logs.
                        val _foreignKeysChatLogs = HashSet<TableInfo.ForeignKey>(0)
                        // Six expected indexes, each non-unique on one ascending column, matching
                        // the six CREATE INDEX statements.
                        val _indicesChatLogs = HashSet<TableInfo.Index>(6)
                        // Indexes are compared as a set, so the order of these adds does not
                        // matter, only their names, columns and orders.
                        _indicesChatLogs.add(
                            TableInfo.Index(
                                "index_chat_logs_conversation_id",
                                false,
                                listOf("conversation_id"),
                                listOf("ASC")
                            )
                        )
                        _indicesChatLogs.add(
                            TableInfo.Index(
                                "index_chat_logs_client_msg_id",
                                false,
                                listOf("client_msg_id"),
                                listOf("ASC")
                            )
                        )
                        _indicesChatLogs.add(
                            TableInfo.Index(
                                "index_chat_logs_recv_id",
                                false,
                                listOf("recv_id"),
                                listOf("ASC")
                            )
                        )
                        _indicesChatLogs.add(
                            TableInfo.Index(
                                "index_chat_logs_content_type",
                                false,
                                listOf("content_type"),
                                listOf("ASC")
                            )
                        )
                        _indicesChatLogs.add(
                            TableInfo.Index(
                                "index_chat_logs_seq",
                                false,
                                listOf("seq"),
                                listOf("ASC")
                            )
                        )
                        _indicesChatLogs.add(
                            TableInfo.Index(
                                "index_chat_logs_send_time",
                                false,
                                listOf("send_time"),
                                listOf("ASC")
                            )
                        )
                        // Expected chat_logs description assembled from the map and sets above.
                        val _infoChatLogs = TableInfo(
                            "chat_logs",
                            _columnsChatLogs,
                            _foreignKeysChatLogs,
                            _indicesChatLogs
                        )
                        // Actual layout as stored in the file.
                        val _existingChatLogs = TableInfo.read(db, "chat_logs")
                        // A mismatch in any of the 23 columns or six indexes stops validation
                        // here.
                        if (!_infoChatLogs.equals(_existingChatLogs)) {
                            return RoomOpenHelper.ValidationResult(
                                false,
                                "chat_logs(io.openim.android.sdk.database.ChatLog).\n Expected:\n" + _infoChatLogs + "\n Found:\n" + _existingChatLogs
                            )
                        }
                        // Sized for 22 columns: the chat_logs layout without conversation_id.
                        val _columnsLocalChatLogs =
                            HashMap<String, TableInfo.Column>(22)
                        // Sole key column with position 1, unlike chat_logs where client_msg_id is
                        // position 2.
                        _columnsLocalChatLogs["client_msg_id"] =
                            TableInfo.Column(
                                "client_msg_id",
                                "TEXT",
                                true,
                                1,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalChatLogs["server_msg_id"] =
                            TableInfo.Column(
                                "server_msg_id",
                                "TEXT",
                                false,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalChatLogs["send_id"] = TableInfo.Column(
                            "send_id",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalChatLogs["recv_id"] = TableInfo.Column(
                            "recv_id",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalChatLogs["sender_platform_id"] =
                            TableInfo.Column(
                                "sender_platform_id",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalChatLogs["sender_nick_name"] =
                            TableInfo.Column(
                                "sender_nick_name",
                                "TEXT",
                                false,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalChatLogs["sender_face_url"] =
                            TableInfo.Column(
                                "sender_face_url",
                                "TEXT",
                                false,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalChatLogs["session_type"] =
                            TableInfo.Column(
                                "session_type",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalChatLogs["msg_from"] = TableInfo.Column(
                            "msg_from",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalChatLogs["content_type"] =
                            TableInfo.Column(
                                "content_type",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalChatLogs["content"] = TableInfo.Column(
                            "content",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalChatLogs["is_read"] = TableInfo.Column(
                            "is_read",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalChatLogs["status"] = TableInfo.Column(
                            "status",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        // Expected default "0", as in the CREATE statement for local_chat_logs.
                        _columnsLocalChatLogs["seq"] = TableInfo.Column(
                            "seq",
                            "INTEGER",
                            true,
                            0,
                            "0",
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalChatLogs["send_time"] = TableInfo.Column(
                            "send_time",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalChatLogs["create_time"] = TableInfo.Column(
                            "create_time",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalChatLogs["attached_info"] =
                            TableInfo.Column(
                                "attached_info",
                                "TEXT",
                                false,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalChatLogs["ex"] = TableInfo.Column(
                            "ex",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalChatLogs["local_ex"] = TableInfo.Column(
                            "local_ex",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalChatLogs["is_react"] = TableInfo.Column(
                            "is_react",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalChatLogs["is_external_extensions"] =
                            TableInfo.Column(
                                "is_external_extensions",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        // Last of the 22 columns.
                        _columnsLocalChatLogs["msg_first_modify_time"] =
                            TableInfo.Column(
                                "msg_first_modify_time",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        val _foreignKeysLocalChatLogs =
                            HashSet<TableInfo.ForeignKey>(0)
                        // Five expected indexes: client_msg_id, recv_id, content_type, seq and
                        // send_time.
                        val _indicesLocalChatLogs = HashSet<TableInfo.Index>(5)
                        _indicesLocalChatLogs.add(
                            TableInfo.Index(
                                "index_local_chat_logs_client_msg_id",
                                false,
                                listOf("client_msg_id"),
                                listOf("ASC")
                            )
                        )
                        _indicesLocalChatLogs.add(
                            TableInfo.Index(
                                "index_local_chat_logs_recv_id",
                                false,
                                listOf("recv_id"),
                                listOf("ASC")
                            )
                        )
                        _indicesLocalChatLogs.add(
                            TableInfo.Index(
                                "index_local_chat_logs_content_type",
                                false,
                                listOf("content_type"),
                                listOf("ASC")
                            )
                        )
                        _indicesLocalChatLogs.add(
                            TableInfo.Index(
                                "index_local_chat_logs_seq",
                                false,
                                listOf("seq"),
                                listOf("ASC")
                            )
                        )
                        _indicesLocalChatLogs.add(
                            TableInfo.Index(
                                "index_local_chat_logs_send_time",
                                false,
                                listOf("send_time"),
                                listOf("ASC")
                            )
                        )
                        val _infoLocalChatLogs = TableInfo(
                            "local_chat_logs",
                            _columnsLocalChatLogs,
                            _foreignKeysLocalChatLogs,
                            _indicesLocalChatLogs
                        )
                        val _existingLocalChatLogs =
                            TableInfo.read(db, "local_chat_logs")
                        // Fail-fast check for local_chat_logs against its expected layout.
                        if (!_infoLocalChatLogs.equals(_existingLocalChatLogs)) {
                            return RoomOpenHelper.ValidationResult(
                                false,
                                "local_chat_logs(io.openim.android.sdk.database.LocalChatLog).\n Expected:\n" + _infoLocalChatLogs + "\n Found:\n" + _existingLocalChatLogs
                            )
                        }
                        // Sized for the 18 columns of local_err_chat_logs.
                        val _columnsLocalErrChatLogs =
                            HashMap<String, TableInfo.Column>(18)
                        // seq is the whole key here, position 1, and has no default, unlike seq in
                        // the two chat-log tables.
                        _columnsLocalErrChatLogs["seq"] = TableInfo.Column(
                            "seq",
                            "INTEGER",
                            true,
                            1,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        // Nullable in this table, while it is NOT NULL and part of the key in the
                        // other message tables.
                        _columnsLocalErrChatLogs["client_msg_id"] =
                            TableInfo.Column(
                                "client_msg_id",
                                "TEXT",
                                false,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalErrChatLogs["server_msg_id"] =
                            TableInfo.Column(
                                "server_msg_id",
                                "TEXT",
                                false,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalErrChatLogs["send_id"] = TableInfo.Column(
                            "send_id",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalErrChatLogs["recv_id"] = TableInfo.Column(
                            "recv_id",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalErrChatLogs["sender_platform_id"] =
                            TableInfo.Column(
                                "sender_platform_id",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalErrChatLogs["sender_nick_name"] =
                            TableInfo.Column(
                                "sender_nick_name",
                                "TEXT",
                                false,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalErrChatLogs["sender_face_url"] =
                            TableInfo.Column(
                                "sender_face_url",
                                "TEXT",
                                false,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalErrChatLogs["session_type"] =
                            TableInfo.Column(
                                "session_type",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalErrChatLogs["msg_from"] = TableInfo.Column(
                            "msg_from",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalErrChatLogs["content_type"] =
                            TableInfo.Column(
                                "content_type",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalErrChatLogs["content"] = TableInfo.Column(
                            "content",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalErrChatLogs["is_read"] = TableInfo.Column(
                            "is_read",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalErrChatLogs["status"] = TableInfo.Column(
                            "status",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalErrChatLogs["send_time"] =
                            TableInfo.Column(
                                "send_time",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalErrChatLogs["create_time"] =
                            TableInfo.Column(
                                "create_time",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalErrChatLogs["attached_info"] =
                            TableInfo.Column(
                                "attached_info",
                                "TEXT",
                                false,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalErrChatLogs["ex"] = TableInfo.Column(
                            "ex",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        val _foreignKeysLocalErrChatLogs =
                            HashSet<TableInfo.ForeignKey>(0)
                        // No indexes are expected for local_err_chat_logs.
                        val _indicesLocalErrChatLogs = HashSet<TableInfo.Index>(0)
                        val _infoLocalErrChatLogs = TableInfo(
                            "local_err_chat_logs",
                            _columnsLocalErrChatLogs,
                            _foreignKeysLocalErrChatLogs,
                            _indicesLocalErrChatLogs
                        )
                        val _existingLocalErrChatLogs =
                            TableInfo.read(db, "local_err_chat_logs")
                        // Fail-fast check for local_err_chat_logs.
                        if (!_infoLocalErrChatLogs.equals(_existingLocalErrChatLogs)) {
                            return RoomOpenHelper.ValidationResult(
                                false,
                                "local_err_chat_logs(io.openim.android.sdk.database.LocalErrChatLog).\n Expected:\n" + _infoLocalErrChatLogs + "\n Found:\n" + _existingLocalErrChatLogs
                            )
                        }
                        // Sized for the 8 columns of local_users.
                        val _columnsLocalUsers = HashMap<String, TableInfo.Column>(8)
                        // Sole key column, position 1.
                        _columnsLocalUsers["user_id"] = TableInfo.Column(
                            "user_id",
                            "TEXT",
                            true,
                            1,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalUsers["name"] = TableInfo.Column(
                            "name",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalUsers["face_url"] = TableInfo.Column(
                            "face_url",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalUsers["create_time"] = TableInfo.Column(
                            "create_time",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        // Required integer; the name is used exactly as spelled in the CREATE
                        // statement, and any spelling change must be made in both places.
                        _columnsLocalUsers["app_manger_level"] =
                            TableInfo.Column(
                                "app_manger_level",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        _columnsLocalUsers["ex"] = TableInfo.Column(
                            "ex",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        _columnsLocalUsers["attached_info"] = TableInfo.Column(
                            "attached_info",
                            "TEXT",
                            false,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                        // Last of the 8 columns.
                        _columnsLocalUsers["global_recv_msg_opt"] =
                            TableInfo.Column(
                                "global_recv_msg_opt",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY
                            )
                        val _foreignKeysLocalUsers = HashSet<TableInfo.ForeignKey>(0)
                        val _indicesLocalUsers = HashSet<TableInfo.Index>(0)
                        val _infoLocalUsers = TableInfo(
                            "local_users",
                            _columnsLocalUsers,
                            _foreignKeysLocalUsers,
                            _indicesLocalUsers
                        )
                        val _existingLocalUsers = TableInfo.read(db, "local_users")
                        // Last table checked; a mismatch here is reported like the others.
                        if (!_infoLocalUsers.equals(_existingLocalUsers)) {
                            return RoomOpenHelper.ValidationResult(
                                false,
                                "local_users(io.openim.android.sdk.database.LocalUser).\n Expected:\n" + _infoLocalUsers + "\n Found:\n" + _existingLocalUsers
                            )
                        }
                        // Reached only when all seven tables matched; no message is needed on
                        // success.
                        return RoomOpenHelper.ValidationResult(true, null)
                    }
                }, "6a9b231c57c24218b8274520bd275b33", "83088c5a4000c3c0dc507858937d3180"
            )
        // Uses the context and file name from the builder's configuration and installs the
        // RoomOpenHelper as the open callback, so SQLite's create, upgrade and open events reach
        // the delegate above.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(
                    _openCallback
                ).build()
        // The factory comes from the builder, so the SQLite implementation behind this helper is
        // chosen there, not here.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        // Room keeps this helper and later uses it for openHelper.writableDatabase, as
        // clearAllTables does.
        return _helper
    }

    /**
     * Creates the tracker that lets observers react when any of the seven tables changes.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        // Empty because there are no FTS tables whose content lives in shadow tables.
        val _shadowTablesMap = HashMap<String, String>(0)
        // Empty because the schema defines no views.
        val _viewTables = HashMap<String, Set<String>>(0)
        // Only the tables listed here are observed; a new table left out of this list would never
        // trigger observers.
        return InvalidationTracker(
            this,
            _shadowTablesMap,
            _viewTables,
            "local_conversations",
            "local_sending_messages",
            "local_notification_seqs",
            "chat_logs",
            "local_chat_logs",
            "local_err_chat_logs",
            "local_users",
        )
    }

    /**
     * Deletes every row from the seven tables in one transaction, then checkpoints the WAL and may
     * compact the file. The table structure and room_master_table are untouched.
     */
    override fun clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread()
        // Opens the helper's database if it is not open yet.
        val _db: SupportSQLiteDatabase = openHelper.writableDatabase
        // The finally block below runs whether or not the deletes succeed.
        try {
            // Started through RoomDatabase so Room's own transaction handling, including
            // invalidation notifications, applies.
            super.beginTransaction()
            // Deletes proceed table by table; with no foreign keys declared, the order does not
            // matter.
            _db.execSQL("DELETE FROM `local_conversations`")
            _db.execSQL("DELETE FROM `local_sending_messages`")
            _db.execSQL("DELETE FROM `local_notification_seqs`")
            _db.execSQL("DELETE FROM `chat_logs`")
            _db.execSQL("DELETE FROM `local_chat_logs`")
            _db.execSQL("DELETE FROM `local_err_chat_logs`")
            _db.execSQL("DELETE FROM `local_users`")
            // Only this call commits; if any DELETE throws, it is skipped and endTransaction rolls
            // all seven deletes back.
            super.setTransactionSuccessful()
        } finally {
            // Ends the transaction first, because the checkpoint and VACUUM below must not run
            // inside it.
            super.endTransaction()
            // Flush the WAL and, when WAL is off, reclaim the freed space
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped when WAL is on or when a
            // caller's outer transaction is still open.
            if (!_db.isWriteAheadLoggingEnabled && !_db.inTransaction()) {
                // Rebuilds the file to release pages freed by the deletes.
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Returns the single lazily created instance, so repeated calls share one DAO.
     */
    override fun localConversationDao(): LocalConversationDao = _localConversationDao

    /**
     * Same shared instance on every call.
     */
    override fun localSendingMessageDao(): LocalSendingMessageDao = _localSendingMessageDao

    /**
     * Same shared instance on every call.
     */
    override fun notificationSeqsDao(): NotificationSeqsDao = _notificationSeqsDao

    /**
     * Same shared instance on every call.
     */
    override fun localChatLogDao(): LocalChatLogDao = _localChatLogDao

    /**
     * Same shared instance on every call.
     */
    override fun chatLogDao(): ChatLogDao = _chatLogDao

    /**
     * Same shared instance on every call.
     */
    override fun localErrChatLogDao(): LocalErrChatLogDao = _localErrChatLogDao

    /**
     * Same shared instance on every call; the last of the seven accessors listed in
     * getRequiredTypeConverters.
     */
    override fun localUserDao(): LocalUserDao = _localUserDao
}
