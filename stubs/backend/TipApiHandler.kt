// Stand-in for the backend's party-identity contacts (app/locationdialog/TipApi): who follows whom, in memory.
package backend

class TipApiHandler(val backend: Backend) : Handler {
    /** Each user's followings, in the order followed. */
    private val following = HashMap<Long, LinkedHashSet<Long>>()

    @Synchronized
    fun follow(userId: Long, other: Long) {
        following.getOrPut(userId) { LinkedHashSet() } += other
    }

    @Synchronized
    fun follows(userId: Long, other: Long) = other in following[userId].orEmpty()

    private fun followersOf(userId: Long) = following.filterValues { userId in it }.keys

    /** A user as the app's UserInfo reads it: the profile when the user has one, else the bare id. */
    private fun user(id: Long, me: Long): Map<String, Any?> =
        runCatching { backend.handler<UserServiceHandler>().userInfo(id) }.getOrElse { mapOf("user_id" to id) } +
            ("is_following" to (id in following[me].orEmpty()))

    private fun page(call: Call, ids: Collection<Long>): List<Map<String, Any?>> {
        val size = call.query("page_size")?.toInt() ?: 15
        val pageNum = call.query("page_num")?.toInt() ?: 1
        return ids.reversed().drop((pageNum - 1) * size).take(size).map { user(it, call.user()) }
    }

    override fun Routes.routes() {
        // Newest first.
        get("api/ms/v1/nimi/virtual/user/following") { call ->
            synchronized(this@TipApiHandler) { page(call, following[call.user()].orEmpty()) }
        }
        get("api/ms/v1/nimi/virtual/user/followers") { call ->
            synchronized(this@TipApiHandler) { page(call, followersOf(call.user())) }
        }
        // Friends follow each other.
        get("api/ms/v1/nimi/virtual/user/friends") { call ->
            synchronized(this@TipApiHandler) {
                val me = call.user()
                page(call, following[me].orEmpty().filter { me in following[it].orEmpty() })
            }
        }
        post("api/ms/v1/nimi/virtual/user/following/{user-id}") { call ->
            follow(call.user(), call.path("user-id").toLong())
            emptyMap<String, Any>()
        }
        post("api/ms/v1/nimi/virtual/user/following/{user-id}/cancel") { call ->
            synchronized(this@TipApiHandler) { following[call.user()]?.remove(call.path("user-id").toLong()) }
            emptyMap<String, Any>()
        }
    }
}
