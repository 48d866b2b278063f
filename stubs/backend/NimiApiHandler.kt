// Stand-in for the backend of app/home/NimiApi: the nearby feed (users who reported a position, by the caller's
// filter setting and distance, with the party room each is in; a max_distance of 0, what the app sends for the slider's end, is no limit, and a gender_prefer other than 0 or 1, as the filter's "Both" (2), lets either in), filter settings, blacklist, reports, push tokens and the feedback badge.
package backend

class NimiApiHandler(val backend: Backend) : Handler {

    /** Profiles the feed shows: user id to nickname, age, gender (0 female, 1 male), avatar (a path on the picture host) and city. */
    class Profile(val nickname: String, val age: Int, val gender: Int, val avatar: String = "", val city: String = "")

    val profiles = HashMap<Long, Profile>()
    val filters = HashMap<Long, Map<String, Any?>>()
    val blacklists = HashMap<Long, MutableSet<Long>>()
    val reports = mutableListOf<Pair<Long, Map<String, Any?>>>()
    val fcmTokens = HashMap<Long, String>()
    val unreadFeedbacks = HashMap<Long, Int>()

    private fun filterOf(user: Long): Map<String, Any?> = filters[user] ?: mapOf("age_upper_bound" to 60,
        "age_lower_bound" to 18, "gender_prefer" to -1, "filter_criteria" to 0, "max_distance" to 100)

    private fun km(a: Pair<Double, Double>, b: Pair<Double, Double>): Double {
        val r = Math.PI / 180
        val h = Math.sin((b.first - a.first) * r / 2).let { it * it } +
            Math.cos(a.first * r) * Math.cos(b.first * r) * Math.sin((b.second - a.second) * r / 2).let { it * it }
        return 12742 * Math.asin(Math.sqrt(h))
    }

    @Synchronized
    private fun nearby(me: Long, page: Int, size: Int): Map<String, Any?> {
        val positions = synchronized(backend.handler<LocationApiHandler>().positions) { HashMap(backend.handler<LocationApiHandler>().positions) }
        val here = positions[me]
        val f = filterOf(me)
        val num = { k: String -> (f[k] as Number).toInt() }
        val all = profiles.filter { (id, p) ->
            id != me && id !in blacklists[me].orEmpty() && positions[id] != null &&
                p.age in num("age_lower_bound")..num("age_upper_bound") &&
                (num("gender_prefer") !in 0..1 || num("gender_prefer") == p.gender) &&
                (here == null || num("max_distance") == 0 || km(here, positions[id]!!) <= num("max_distance"))
        }.entries.sortedBy { (id, _) -> here?.let { km(it, positions[id]!!) } ?: 0.0 }
        val items = all.drop(page * size).take(size).map { (id, p) ->
            val (lat, lng) = positions[id]!!
            // The IM name as accounts have it (the card's chat opens that conversation), and the party room the user is in.
            val room = backend.handler<PartyHandler>().roomOf(id, me)
            mapOf("user_id" to id, "nickname" to p.nickname, "age" to p.age, "gender" to p.gender, "hx_username" to "u$id", "avatar_url" to p.avatar, "city" to p.city,
                "location" to mapOf("latitude" to lat.toString(), "longitude" to lng.toString()),
                "cur_room" to room?.let { mapOf("room_id" to it["id"].toString().toInt()) })
        }
        return mapOf("user_infos" to items, "has_next" to ((page + 1) * size < all.size))
    }

    override fun Routes.routes() {
        get("api/ms/v1/nimi/home/nearby") { call ->
            nearby(call.user(), call.query("page")?.toIntOrNull() ?: 0, call.query("page_size")?.toIntOrNull() ?: 15)
        }
        get("api/ms/v1/nimi/users/filter-setting") { call -> synchronized(this@NimiApiHandler) { filterOf(call.user()) } }
        post("api/ms/v1/nimi/users/filter-setting") { call ->
            val me = call.user()
            val body = backend.gson.fromJson(call.body, Map::class.java).mapKeys { it.key.toString() }
            synchronized(this@NimiApiHandler) { filters[me] = filterOf(me) + body }
            null
        }
        put("api/ms/v1/nimi/users/blacklist") { call ->
            val id = call.body["user_id"]?.asLong ?: throw ApiError(400, "user_id is missing")
            synchronized(this@NimiApiHandler) { blacklists.getOrPut(call.user()) { HashSet() } += id }
            emptyMap<String, Any>()
        }
        // The settings' block list (UserService) reads and empties the same list.
        get("api/ms/v1/nimi/users/blacklist") { call ->
            val ids = synchronized(this@NimiApiHandler) { blacklists[call.user()].orEmpty().toList() }
            ids.map { backend.handler<UserServiceHandler>().userInfo(it) }
        }
        delete("api/ms/v1/nimi/users/blacklist/{user-id}") { call ->
            synchronized(this@NimiApiHandler) { blacklists[call.user()]?.remove(call.path("user-id").toLong()) }
            emptyMap<String, Any>()
        }
        put("api/ms/v1/nimi/users/report") { call ->
            val body = backend.gson.fromJson(call.body, Map::class.java).mapKeys { it.key.toString() }
            synchronized(this@NimiApiHandler) { reports += call.user() to body }
            null
        }
        get("api/ms/v1/nimi/users/report-reason") { listOf("Spam", "Fake profile", "Harassment", "Inappropriate content", "Other").mapIndexed { i, r -> mapOf("id" to i + 1, "reason" to r) } }
        post("api/ms/v1/nimi/users/fcm-token") { call ->
            val token = call.body["fcm_token"]?.asString ?: throw ApiError(400, "fcm_token is missing")
            synchronized(this@NimiApiHandler) { fcmTokens[call.user()] = token }
            null
        }
        post("api/ms/v1/nimi/device-fcm-token") { null }
        get("api/ms/v1/nimi/helper-center/feedbacks/unread-count") { call ->
            mapOf("unread_count" to synchronized(this@NimiApiHandler) { unreadFeedbacks[call.user()] ?: 0 })
        }
    }
}
