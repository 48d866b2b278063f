// Stand-in for the backend's couples (app/couple/CoupleApi): proposals made by sending a ring, their answers, the
// couples they form with their ring wall and worn ring, and break-ups paid in coins. A proposal reaches its receiver
// as the IM's "request_lover" message from the proposer.
package backend

import com.hyphenate.chat.EMServerApi
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage

class CoupleHandler(val backend: Backend) : Handler {

    /** A proposal; the app answers it under the proposer's id. Status 0 open, 1 accepted, 2 refused. */
    class Proposal(val from: Long, val to: Long, val ringKey: String, var status: Int = 0)

    class Couple(val from: Long, val other: Long, val formedAt: Long, var wearRing: String, val rings: MutableList<String>) {
        fun has(user: Long) = from == user || other == user
    }

    /** Open and answered proposals by proposer id. */
    val proposals = HashMap<Long, Proposal>()

    val couples = mutableListOf<Couple>()

    fun coupleOf(user: Long): Couple? = couples.firstOrNull { it.has(user) }

    /** A ring sent to a user: onto the ring wall of a couple, else a proposal, sent to the receiver's chat. */
    @Synchronized
    fun ringSent(from: Long, to: Long, ringKey: String) {
        val couple = coupleOf(from)
        if (couple != null && couple.has(to)) couple.rings += ringKey else proposals[from] = Proposal(from, to, ringKey).also(::propose)
    }

    /** The proposal's chat message, from the proposer to the receiver (RequestCoupleMessageInfo's fields). */
    private fun propose(p: Proposal) {
        val sender = user(p.from)
        val receiver = user(p.to)
        val ring = backend.handler<GiftHandler>().rings.firstOrNull { it.key == p.ringKey }
        EMServerApi.send(EMMessage.createSendMessage(EMMessage.Type.CUSTOM).apply {
            from = sender["hx_username"] as String?
            to = receiver["hx_username"] as String?
            addBody(EMCustomMessageBody("request_lover").apply {
                params = mapOf("req_id" to p.from.toString(), "sender_uid" to p.from.toString(), "sender_name" to sender["nickname"] as String?,
                    "receiver_uid" to p.to.toString(), "receiver_name" to receiver["nickname"] as String?, "ring_name" to ring?.name,
                    "ring_img_uri" to "", "ring_animation_uri" to ring?.animation)
            })
        })
    }

    /** A user's party profile when the account has one (names and avatars), else the bare id. */
    private fun user(id: Long): Map<String, Any?> =
        runCatching { backend.handler<VirtualProfileApiHandler>().profile(id) }.getOrElse { mapOf("user_id" to id) }

    private fun homepage(id: Long): Map<String, Any?> {
        val c = coupleOf(id) ?: return mapOf("from_user_info" to user(id))
        return mapOf("from_user_info" to user(c.from), "other_user_info" to user(c.other), "form_at" to c.formedAt,
            "ring_wall" to c.rings.map { mapOf("ring_key" to it, "from_uid" to c.from, "to_uid" to c.other, "num" to 1) },
            "wear_ring" to mapOf("unique_key" to c.wearRing))
    }

    private fun result(p: Proposal) = mapOf(
        "proposal_info" to mapOf("proposal_id" to p.from, "from_uid" to p.from, "to_uid" to p.to, "req_ring_key" to p.ringKey, "status" to p.status),
        "from_user_info" to user(p.from), "to_user_info" to user(p.to), "req_ring_info" to mapOf("unique_key" to p.ringKey),
        "is_couple" to (coupleOf(p.from)?.has(p.to) == true))

    override fun Routes.routes() {
        get("api/ms/v1/nimi/virtual/couples/{user-id}/homepage") { call ->
            synchronized(this@CoupleHandler) { homepage(call.path("user-id").toLong()) }
        }
        get("api/ms/v1/nimi/virtual/couples/{user-id}/single-homepage") { call -> mapOf("from_user_info" to user(call.path("user-id").toLong())) }
        put("api/ms/v1/nimi/virtual/couples/requests/{request-id}") { call ->
            val me = call.user()
            synchronized(this@CoupleHandler) {
                val p = proposals[call.path("request-id").toLong()]?.takeIf { it.to == me && it.status == 0 }
                    ?: throw ApiError(404, "No such request")
                if (call.body["is_accepted"]?.asBoolean == true) {
                    if (coupleOf(p.from) != null || coupleOf(me) != null) throw ApiError(4010, "Already in a couple")
                    p.status = 1
                    couples += Couple(p.from, me, System.currentTimeMillis() / 1000, p.ringKey, mutableListOf(p.ringKey))
                } else {
                    p.status = 2
                }
            }
            emptyMap<String, Any>()
        }
        get("api/ms/v1/nimi/virtual/couples/requests/{request-id}") { call ->
            synchronized(this@CoupleHandler) { result(proposals[call.path("request-id").toLong()] ?: throw ApiError(404, "No such request")) }
        }
        put("api/ms/v1/nimi/virtual/couples/rings/{ring-key}") { call ->
            val key = call.path("ring-key")
            synchronized(this@CoupleHandler) {
                val c = coupleOf(call.user()) ?: throw ApiError(4011, "Not in a couple")
                if (key !in c.rings) throw ApiError(404, "No such ring")
                c.wearRing = key
            }
            emptyMap<String, Any>()
        }
        // Breaking up costs 100 coins.
        delete("api/ms/v1/nimi/virtual/couples/{user-id}") { call ->
            val me = call.user()
            synchronized(this@CoupleHandler) {
                val c = coupleOf(me)?.takeIf { it.has(call.path("user-id").toLong()) } ?: throw ApiError(4011, "Not in a couple")
                backend.handler<BalanceHandler>().spend(me, 100)
                couples -= c
            }
            emptyMap<String, Any>()
        }
    }
}
