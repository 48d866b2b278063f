// Stand-in for the backend's chat and voice-call endpoints (app/chat2/VoiceCallApi): chat partners' profiles, greetings
// (a user who is not VIP greets at most dailyGreetings new people a day), open calls and their answers, in memory; each
// call's signals go to the other side over IM (the IM stand-in's server API): the invitation to the callee, the
// callee's join or decline to the caller, the caller's cancel to the callee.
package backend

import com.hyphenate.chat.EMServerApi

class VoiceCallApiHandler(val backend: Backend) : Handler {
    /** An open call: the caller and the party room the call takes place in. */
    class OpenCall(val caller: Long, val room: PartyHandler.Room, val virtual: Boolean)

    /** Open calls by callee. */
    val calls = HashMap<Long, OpenCall>()

    /** How each call ended: "join", "decline" (by the callee) or "cancel" (by the caller). */
    val ended = mutableListOf<String>()

    /** How long an invitation rings at the callee (its endTs). */
    var ringSeconds = 30L

    /** How many new people a user who is not VIP may greet a day. */
    var dailyGreetings = 5

    /** The people each user greeted today (the first message of a chat). */
    val greeted = HashMap<Long, MutableSet<Long>>()
    private var day = java.time.LocalDate.now()

    @Synchronized
    private fun greetedToday(from: Long): MutableSet<Long> {
        if (day != java.time.LocalDate.now()) greeted.clear().also { day = java.time.LocalDate.now() }
        return greeted.getOrPut(from) { HashSet() }
    }

    private val users get() = backend.handler<UserServiceHandler>()

    private fun byHx(hx: String) = users.userIds().map { users.userInfo(it) }.firstOrNull { it["hx_username"] == hx }

    /** Whether [from] may write to [to]: someone already greeted, a VIP, or within the daily greetings. */
    @Synchronized
    private fun accostable(from: Long, to: Long): Boolean = greetedToday(from).let {
        to in it || it.size < dailyGreetings || backend.handler<PaymentHandler>().isVip(from)
    }

    private fun hx(user: Long) = users.userInfo(user)["hx_username"] as String

    /** A call signal [action] from [from] to [to] over IM, with [from] as its senderId. */
    private fun signal(from: Long, to: Long, action: String, attributes: Map<String, Any?> = emptyMap()) =
        EMServerApi.sendCmd(hx(from), hx(to), action, mapOf("senderId" to from.toString()) + attributes)

    private fun bean(call: OpenCall, criteria: Boolean) = mapOf("room_id" to call.room.id, "is_virtual" to call.virtual,
        "is_support_voice_call" to true, "room_owner_avatar" to "", "room_name" to call.room.name, "criteria" to criteria)

    override fun Routes.routes() {
        post("api/ms/v1/nimi/users/huanxin/infos") { call ->
            val names = call.body["hx_usernames"]?.asJsonArray?.map { it.asString }.orEmpty()
            names.mapNotNull { byHx(it) }.associateBy { it["hx_username"] as String }
        }
        get("api/ms/v1/nimi/users/hx/{hx-id}/info") { call ->
            val peer = byHx(call.path("hx-id")) ?: throw ApiError(404, "User not found")
            val me = call.user()
            val ok = accostable(me, peer["user_id"] as Long)
            val free = backend.handler<GiftHandler>().let { g -> synchronized(g) { g.freeGifts[me] }?.let { key -> g.gifts.first { it.key == key } } }
            mapOf("basic_info" to peer, "accost_info" to mapOf("accostable" to ok, "daily_count" to greetedToday(me).size,
                "toast" to if (ok) null else "You have reached today's greeting limit"),
                "show_free_gift" to (free != null), "free_gift_info" to free?.let { mapOf("resource_key" to it.key, "animation_uri" to it.animation) })
        }
        get("api/ms/v1/nimi/users/{user-id}/accostable") { call ->
            mapOf("is_vip_limit" to !accostable(call.user(), call.path("user-id").toLong()), "limit_type" to 1)
        }
        // A greeting in a virtual chat (a user of the nearby feed) counts as one in a one-to-one chat.
        for (path in listOf("api/ms/v1/nimi/users/{user-id}/accost", "api/ms/v1/nimi/virtual/users/{user-id}/accost")) get(path) { call ->
            val me = call.user()
            val to = call.path("user-id").toLong()
            if (!accostable(me, to)) throw ApiError(403, "You have reached today's greeting limit")
            synchronized(this@VoiceCallApiHandler) { greetedToday(me) += to }
            emptyMap<String, Any>()
        }
        post("api/ms/v1/nimi/voice-call/{user-id}") { call ->
            val caller = call.user()
            val open = OpenCall(caller, backend.handler<PartyHandler>().createRoom(caller, "Voice call"),
                call.body["is_virtual"]?.asBoolean ?: false)
            val callee = call.path("user-id").toLong()
            synchronized(this@VoiceCallApiHandler) { calls[callee] = open }
            val bean = bean(open, true)
            signal(caller, callee, "InviteCall", mapOf("endTs" to System.currentTimeMillis() / 1000 + ringSeconds,
                "senderHxId" to hx(caller), "receiverHxId" to hx(callee), "receiverId" to callee.toString(),
                "senderInfo" to backend.gson.toJson(users.userInfo(caller)), "isVirtual" to open.virtual,
                "conversationId" to hx(caller), "roomId" to open.room.id, "roomOwnerAvatar" to bean["room_owner_avatar"],
                "roomName" to open.room.name))
            bean
        }
        // The callee answers the call of {user-id}; criteria tells whether that call was still open.
        put("api/ms/v1/nimi/voice-call/{user-id}") { call ->
            val action = call.body["action"]?.asString ?: throw ApiError(400, "No action given")
            val callee = call.user()
            synchronized(this@VoiceCallApiHandler) {
                val open = calls[callee]?.takeIf { it.caller == call.path("user-id").toLong() }
                    ?: throw ApiError(404, "The call has ended")
                calls.remove(callee)
                ended += action
                bean(open, true)
            }.also { signal(call.user(), call.path("user-id").toLong(), if (action == "join") "JoinCall" else "DeclineCall") }
        }
        delete("api/ms/v1/nimi/voice-call/{user-id}") { call ->
            synchronized(this@VoiceCallApiHandler) {
                val callee = call.path("user-id").toLong()
                if (calls[callee]?.caller != call.user()) throw ApiError(404, "The call has ended")
                calls.remove(callee)
                ended += "cancel"
            }
            signal(call.user(), call.path("user-id").toLong(), "CancelCall")
            emptyMap<String, Any>()
        }
    }
}
