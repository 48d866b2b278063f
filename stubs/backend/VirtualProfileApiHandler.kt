// Stand-in for the backend's party identity (party/profile/ui/VirtualProfileApi, TipApi's own profile; PartyApi's user
// homepage shows it): each account's party profile, its own fields over the account's profile, in memory; its virtual id is
// the user id.
package backend

class VirtualProfileApiHandler(val backend: Backend) : Handler {
    /** The fields each user has set on the party profile: nickname, bio, avatar_url, background_id. */
    private val edits = HashMap<Long, MutableMap<String, Any?>>()

    /** The party profile of [id], as the app's UserInfo reads it, with the titles it wears (the store's). */
    @Synchronized
    fun profile(id: Long): Map<String, Any?> {
        val titles = backend.handler<StoreHandler>().ownedBy(id, "titles").filter { it.wearing }
            .map { mapOf("name" to it.item.name, "img_uri" to "", "unique_key" to it.item.key, "obtain_by" to 1) }
        return backend.handler<UserServiceHandler>().userInfo(id) + ("virtual_id" to id.toString()) +
            ("dress" to mapOf("titles" to titles)) + edits[id].orEmpty()
    }

    override fun Routes.routes() {
        // The own party page: with its gift wall and supporters.
        get("api/ms/v1/nimi/virtual/user/profile") { call -> profile(call.user()) + backend.handler<GiftHandler>().wall(call.user()) }
        put("api/ms/v1/nimi/virtual/user/profile") { call ->
            val id = call.user()
            synchronized(this@VirtualProfileApiHandler) {
                val mine = edits.getOrPut(id) { HashMap() }
                for ((key, value) in call.body.asMap()) {
                    when (key) {
                        "nickname" -> mine["nickname"] = value.asString
                        "bio" -> mine["bio"] = value.asString
                        "img_id" -> mine["avatar_url"] = value.asString
                        "background_id" -> mine["background_id"] = value.asString
                        else -> throw ApiError(400, "Unknown field $key")
                    }
                }
            }
            null
        }
    }
}
