// Stand-in for the backend's party-identity contacts (app/locationdialog/TipApi): who follows whom, in memory, and the
// rewarded-ad placements it shows.
package backend

class TipApiHandler(val backend: Backend) : Handler {
    /** Each user's followings, in the order followed. */
    private val following = HashMap<Long, LinkedHashSet<Long>>()

    /** The rewards of the first-recharge pack (a single recharge of 600 gold or more), as the server's catalogue. */
    val firstRechargeRewards = mutableListOf(
        mapOf("reward_type" to 8, "reward_num" to 600, "reward_id" to "gold", "rward_name" to "Gold", "reward_url" to "rewards/gold.png"),
        mapOf("reward_type" to 1, "reward_day" to 7, "reward_id" to "frame_rose", "rward_name" to "Rose frame", "reward_url" to "rewards/frame.png"),
        mapOf("reward_type" to 5, "reward_num" to 1, "reward_day" to 7, "reward_id" to "ring_gold", "rward_name" to "Gold ring", "reward_url" to "rewards/ring.png"),
    )

    /** Puts the pack's items into the user's bag for their days, as the store's item where it has one. */
    fun grantFirstRechargePack(userId: Long) = firstRechargeRewards.forEach { reward ->
        val category = mapOf(1 to "frames", 5 to "rings")[reward["reward_type"]]
            ?: return@forEach
        val store = backend.handler<StoreHandler>()
        val key = reward["reward_id"] as String
        val item = store.catalogue.getValue(category).firstOrNull { it.key == key } ?: StoreHandler.Item(key, reward["rward_name"] as String, emptyList())
        store.grant(userId, category, item, reward["reward_day"] as Int)
    }

    /** The rewarded-ad placements the server shows (ad-visibility keys): the coin store's, the party messages', the filter's. */
    val rewardedAdPlacements = mutableSetOf("rv_voice_room_gold_store", "rv_chat", "rv_filter")

    @Synchronized
    fun follow(userId: Long, other: Long) {
        following.getOrPut(userId) { LinkedHashSet() } += other
    }

    @Synchronized
    fun follows(userId: Long, other: Long) = other in following[userId].orEmpty()

    private fun followersOf(userId: Long) = following.filterValues { userId in it }.keys

    /** The followers each user had when they last looked (tips/read of type 1): any other one is news. */
    private val seenFollowers = HashMap<Long, Set<Long>>()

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
        get("api/ms/v1/nimi/virtual/first-recharge-packs") { call ->
            call.user()
            firstRechargeRewards
        }
        get("api/ms/v1/nimi/virtual/ad-visibility") { call ->
            call.user()
            mapOf("enable_admob_visibility" to (call.query("key") in rewardedAdPlacements))
        }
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
        // Type 1: a follower the user has not seen yet.
        get("api/ms/v1/nimi/virtual/user/tips") { call ->
            synchronized(this@TipApiHandler) {
                call.query("type") == "1" && !seenFollowers[call.user()].orEmpty().containsAll(followersOf(call.user()))
            }
        }
        post("api/ms/v1/nimi/virtual/user/tips/read") { call ->
            synchronized(this@TipApiHandler) {
                if (call.body["type"]?.asInt == 1) seenFollowers[call.user()] = followersOf(call.user()).toSet()
            }
            emptyMap<String, Any>()
        }
        post("api/ms/v1/nimi/virtual/user/following/{user-id}/cancel") { call ->
            synchronized(this@TipApiHandler) { following[call.user()]?.remove(call.path("user-id").toLong()) }
            emptyMap<String, Any>()
        }
    }
}
