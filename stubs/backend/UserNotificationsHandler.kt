// Stand-in for the backend's notification centre (the notifications endpoints of app/login2/UserService), in memory.
package backend

class UserNotificationsHandler(val backend: Backend) : Handler {
    class Note(val id: Long, val type: Int, val aboutUser: Long, val title: String, val createdAt: Long) {
        var read = false
    }

    private var nextId = 1L

    /** Each user's notifications, oldest first. */
    private val notes = HashMap<Long, MutableList<Note>>()

    /** Tells [userId] about [aboutUser]: notify_type 1 is "nearby", 2 "explore". */
    @Synchronized
    fun notify(userId: Long, type: Int, aboutUser: Long, title: String): Note =
        Note(nextId++, type, aboutUser, title, System.currentTimeMillis() / 1000).also { notes.getOrPut(userId) { mutableListOf() } += it }

    @Synchronized
    fun unread(userId: Long, type: Int? = null): Int = notes[userId].orEmpty().count { !it.read && (type == null || it.type == type) }

    private fun self(call: Call): Long = call.path("user-id").toLong().also { if (it != call.user()) throw HttpError(403) }

    private fun json(note: Note) = mapOf("id" to note.id, "notify_type" to note.type, "title" to note.title, "content" to "",
        "created_at" to note.createdAt, "is_read" to note.read, "is_show" to true,
        "userInfo" to backend.handler<UserServiceHandler>().let { runCatching { it.userInfo(note.aboutUser) }.getOrElse { mapOf("user_id" to note.aboutUser) } })

    override fun Routes.routes() {
        // Newest first; start_id (when not 0) pages on below that id.
        get("api/ms/v1/nimi/users/{user-id}/notifications") { call ->
            val user = self(call)
            val type = call.query("notify_type")?.toInt()
            val startId = call.query("start_id")?.toLong() ?: 0
            val size = call.query("size")?.toInt() ?: 15
            val page = synchronized(this@UserNotificationsHandler) {
                notes[user].orEmpty().filter { it.type == type && (startId == 0L || it.id < startId) }.sortedByDescending { it.id }.take(size)
            }
            mapOf("records" to page.map(::json), "user_vip" to backend.handler<PaymentHandler>().userVip(user))
        }
        get("api/ms/v1/nimi/users/{user-id}/notifications/unread-count") { call ->
            val user = self(call)
            mapOf("unread_count" to unread(user), "nearby_unreade_count" to unread(user, 1), "explore_unread_count" to unread(user, 2))
        }
        post("api/ms/v1/nimi/users/{user-id}/notifications/ack") { call ->
            val user = self(call)
            val type = call.body["notify_type"]?.asInt
            synchronized(this@UserNotificationsHandler) { notes[user].orEmpty().filter { type == null || it.type == type }.forEach { it.read = true } }
            emptyMap<String, Any>()
        }
        post("api/ms/v1/nimi/users/{user-id}/notifications/{notification-id}/ack") { call ->
            val user = self(call)
            val id = call.path("notification-id").toLong()
            synchronized(this@UserNotificationsHandler) {
                (notes[user].orEmpty().firstOrNull { it.id == id } ?: throw ApiError(404, "No such notification")).read = true
            }
            emptyMap<String, Any>()
        }
    }
}
