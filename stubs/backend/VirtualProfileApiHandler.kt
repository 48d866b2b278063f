// Stand-in for the backend's party identity (party/profile/ui/VirtualProfileApi, TipApi's own profile; PartyApi's user
// homepage shows it): each account's party profile, its own fields over the account's profile, in memory; its virtual id is
// the user id. With the settings' profile_modification.enableAvatar on, an avatar change past the day's free ones
// (home_settings.freeUploadTimes, 2 unless set) takes 100 coins from the wallet.
package backend

import java.time.LocalDate

class VirtualProfileApiHandler(val backend: Backend) : Handler {
    /** The fields each user has set on the party profile: nickname, bio, avatar_url, background_id. */
    private val edits = HashMap<Long, MutableMap<String, Any?>>()

    /** Each user's avatar changes: the day of the last one and how many were made that day. */
    private val avatarChanges = HashMap<Long, Pair<LocalDate, Int>>()

    /** Counts an avatar change of [id]; one past the day's free ones is paid (refused when the coins are short). */
    private fun changeAvatar(id: Long) {
        val settings = backend.handler<ConfigHandler>().settings
        val today = LocalDate.now()
        val done = avatarChanges[id]?.takeIf { it.first == today }?.second ?: 0
        val paid = settings.getAsJsonObject("profile_modification")?.get("enableAvatar")?.asBoolean == true &&
            done >= (settings.getAsJsonObject("home_settings")?.get("freeUploadTimes")?.asInt ?: 2)
        if (paid) backend.handler<BalanceHandler>().spend(id, 100)
        avatarChanges[id] = today to done + 1
    }

    /** The party profile of [id], as the app's UserInfo reads it (with what it wears, as every profile). */
    @Synchronized
    fun profile(id: Long): Map<String, Any?> =
        backend.handler<UserServiceHandler>().userInfo(id) + ("virtual_id" to id.toString()) + edits[id].orEmpty()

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
                        "img_id" -> mine["avatar_url"] = value.asString.also { changeAvatar(id) }
                        "background_id" -> mine["background_id"] = value.asString
                        else -> throw ApiError(400, "Unknown field $key")
                    }
                }
            }
            // An empty object: the editor's avatar and cover changes go on only on an answer with data.
            emptyMap<String, Any>()
        }
    }
}
