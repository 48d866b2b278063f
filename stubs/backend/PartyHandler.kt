// Stand-in for the party room endpoints (party/chat/PartyRoomApi, app/party3/PartyApi): rooms, their members, seats,
// followers, shares and red-packet rains in memory; what the room must see goes out to its RTM channel as the
// server's system messages.
package backend

import io.agora.rtm.RtmChannel
import java.util.Base64
import org.xerial.snappy.Snappy

class PartyHandler(val backend: Backend) : Handler {

    class Room(val id: String, val hostId: Long, var name: String) {
        val members = LinkedHashSet<Long>()
        val followers = LinkedHashSet<Long>()
        val admins = LinkedHashSet<Long>()
        var password = ""
        var announcement = ""
        var micLayout = "classic_10"
        /** How many admins the room may have: one free, more unlocked with coins. */
        var adminQuota = 1
        var background: String? = null
        /** The mic layouts the room's level allows. */
        val micLayoutOptions = mutableListOf("classic_10")
        var counterOn = false
        /** The gold each user received in gifts here since the counter was turned on. */
        val counted = HashMap<Long, Long>()
        val seats = ArrayList<Seat>()
        var seq = 0
        /** Rains sent and not yet settled: id to (sender, coins, collectors). */
        val rains = LinkedHashMap<String, Rain>()
    }

    class Seat {
        var userId: Long? = null
        var upTs = 0L
        var locked = false
        var muted = false
        var mutedByHost = false
    }

    /** [fallsAt]: when its countdown ends (ms). */
    class Rain(val id: String, val senderId: Long, val coins: Int, val blessing: String?, val fallsAt: Long) {
        val collected = LinkedHashMap<Long, Int>()
        var fallen = false
    }

    private val rooms = LinkedHashMap<String, Room>()
    private val timer = java.util.concurrent.Executors.newSingleThreadScheduledExecutor { Thread(it, "party-rain").apply { isDaemon = true } }

    /** How long a rain falls before it is settled. */
    var rainSeconds = 15L
    private var nextRoomId = 1000
    private var nextRainId = 1

    /** Coins a user may claim on the first room entry of a day. */
    var dailyEnterReward = 10
    private val rewardClaimedOn = HashMap<Long, String>()

    /** How long a member's entry shows (ms): the store's vehicles name none, and the app's own default is this. */
    val entryDisplayMs = 1300L

    @Synchronized
    fun createRoom(hostId: Long, name: String): Room {
        rooms.values.firstOrNull { it.hostId == hostId }?.let { return it }
        val room = Room((nextRoomId++).toString(), hostId, name)
        repeat(seatCount(room.micLayout)) { room.seats += Seat() }
        rooms[room.id] = room
        return room
    }

    fun room(id: String): Room = rooms[id] ?: throw ApiError(404, "The room does not exist")

    /** The room [userId] is in now, as [viewer] sees it; null when in none (the user page's current-room card). */
    @Synchronized
    fun roomOf(userId: Long, viewer: Long): Map<String, Any?>? = rooms.values.firstOrNull { userId in it.members }?.let { roomJson(it, viewer) }

    /** The day's reward, once a day per user (GiftApi's claim endpoint takes it); 0 when already taken. */
    @Synchronized
    fun claimDailyEnterReward(userId: Long): Int {
        if (rewardClaimedOn[userId] == today()) return 0
        rewardClaimedOn[userId] = today()
        return dailyEnterReward
    }

    /** A message in the room's channel from the server ("nimi"): base64 (URL-safe) of snappy-compressed JSON. */
    fun system(room: Room, type: String, data: Any?, extra: Map<String, Any?> = emptyMap()) {
        val body = LinkedHashMap<String, Any?>()
        body["type"] = type
        body["room_id"] = room.id.toInt()
        body.putAll(extra)
        body["data"] = data
        val bytes = Snappy.compress(backend.gson.toJson(body).toByteArray())
        RtmChannel.sendFromServer(room.id, "nimi", Base64.getUrlEncoder().encodeToString(bytes))
    }

    private fun seatCount(layout: String?) = when (layout) {
        "classic_15" -> 15
        "team_11" -> 11
        else -> 10
    }

    private fun user(id: Long): Map<String, Any?> = mapOf("user_id" to id)

    /** A user's profile when the account has one, else the bare id. */
    private fun profile(id: Long): Map<String, Any?> =
        runCatching { backend.handler<UserServiceHandler>().userInfo(id) }.getOrElse { user(id) }

    /** The banners on show (each with its "id" (Long) and "banner_type"). */
    val banners = mutableListOf<Map<String, Any?>>()

    /** The banner ids (Long) each user has opened: the others are not_seen. */
    private val seenBanners = HashMap<Long, MutableSet<Any?>>()

    /** What unlocking one more admin quota costs (coins). */
    var adminQuotaPrice = 600

    private fun roomJson(room: Room, viewer: Long): Map<String, Any?> = mapOf(
        "id" to room.id,
        "room_name" to room.name,
        "host_info" to profile(room.hostId),
        "is_follow" to (viewer in room.followers),
        "follower_num" to room.followers.size,
        "user_num" to room.members.size,
        "announcement" to room.announcement,
        "password" to if (viewer == room.hostId || viewer in room.admins) room.password else "",
        "is_password_room" to room.password.isNotEmpty(),
        "mic_layout" to room.micLayout,
        "mic_layout_options" to room.micLayoutOptions,
        "counter_status" to room.counterOn,
        "admin_user_ids" to room.admins.map { it.toString() },
        "unlock_admin_quota_num" to room.adminQuota,
        "background_info" to mapOf("background_name" to (room.background ?: "Default"),
            "animation_url" to backend.handler<StoreHandler>().themeFile(room.background)),
        "mic_info" to micInfo(room),
    )

    /** Today's gold sent in gifts in the room, by sender, most first. */
    private fun contributors(room: Room): List<Pair<Long, Long>> =
        backend.handler<GiftHandler>().sentToday(room.id).groupBy { it.sender }
            .map { (sender, sends) -> sender to sends.sumOf { it.gift.price.toLong() * it.num } }
            .sortedByDescending { it.second }

    /** The room's contributors today (the top 100, places from 1; 101: not placed), [viewer]'s own place and the total. */
    private fun userRank(room: Room, viewer: Long): Map<String, Any?> {
        val list = contributors(room)
        fun entry(user: Long, coins: Long, place: Int) = mapOf("virtual_user_profile" to profile(user), "coins" to coins, "user_rank" to place)
        val mine = list.indexOfFirst { it.first == viewer }
        return mapOf(
            "room_user_rank_list" to list.take(100).mapIndexed { i, (user, coins) -> entry(user, coins, i + 1) },
            "user_rank_info" to entry(viewer, list.getOrNull(mine)?.second ?: 0, if (mine in 0 until 100) mine + 1 else 101),
            "room_total_consumed_coins" to list.sumOf { it.second },
        )
    }

    /**
     * A gift sent in the room: everyone in it sees who sent what to whom, and the contributors after it; a [ring] says
     * whether it goes to the sender's [couple].
     */
    @Synchronized
    fun giftSent(roomId: String, sender: Long, receivers: List<Long>, gift: GiftHandler.Gift, num: Int, ring: Boolean = false, couple: Boolean = false) {
        val room = room(roomId)
        if (room.counterOn) receivers.forEach { room.counted.merge(it, gift.price.toLong() * num, Long::plus) }
        system(room, "send_gifts", mapOf(
            "sender" to profile(sender),
            "receivers" to receivers.map { profile(it) + ("charisma" to gift.charisma * num) },
            "gift" to gift.json(num),
            "gift_num" to num,
            "charisma" to gift.charisma * num * receivers.size,
            "source" to 0,
            "is_ring" to ring,
            "is_couple" to couple,
            "room_user_rank" to userRank(room, sender),
        ))
        // The seats show what they counted.
        if (room.counterOn && room.seats.any { it.userId in receivers }) seatsChanged(room)
    }

    private fun micInfo(room: Room) = room.seats.map { seat ->
        mapOf(
            "user_info" to seat.userId?.let { profile(it) + ("received_gift_price" to (room.counted[it] ?: 0L)) },
            "up_ts" to seat.upTs,
            "is_locked" to seat.locked,
            "is_muted" to seat.muted,
            "mute_by_host" to seat.mutedByHost,
        )
    }

    private fun seatsChanged(room: Room) = system(room, "mic_info", micInfo(room), mapOf("seq" to ++room.seq))

    private fun manages(room: Room, user: Long) = user == room.hostId || user in room.admins

    private fun leave(room: Room, user: Long) {
        room.members.remove(user)
        val seat = room.seats.firstOrNull { it.userId == user } ?: return
        seat.userId = null
        seat.muted = false
        seatsChanged(room)
    }

    override fun Routes.routes() {
        // The one-to-one chat with a user: the OpenIM single-chat id of the two (as the io.openim stand-in forms it).
        get("api/ms/v1/nimi/virtual/conversations/{user-id}") { call ->
            val ids = listOf(call.user().toString(), call.path("user-id")).sorted()
            mapOf("conversation_id" to "si_${ids[0]}_${ids[1]}")
        }
        post("api/ms/v1/nimi/virtual/rooms") { call ->
            val name = call.body["room_name"]?.asString ?: throw ApiError(400, "room_name is required")
            synchronized(this@PartyHandler) { roomJson(createRoom(call.user(), name), call.user()) }
        }
        // The room to invite the caller to (the main screen's pop-up): the fullest one they neither host nor are in.
        get("api/ms/v1/nimi/virtual/rec-room") { call ->
            val me = call.user()
            val room = synchronized(this@PartyHandler) {
                rooms.values.filter { it.hostId != me && me !in it.members }.maxByOrNull { it.members.size }
            } ?: return@get null
            val host = backend.handler<UserServiceHandler>().userInfo(room.hostId)
            mapOf("room_id" to room.id.toLong(), "room_name" to room.name, "room_users_num" to room.members.size,
                "user_id" to room.hostId, "virtual_user_id" to room.hostId, "nickname" to host["nickname"],
                "avatar_url" to (host["avatar_url"] ?: ""), "gender" to host["gender"], "age" to host["age"], "rec_type" to "Hot")
        }
        get("api/ms/v1/nimi/virtual/rooms/rec") { call ->
            synchronized(this@PartyHandler) {
                val me = call.user()
                val own = rooms.values.firstOrNull { it.hostId == me }
                mapOf(
                    "room_infos" to rooms.values.filter { it !== own }.map { roomJson(it, me) },
                    "own_room" to own?.let { roomJson(it, me) },
                    "has_next" to false,
                )
            }
        }
        get("api/ms/v1/nimi/virtual/rooms/follow") { call ->
            synchronized(this@PartyHandler) {
                val me = call.user()
                val own = rooms.values.firstOrNull { it.hostId == me }
                mapOf(
                    "room_infos" to rooms.values.filter { me in it.followers }.map { roomJson(it, me) },
                    "own_room" to own?.let { roomJson(it, me) },
                    "has_next" to false,
                )
            }
        }
        // After rec and follow, which it would match too.
        get("api/ms/v1/nimi/virtual/rooms/{room-id}") { call ->
            synchronized(this@PartyHandler) { roomJson(room(call.path("room-id")), call.user()) }
        }
        // Entering: the password when the room has one (host and admins need none), then the tokens of its channels.
        post("api/ms/v1/nimi/virtual/rooms/{room-id}/members") { call ->
            synchronized(this@PartyHandler) {
                val me = call.user()
                val room = room(call.path("room-id"))
                val password = call.body["password"]?.asString ?: ""
                if (room.password.isNotEmpty() && !manages(room, me) && password != room.password) {
                    throw ApiError(-1, "Wrong password")
                }
                room.members += me
                // The room sees a member who wears a vehicle enter in it: its animation over its background.
                backend.handler<StoreHandler>().ownedBy(me, "entry-effects").firstOrNull { it.wearing }?.item?.let { car ->
                    system(room, "show_entry_effect", mapOf("sender" to profile(me), "image_url" to car.image,
                        "vehicle_url" to car.extra, "animation_url" to car.animation, "display_duration" to entryDisplayMs))
                }
                val firstToday = rewardClaimedOn[me] != today()
                mapOf(
                    "room_info" to roomJson(room, me),
                    "mic_infos" to micInfo(room),
                    "room_user_rank" to userRank(room, me),
                    "token" to token(room, me),
                    "activity_info" to mapOf("daily_enter_rewards" to if (firstToday) dailyEnterReward else 0),
                )
            }
        }
        delete("api/ms/v1/nimi/virtual/rooms/{room-id}/members") { call ->
            synchronized(this@PartyHandler) { leave(room(call.path("room-id")), call.user()) }
            null
        }
        get("api/ms/v1/nimi/virtual/rooms/{room-id}/token") { call ->
            synchronized(this@PartyHandler) { token(room(call.path("room-id")), call.user()) }
        }
        // Seat actions: 1 take, 2 leave (a manager takes someone else off), 3 lock, 4 unlock, 5 mute, 6 unmute
        // (from_admin: the host's mute on someone's seat; otherwise the user's own). A take that names no seat (-1)
        // gets the first free, unlocked one.
        post("api/ms/v1/nimi/virtual/rooms/{room-id}/mics/{idx}") { call ->
            synchronized(this@PartyHandler) {
                val me = call.user()
                val room = room(call.path("room-id"))
                val idx = call.path("idx").toInt()
                val seat = (if (idx < 0 && call.body["action"]?.asInt == 1) room.seats.firstOrNull { it.userId == null && !it.locked }
                    else room.seats.getOrNull(idx)) ?: throw ApiError(400, if (idx < 0) "No free seat" else "No such seat")
                val fromAdmin = call.body["from_admin"]?.asBoolean ?: false
                if (fromAdmin && !manages(room, me)) throw ApiError(403, "You are not the room admin")
                when (call.body["action"]?.asInt) {
                    1 -> {
                        if (me !in room.members) throw ApiError(403, "Enter the room first")
                        if (seat.locked) throw ApiError(-1, "The seat is locked")
                        if (seat.userId != null && seat.userId != me) throw ApiError(-1, "The seat is taken")
                        val old = room.seats.firstOrNull { it.userId == me }
                        if (old != null && old !== seat) {
                            old.userId = null
                            seat.muted = old.muted
                            seat.mutedByHost = old.mutedByHost
                            old.muted = false
                            old.mutedByHost = false
                        }
                        seat.userId = me
                        seat.upTs = System.currentTimeMillis() / 1000
                    }
                    2 -> {
                        if (seat.userId != me && !manages(room, me)) throw ApiError(403, "You are not the room admin")
                        seat.userId = null
                        seat.muted = false
                        seat.mutedByHost = false
                    }
                    3, 4 -> {
                        if (!manages(room, me)) throw ApiError(403, "You are not the room admin")
                        seat.locked = call.body["action"].asInt == 3
                    }
                    5, 6 -> {
                        val mute = call.body["action"].asInt == 5
                        if (fromAdmin) seat.mutedByHost = mute
                        else if (seat.userId == me) seat.muted = mute
                        else throw ApiError(403, "Not your seat")
                    }
                    else -> throw ApiError(400, "Unknown action")
                }
                seatsChanged(room)
            }
            null
        }
        post("api/ms/v1/nimi/virtual/rooms/{room-id}/mic-users") { call ->
            synchronized(this@PartyHandler) { seatsChanged(room(call.path("room-id"))) }
            null
        }
        // Putting someone out of the room (action 1): the room hears it, and the user leaves its seat.
        post("api/ms/v1/nimi/virtual/rooms/{room-id}/members/{uid}") { call ->
            synchronized(this@PartyHandler) {
                val room = room(call.path("room-id"))
                if (!manages(room, call.user())) throw ApiError(403, "You are not the room admin")
                val uid = call.path("uid").toLong()
                if (call.body["action"]?.asInt == 1) {
                    leave(room, uid)
                    system(room, "kick_off_room", mapOf("user_info" to user(uid), "limit_time" to "10 minutes", "is_owner" to (uid == room.hostId)))
                }
            }
            null
        }
        // The room's password, set or cleared by the host or an admin; entering then asks everyone else for it.
        post("api/ms/v1/nimi/virtual/rooms/{room-id}/password") { call ->
            synchronized(this@PartyHandler) {
                val room = room(call.path("room-id"))
                if (!manages(room, call.user())) throw ApiError(403, "You are not the room admin")
                room.password = call.body["password"]?.asString ?: throw ApiError(400, "password is required")
            }
            null
        }
        delete("api/ms/v1/nimi/virtual/rooms/{room-id}/password") { call ->
            synchronized(this@PartyHandler) {
                val room = room(call.path("room-id"))
                if (!manages(room, call.user())) throw ApiError(403, "You are not the room admin")
                room.password = ""
            }
            null
        }
        post("api/ms/v1/nimi/virtual/rooms/follow/{room-id}") { call ->
            synchronized(this@PartyHandler) { room(call.path("room-id")).followers += call.user() }
            null
        }
        delete("api/ms/v1/nimi/virtual/rooms/follow/{room-id}") { call ->
            synchronized(this@PartyHandler) {
                val room = room(call.path("room-id"))
                room.followers -= call.user()
                room.admins -= call.user()
            }
            null
        }
        // The room's settings, changed by the host or an admin: name, announcement, mic layout (the seats follow it), theme,
        // counter; answered with the room.
        put("api/ms/v1/nimi/virtual/rooms/{room-id}") { call ->
            synchronized(this@PartyHandler) {
                val room = room(call.path("room-id"))
                if (!manages(room, call.user())) throw ApiError(403, "You are not the room admin")
                fun text(key: String) = call.body[key]?.takeIf { !it.isJsonNull }?.asString
                text("room_name")?.let { room.name = it }
                text("announcement")?.let { room.announcement = it }
                if (call.body.has("background")) {
                    // A theme of the caller's bag (by its key); none is the default theme.
                    val key = text("background")
                    room.background = if (key.isNullOrEmpty()) null else backend.handler<StoreHandler>().ownedBy(call.user(), "party-backgrounds")
                        .firstOrNull { it.item.key == key }?.item?.name ?: throw ApiError(-1, "You do not own this theme")
                }
                text("mic_layout")?.let { layout ->
                    if (layout !in room.micLayoutOptions) throw ApiError(-1, "The room level is too low for this mode")
                    if (room.seats.any { it.userId != null } && seatCount(layout) < room.seats.size) throw ApiError(-1, "Ask the users to leave the mics first")
                    room.micLayout = layout
                    while (room.seats.size < seatCount(layout)) room.seats += Seat()
                    while (room.seats.size > seatCount(layout)) room.seats.removeAt(room.seats.size - 1)
                    seatsChanged(room)
                }
                // The room hears of a new name, announcement, theme or mode, as of the counter below.
                if (listOf("room_name", "announcement", "background", "mic_layout").any { call.body.has(it) }) {
                    system(room, "room_info", roomJson(room, call.user()), mapOf("operator_info" to mapOf("user_id" to call.user().toString())))
                }
                // The mic value counter: the room hears it; turned off, it hears what each on mic had counted, most first.
                call.body["counter_status"]?.let { status ->
                    val wasOn = room.counterOn
                    room.counterOn = status.asBoolean
                    if (!wasOn && room.counted.isNotEmpty()) { room.counted.clear(); seatsChanged(room) }
                    system(room, "room_info", roomJson(room, call.user()), mapOf("operator_info" to mapOf("user_id" to call.user().toString())))
                    if (wasOn && !room.counterOn) {
                        system(room, "close_counter", room.seats.mapNotNull { it.userId }.sortedByDescending { room.counted[it] ?: 0 }.map {
                            val p = profile(it)
                            mapOf("user_id" to it.toString(), "virtual_uid" to it.toString(), "nickname" to (p["nickname"] ?: ""),
                                "avatar_url" to (p["avatar_url"] ?: ""), "received_gift_price" to (room.counted[it] ?: 0))
                        })
                    }
                }
                roomJson(room, call.user())
            }
        }
        get("api/ms/v1/nimi/virtual/rooms/{room-id}/followers") { call ->
            synchronized(this@PartyHandler) {
                val size = call.query("page_size")?.toInt() ?: 20
                val page = call.query("page_num")?.toInt() ?: 1
                val ids = room(call.path("room-id")).followers.reversed()
                mapOf("users" to ids.drop((page - 1) * size).take(size).map(::profile), "has_next" to (ids.size > page * size))
            }
        }
        // Today's rooms by the gold sent in them (top 50, places from 1), and the caller's own room's place (51: not placed).
        get("api/ms/v1/nimi/virtual/ranks/room") { call ->
            synchronized(this@PartyHandler) {
                val me = call.user()
                val ranked = rooms.values.map { it to contributors(it).sumOf { c -> c.second } }.filter { it.second > 0 }
                    .sortedByDescending { it.second }
                fun entry(room: Room, coins: Long, place: Int) = mapOf(
                    "room_info" to mapOf("id" to room.id.toLong(), "room_name" to room.name, "host_info" to profile(room.hostId)),
                    "coins" to coins, "user_num" to room.members.size, "user_rank" to place)
                val own = ranked.indexOfFirst { it.first.hostId == me }
                val result = linkedMapOf<String, Any?>("room_rank_list" to ranked.take(50).mapIndexed { i, (room, coins) -> entry(room, coins, i + 1) })
                rooms.values.firstOrNull { it.hostId == me }?.let { room ->
                    result["room_user_rank_info"] = entry(room, ranked.getOrNull(own)?.second ?: 0, if (own in 0 until 50) own + 1 else 51)
                }
                result
            }
        }
        get("api/ms/v1/nimi/virtual/ranks/room-user") { call ->
            synchronized(this@PartyHandler) { userRank(room(call.query("room_id") ?: ""), call.user()) }
        }
        post("api/ms/v1/nimi/virtual/users") { call ->
            call.body["user_ids"]?.asJsonArray?.map { profile(it.asLong) } ?: emptyList<Any>()
        }
        get("api/ms/v1/nimi/virtual/banners") { call ->
            val types = call.query("banner_types").orEmpty().split(",")
            synchronized(this@PartyHandler) {
                val seen = seenBanners[call.user()].orEmpty()
                banners.filter { it["banner_type"].toString() in types }.map { it + ("not_seen" to (it["id"] !in seen)) }
            }
        }
        post("api/ms/v1/nimi/virtual/banners/seen") { call ->
            val ids = call.body["banner_ids"]?.asJsonArray?.map { it.asLong } ?: throw ApiError(400, "banner_ids is required")
            synchronized(this@PartyHandler) { seenBanners.getOrPut(call.user()) { HashSet() }.addAll(ids) }
            emptyMap<String, Any>()
        }
        get("api/ms/v1/nimi/virtual/users/{user-id}/homepage") { call ->
            val id = call.path("user-id").toLong()
            val blocked = id in backend.handler<NimiApiHandler>().blacklists[call.user()].orEmpty()
            profile(id) + ("is_following" to backend.handler<TipApiHandler>().follows(call.user(), id)) + ("block_status" to if (blocked) 1 else 0) +
                backend.handler<GiftHandler>().wall(id)
        }
        // Admins: the host names them among the room's followers, up to the room's quota.
        post("api/ms/v1/nimi/virtual/rooms/{room-id}/admins") { call ->
            synchronized(this@PartyHandler) {
                val room = room(call.path("room-id"))
                if (call.user() != room.hostId) throw ApiError(403, "Only the room owner can set admins")
                val uid = call.body["user_id"]?.asLong ?: throw ApiError(400, "user_id is required")
                if (uid !in room.admins && room.admins.size >= room.adminQuota) throw ApiError(-1, "The admin quota is full")
                room.admins += uid
            }
            null
        }
        delete("api/ms/v1/nimi/virtual/rooms/{room-id}/admins/{member-id}") { call ->
            synchronized(this@PartyHandler) {
                val room = room(call.path("room-id"))
                if (call.user() != room.hostId) throw ApiError(403, "Only the room owner can remove admins")
                room.admins -= call.path("member-id").toLong()
            }
            null
        }
        // One more admin quota for coins; without enough coins the app is sent to buy some (-6101).
        post("api/ms/v1/nimi/virtual/rooms/{room-id}/admins/unlock-fee-quota") { call ->
            synchronized(this@PartyHandler) {
                val room = room(call.path("room-id"))
                if (call.user() != room.hostId) throw ApiError(403, "Only the room owner can unlock admin quotas")
                try {
                    backend.handler<BalanceHandler>().spend(call.user(), adminQuotaPrice)
                } catch (e: ApiError) {
                    throw ApiError(-6101, e.message)
                }
                room.adminQuota++
            }
            null
        }
        post("api/ms/v1/nimi/virtual/rooms/{room-id}/share/{user-id}") { call ->
            synchronized(this@PartyHandler) {
                val room = room(call.path("room-id"))
                val receiver = profile(call.path("user-id").toLong())
                mapOf(
                    "sender_id" to call.user().toString(),
                    "receiver_id" to call.path("user-id"),
                    "receiver_hx_id" to (receiver["hx_username"] ?: call.path("user-id")),
                    "room_owner_avatar" to (profile(room.hostId)["avatar_url"] ?: ""),
                    "room_id" to room.id,
                    "is_virtual" to (call.body["is_virtual"]?.asBoolean ?: false),
                    "is_support_share_party_room" to true,
                    "room_name" to room.name,
                )
            }
        }
        // A rain, paid from the sender's wallet: the room sees its countdown (count_down: minutes), then it falls;
        // collecting puts a share of the coins left in the wallet (half, the fifth collector the rest); the room gets
        // the settlement once all is taken or the rain is over.
        post("api/ms/v1/nimi/virtual/red-packet-rain") { call ->
            synchronized(this@PartyHandler) {
                val room = room(call.body["room_id"].asString)
                val coins = call.body["coins"]?.asInt ?: 0
                if (coins <= 0) throw ApiError(400, "coins must be positive")
                backend.handler<BalanceHandler>().spend(call.user(), coins)
                val minutes = call.body["count_down"]?.asLong ?: 0
                val rain = Rain((nextRainId++).toString(), call.user(), coins, call.body["blessing"]?.asString,
                    System.currentTimeMillis() + minutes * 60_000)
                room.rains[rain.id] = rain
                system(room, "count_down_red_packet_rain", rainList(room))
                timer.schedule({ fall(room, rain) }, minutes, java.util.concurrent.TimeUnit.MINUTES)
            }
            null
        }
        post("api/ms/v1/nimi/virtual/red-packet-rain/countdown-msg") { call ->
            synchronized(this@PartyHandler) {
                val room = room(call.body["room_id"].asString)
                system(room, "count_down_red_packet_rain", rainList(room))
            }
            null
        }
        post("api/ms/v1/nimi/virtual/red-packet-rain/collect") { call ->
            synchronized(this@PartyHandler) {
                val me = call.user()
                val room = room(call.body["room_id"].asString)
                val rain = room.rains[call.body["red_packet_rain_id"].asString] ?: throw ApiError(-1, "The rain is over")
                if (!rain.fallen) throw ApiError(-1, "The rain has not started")
                if (me in rain.collected) throw ApiError(-1, "Already collected")
                val left = rain.coins - rain.collected.values.sum()
                val share = if (rain.collected.size >= 4) left else (left + 1) / 2
                rain.collected[me] = share
                backend.handler<BalanceHandler>().add(me, share)
                if (rain.collected.values.sum() >= rain.coins) settle(room, rain)
                mapOf("coins" to share)
            }
        }
    }

    /** A rain of a backend state that was reset since falls and settles in no later test's room. */
    private fun live() = backend.handler<PartyHandler>() === this

    /** The countdown is over: the room sees the rain fall, and it is settled [rainSeconds] later. */
    @Synchronized
    fun fall(room: Room, rain: Rain) {
        if (rain.fallen || room.rains[rain.id] !== rain || !live()) return
        rain.fallen = true
        system(room, "red_packet_rain", rainJson(rain))
        timer.schedule({ synchronized(this) { settle(room, rain) } }, rainSeconds, java.util.concurrent.TimeUnit.SECONDS)
    }

    private fun settle(room: Room, rain: Rain) {
        if (!live() || room.rains.remove(rain.id) == null) return
        system(room, "settlement_red_packet_rain_v1", rainJson(rain) + mapOf(
            "settlement_receiver_info_list" to rain.collected.map { (u, c) -> mapOf("user_info" to user(u), "coins" to c) }))
    }

    private fun rainJson(rain: Rain) = mapOf(
        "user_info" to profile(rain.senderId),
        "red_packet_rain_details" to mapOf(
            "red_packet_rain_id" to rain.id, "blessing" to rain.blessing, "coins" to rain.coins,
            "count_down" to maxOf(0L, (rain.fallsAt - System.currentTimeMillis()) / 1000)
        ),
    )

    private fun rainList(room: Room) = mapOf("red_packet_rain_info_list" to room.rains.values.filter { !it.fallen }.map { rainJson(it) })

    private fun token(room: Room, user: Long) = mapOf(
        "token" to "rtm-channel-${room.id}-$user",
        "rtc_token" to "rtc-${room.id}-$user",
        "rtm_token" to "rtm-$user",
    )

    private fun today() = java.time.LocalDate.now().toString()
}
