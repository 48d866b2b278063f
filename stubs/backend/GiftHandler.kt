// Stand-in for the backend's gifts (app/gift/ui/GiftApi): the gift and ring catalogue, each user's bag, sends paid
// in coins from the wallet (or the one free gift the server offers for chats), and the records, wall and supporters that follow from the sends.
// It serves the gifts' and rings' pictures and animation files (placeholders: a picture of one colour each) on the picture host.
package backend

import okhttp3.mockwebserver.MockResponse
import okio.Buffer

class GiftHandler(val backend: Backend) : Handler {

    /** [animation]: its animation's path on the picture host, if it has one; its picture is gifts/<key>.png. */
    class Gift(val key: String, val name: String, val price: Int, val charisma: Int, val resourceType: Int = 0, val animation: String = "") {
        val image get() = "gifts/$key.png"
        fun json(num: Int = 0) = mapOf("unique_key" to key, "name" to name, "price" to price, "charisma" to charisma,
            "resource_type" to resourceType, "num" to num, "consume_units" to listOf(1, 10, 99), "animation_url" to animation, "image_url" to image)
    }

    /** [roomId]: the party room the gift was sent in, if any. */
    class Record(val sender: Long, val receiver: Long, val gift: Gift, val num: Int, val ts: Long, val roomId: String? = null)

    val gifts = mutableListOf(Gift("rose", "Rose", 1, 1), Gift("heart", "Heart", 10, 10), Gift("car", "Car", 520, 520, animation = "gifts/car.mp4"))

    val rings = mutableListOf(Gift("ring_silver", "Silver Ring", 999, 999, 5, animation = "rings/ring_silver.mp4"))

    companion object {
        /** A gift's or ring's animation (a VAP MP4): a placeholder holding the file-type box alone. */
        val animation = byteArrayOf(0, 0, 0, 24) + "ftypmp42".toByteArray() + byteArrayOf(0, 0, 0, 0) + "mp42isom".toByteArray()
    }

    /** Gifts a user holds in the bag: gift key to count. */
    val bags = HashMap<Long, LinkedHashMap<String, Int>>()

    /** The free gift (its key) the server offers a user to send in a chat; sending it uses the offer up. */
    val freeGifts = HashMap<Long, String>()

    private val records = ArrayList<Record>()

    private fun find(key: String?) = (gifts + rings).firstOrNull { it.key == key } ?: throw ApiError(404, "Unknown gift")

    /** A user as the records and supporters show them: the party profile (name, avatar, age, gender), else the bare id. */
    private fun user(id: Long): Map<String, Any?> =
        runCatching { backend.handler<VirtualProfileApiHandler>().profile(id) }.getOrElse { mapOf("user_id" to id) }

    /** The gifts [id] received, one entry per gift with how many. */
    private fun received(id: Long) =
        records.filter { it.receiver == id }.groupBy { it.gift.key }.map { (_, rs) -> rs[0].gift.json(rs.sumOf { it.num }) }

    /** The senders to [id] with the charisma they gave, the most first. */
    private fun supporters(id: Long) = records.filter { it.receiver == id }.groupBy { it.sender }
        .map { (sender, rs) -> sender to rs.sumOf { it.gift.charisma.toLong() * it.num } }.sortedByDescending { it.second }

    /** [id]'s charm: the charisma of the gifts received. */
    @Synchronized
    fun charmOf(id: Long): Long = records.filter { it.receiver == id }.sumOf { it.gift.charisma.toLong() * it.num }

    /** What a party page shows of [id]'s gifts: the wall (gifts lit of the catalogue's) and the top three supporters. */
    @Synchronized
    fun wall(id: Long): Map<String, Any?> = received(id).let { wall ->
        mapOf("gift_wall_v2" to wall, "lit_gift_num" to wall.size, "total_gift_num" to gifts.size,
            "charisma_supporters" to supporters(id).take(3).map { (sender, _) -> user(sender) })
    }

    /** Takes the gifts from the bag or their price from the wallet, then records one send per receiver. */
    @Synchronized
    private fun send(sender: Long, receivers: List<Long>, gift: Gift, num: Int, fromBag: Boolean, roomId: String? = null, free: Boolean = false) {
        if (receivers.isEmpty() || num <= 0) throw ApiError(400, "Nobody to send to")
        val total = num * receivers.size
        if (free) {
            if (total != 1 || freeGifts[sender] != gift.key) throw ApiError(4007, "No free gift to send")
            freeGifts.remove(sender)
        } else if (fromBag) {
            val bag = bags.getOrPut(sender) { LinkedHashMap() }
            val have = bag[gift.key] ?: 0
            if (have < total) throw ApiError(4005, "Insufficient quantity")
            bag[gift.key] = have - total
        } else {
            backend.handler<BalanceHandler>().spend(sender, gift.price * total)
        }
        receivers.forEach { records += Record(sender, it, gift, num, System.currentTimeMillis() / 1000, roomId) }
    }

    /** Today's sends in a party room. */
    @Synchronized
    fun sentToday(roomId: String): List<Record> {
        val dayStart = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond()
        return records.filter { it.roomId == roomId && it.ts >= dayStart }
    }

    private fun page(call: Call, list: List<Record>, json: (Record) -> Map<String, Any?>): Map<String, Any?> {
        val num = call.query("page_num")?.toIntOrNull() ?: 1
        val size = call.query("page_size")?.toIntOrNull() ?: 20
        val items = list.sortedByDescending { it.ts }.drop((num - 1) * size).take(size)
        return mapOf("records" to items.map(json), "has_next" to (num * size < list.size))
    }

    private fun recordJson(r: Record) = mapOf("sender" to r.sender, "receiver" to r.receiver, "gift_info" to r.gift.json(),
        "sender_info" to user(r.sender), "receiver_info" to user(r.receiver), "create_ts" to r.ts, "num" to r.num)

    override fun Routes.routes() {
        get("api/ms/v1/nimi/virtual/gifts") { gifts.map { it.json() } }
        get("api/ms/v1/nimi/virtual/rings") { rings.map { it.json() } }
        get("api/ms/v1/nimi/virtual/users/resources/can-send") { call ->
            synchronized(this@GiftHandler) {
                bags[call.user()].orEmpty().filter { it.value > 0 }.map { (key, n) -> find(key).json(n) }
            }
        }
        get("api/ms/v1/nimi/virtual/users/{user-id}/gifts/sent-records") { call ->
            val id = call.path("user-id").toLong()
            synchronized(this@GiftHandler) { page(call, records.filter { it.sender == id }, ::recordJson) }
        }
        get("api/ms/v1/nimi/virtual/users/{user-id}/gifts/received-records") { call ->
            val id = call.path("user-id").toLong()
            synchronized(this@GiftHandler) { page(call, records.filter { it.receiver == id }, ::recordJson) }
        }
        // The wall: every gift the user has received, with how many.
        get("api/ms/v1/nimi/virtual/users/{user-id}/gifts/v2") { call ->
            val id = call.path("user-id").toLong()
            synchronized(this@GiftHandler) { mapOf("gifts" to received(id)) }
        }
        // Supporters: senders to this user, by the charisma they gave.
        get("api/ms/v1/nimi/virtual/users/{user-id}/gifts/supporters") { call ->
            val id = call.path("user-id").toLong()
            val num = call.query("page_num")?.toIntOrNull() ?: 1
            val size = call.query("page_size")?.toIntOrNull() ?: 20
            synchronized(this@GiftHandler) {
                val all = supporters(id)
                mapOf("supporters" to all.drop((num - 1) * size).take(size).map { (sender, charisma) ->
                    user(sender) + ("virtual_uid" to sender) + ("support_charisma" to charisma)
                }, "has_next" to (num * size < all.size))
            }
        }
        post("api/ms/v1/nimi/virtual/resources/transactions") { call ->
            val gift = find(call.body["resource_unique_key"]?.asString)
            val num = call.body["resource_num"]?.asInt ?: 1
            val receivers = call.body["receiver_uids"]?.asJsonArray?.map { it.asLong }.orEmpty()
            val roomId = call.body["room_id"]?.asLong?.takeIf { it != 0L }?.toString()
            send(call.user(), receivers, gift, num, call.body["is_from_bag"]?.asBoolean == true, roomId, call.body["is_free"]?.asBoolean == true)
            // A send in a party room: the room sees it.
            if (roomId != null) backend.handler<PartyHandler>().giftSent(roomId, call.user(), receivers, gift, num)
            mapOf("total_charisma" to gift.charisma * num * receivers.size, "total_gold_rebate" to 0, "group_id" to "")
        }
        post("api/ms/v1/nimi/virtual/rings/transactions") { call ->
            val ring = find(call.body["resource_key"]?.asString)
            val target = call.body["target_uid"]?.asLong ?: 0L
            val roomId = call.body["room_id"]?.asLong?.takeIf { it != 0L }?.toString()
            send(call.user(), listOf(target).filter { it != 0L }, ring, 1, call.body["is_from_bag"]?.asBoolean == true, roomId)
            val couples = backend.handler<CoupleHandler>()
            val couple = couples.coupleOf(call.user())?.has(target) == true
            couples.ringSent(call.user(), target, ring.key)
            // A ring sent in a party room: the room sees it, as its other gifts.
            if (roomId != null) backend.handler<PartyHandler>().giftSent(roomId, call.user(), listOf(target), ring, 1, ring = true, couple = couple)
            emptyMap<String, Any>()
        }
        listOf("gifts", "rings").forEach { dir ->
            get("img/$dir/{file}") { call ->
                val path = "$dir/" + call.path("file")
                when {
                    (gifts + rings).any { it.image == path } -> MockResponse().setHeader("Content-Type", "image/png")
                        .setBody(Buffer().write(StoreHandler.png(backend.handler<StoreHandler>().fileColour(path))))
                    (gifts + rings).any { it.animation == path } -> MockResponse().setHeader("Content-Type", "video/mp4").setBody(Buffer().write(animation))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        // The first room entry of a day: the party stand-in decides how much, the wallet receives it.
        post("api/ms/v1/nimi/virtual/activity/daily_enter_rewards") { call ->
            val user = call.user()
            val coins = backend.handler<PartyHandler>().claimDailyEnterReward(user)
            if (coins <= 0) throw ApiError(4006, "Already claimed today")
            backend.handler<BalanceHandler>().add(user, coins)
            mapOf("coins" to coins)
        }
    }
}
