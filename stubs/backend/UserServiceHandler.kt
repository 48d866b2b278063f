// Stand-in for the backend's accounts (app/login2/UserService): sign-in (Google, Facebook, TikTok, phone with an SMS
// code), the registration steps (users/initialize), profiles and the interest tags.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import java.security.SecureRandom

class UserServiceHandler(val backend: Backend) : Handler {

    private val random = SecureRandom()

    /** Each user's profile, as the app's UserInfo reads it. */
    private val users = LinkedHashMap<Long, MutableMap<String, Any?>>()

    /** Sign-in identity ("GO:<google account>", "PH:+63 9171234567", ...) to user id. */
    private val accounts = HashMap<String, Long>()

    /** Banned accounts (sign-in identity, as in accounts) and their ban (ban_reason, ban_id, unban_ts in seconds). */
    val bans = HashMap<String, Map<String, Any>>()

    /** The red dots (sources, as "vip") each user has acknowledged: a dot shows until then. */
    private val seenDots = HashMap<Long, MutableSet<String>>()

    /** The basic-info fields (nick_name, gender, birthday) each user has changed: each may be changed once. */
    private val baseInfoChanged = HashMap<Long, MutableSet<String>>()

    /** The SMS code last sent to each phone number ("+<zone> <phone>"). */
    private val smsCodes = HashMap<String, String>()

    /** The interest tags of the registration (universal-tags, tag_type 1). */
    val tags = mutableListOf("Music", "Movies", "Travel", "Food", "Sports", "Games", "Pets", "Reading")
        .mapIndexed { i, name -> mapOf("tag_id" to "${i + 1}", "tag_name" to name) }

    /** The other universal tags by tag_type: 2 personality, 3 relationship goals, 4 relationship statuses. */
    private val tagsByType = mapOf(1 to tags) + mapOf(
        2 to listOf("Outgoing", "Calm", "Funny", "Curious", "Kind"),
        3 to listOf("Friendship", "Chatting", "Dating", "Long-term"),
        4 to listOf("Single", "In a relationship", "Married", "It's complicated"),
    ).mapValues { (type, names) -> names.mapIndexed { i, name -> mapOf("tag_id" to "${type * 100 + i + 1}", "tag_name" to name) } }

    private fun tag(type: Int, id: JsonElement): Map<String, String> {
        val tagId = if (id.isJsonObject) id.asJsonObject["tag_id"].asString else id.asString
        return tagsByType.getValue(type).firstOrNull { it["tag_id"] == tagId } ?: throw ApiError(400, "Unknown tag $tagId")
    }

    /** The hometown choices (users/addresses): each address code's children, "" holding the regions; "other" ends there. */
    private val addressTree = mapOf(
        "" to listOf("luzon" to "Luzon", "visayas" to "Visayas", "mindanao" to "Mindanao", "other" to "Other"),
        "luzon" to listOf("metro-manila" to "Metro Manila", "pampanga" to "Pampanga"),
        "visayas" to listOf("cebu" to "Cebu", "iloilo" to "Iloilo"),
        "mindanao" to listOf("davao" to "Davao del Sur"),
        "metro-manila" to listOf("manila" to "Manila", "quezon-city" to "Quezon City"),
        "pampanga" to listOf("angeles" to "Angeles City"),
        "cebu" to listOf("cebu-city" to "Cebu City", "lapu-lapu" to "Lapu-Lapu City"),
        "iloilo" to listOf("iloilo-city" to "Iloilo City"),
        "davao" to listOf("davao-city" to "Davao City"),
    )

    private var nextId = 10_001L

    /** The code an SMS to this number carried ("+<zone> <phone>"): the stand-in keeps it instead of sending it. */
    @Synchronized
    fun smsCode(phoneNumber: String): String? = smsCodes[phoneNumber]

    /**
     * A user's profile as the app reads it, with the VIP state the payments keep (party's seats, store's VIP) and the
     * store's items the user wears: every profile the stand-in sends is built on this one.
     */
    @Synchronized
    fun userInfo(id: Long): Map<String, Any?> {
        val user = users[id] ?: throw ApiError(404, "User not found")
        val changed = baseInfoChanged[id].orEmpty()
        return user + ("user_vip" to backend.handler<PaymentHandler>().userVip(id)) +
            ("base_info_can_update" to listOf("nick_name", "gender", "birthday").associateWith { it !in changed }) + worn(id)
    }

    /** The files of what [id] wears (UserInfo's frame_uri; its dress's bubble, profile card (a full URL) and titles); "" or none when nothing. */
    private fun worn(id: Long): Map<String, Any?> {
        val store = backend.handler<StoreHandler>()
        fun worn(category: String) = store.ownedBy(id, category).filter { it.wearing }.map { it.item }
        val titles = worn("titles").map { mapOf("name" to it.name, "img_uri" to it.animation, "unique_key" to it.key, "obtain_by" to 1) }
        return mapOf("frame_uri" to (worn("frames").firstOrNull()?.animation ?: ""), "dress" to mapOf(
            "room_bubble" to (worn("bubbles").firstOrNull()?.animation ?: ""),
            // the card's full URL on the picture host, as the member card's readers take it (their cache key and compare)
            "profile_card" to (worn("profile-cards").firstOrNull()?.let { backend.server.url("img/${it.animation}").toString() } ?: ""),
            "titles" to titles))
    }

    /** Every account's id (home's nearby feed, profile's discover list). */
    @Synchronized
    fun userIds(): List<Long> = users.keys.toList()

    /** The users whose nickname holds the keyword (ignoring case) or whose id it is. */
    @Synchronized
    private fun search(keyword: String): List<Map<String, Any?>> =
        users.values.filter { (it["nickname"] as String).contains(keyword, true) || it["user_id"].toString() == keyword }
            .map { userInfo(it["user_id"] as Long) }

    private fun signIn(identity: String): Map<String, Any?> {
        val id = synchronized(this) {
            accounts.getOrPut(identity) {
                val id = nextId++
                users[id] = mutableMapOf("user_id" to id, "hx_username" to "love$id", "init_progress" to 0, "nickname" to "",
                    "gender" to -1, "birthday" to "", "age" to 0, "profile_images" to ArrayList<Any>(), "tags_json" to ArrayList<Any>(),
                    "bio" to "", "is_virtual" to false, "created_ts" to System.currentTimeMillis() / 1000)
                id
            }
        }
        val token = mapOf("token" to "im-$id-" + random.nextLong().toULong(), "expiry_ts" to System.currentTimeMillis() / 1000 + 86400)
        return mapOf("jwt_token" to backend.handler<TokenHandler>().issue(id), "user_profile" to userInfo(id),
            "user_hx_token" to token, "user_openim_token" to token)
    }

    /** Which account a login body names; the third-party tokens are what the sign-in stand-ins hand the app. */
    private fun identity(call: Call): String {
        val body = call.body
        fun text(key: String) = body[key]?.takeIf { !it.isJsonNull }?.asString?.takeIf { it.isNotEmpty() }
        text("google_id_token")?.let { return "GO:$it" }
        text("google_code")?.let { return "GO:$it" }
        text("facebook_token")?.let { return "FB:$it" }
        text("tiktok_code")?.let { return "TT:$it" }
        val phone = text("phone_number") ?: throw ApiError(400, "No sign-in given")
        synchronized(this) {
            if (smsCodes[phone] == null || smsCodes[phone] != text("auth_code")) throw ApiError(-1003, "Invalid verification code")
            smsCodes.remove(phone)
        }
        return "PH:$phone"
    }

    private fun plain(value: JsonElement): Any? = backend.gson.fromJson(value, Any::class.java)

    /** The registration and profile fields the app sends, stored as the profile holds them; [slots]: registration's photos. */
    @Synchronized
    private fun update(id: Long, body: Map<String, JsonElement>, slots: Boolean = false): Map<String, Any?> {
        val user = users[id] ?: throw ApiError(404, "User not found")
        for ((key, value) in body) {
            when (key) {
                "progress" -> user["init_progress"] = maxOf(value.asInt, user["init_progress"] as Int)
                "nick_name", "nickname" -> user["nickname"] = value.asString
                "birthday" -> {
                    user["birthday"] = value.asString
                    user["age"] = age(value.asString)
                }
                "tags" -> user["tags_json"] = (value as JsonArray).map { t -> tag(1, t).let { mapOf("text" to it["tag_name"], "tag_file_id" to it["tag_id"]) } }
                "personality_tag_ids" -> user["personality_tags"] = (value as JsonArray).map { tag(2, it) }
                "relationship_goal_id" -> user["relationship_goal"] = tag(3, value)
                "relationship_status_id" -> user["relationship_status"] = tag(4, value)
                "profile_images" -> {
                    @Suppress("UNCHECKED_CAST")
                    val images = user["profile_images"] as MutableList<Map<String, Any>>
                    for (image in value.asJsonArray) {
                        val sent = image.asJsonObject["image_id"]?.asLong ?: 0L
                        // At registration image_id is the slot (0 the avatar); on the profile it is the photo's id (from 1), 0 or none a new photo.
                        val at = if (slots) sent.toInt().takeIf { it < images.size } ?: -1 else images.indexOfFirst { it["image_id"] == sent }
                        val photo = mapOf("image_id" to (images.getOrNull(at)?.get("image_id") ?: (images.maxOfOrNull { it["image_id"] as Long } ?: 0L) + 1),
                            "file_id" to image.asJsonObject["file_id"].asString)
                        if (at >= 0) images[at] = photo else images += photo
                    }
                    images.firstOrNull()?.let { user["avatar_url"] = it["file_id"] }
                }
                "login_type" -> Unit
                else -> user[key] = plain(value)
            }
        }
        return userInfo(id)
    }

    /** Whole years since a "yyyy-MM-dd" birthday. */
    private fun age(birthday: String): Int {
        val (y, m, d) = birthday.split("-").map { it.toInt() }
        val today = java.time.LocalDate.now()
        return today.year - y - if (today.monthValue < m || today.monthValue == m && today.dayOfMonth < d) 1 else 0
    }

    private fun self(call: Call): Long = call.path("user-id").toLong().also { if (it != call.user()) throw HttpError(403) }

    override fun Routes.routes() {
        post("api/ms/v1/nimi/sms-code") { call ->
            val number = "+${call.body["zone"].asString} ${call.body["phone"].asString}"
            synchronized(this@UserServiceHandler) { smsCodes[number] = "%06d".format(random.nextInt(1_000_000)) }
            null
        }
        // A banned account's sign-in is refused with -11104, the ban as JSON in the message.
        post("api/ms/v1/nimi/login") { call ->
            val identity = identity(call)
            synchronized(this@UserServiceHandler) { bans[identity] }?.let { throw ApiError(-11104, backend.gson.toJson(it)) }
            signIn(identity)
        }
        post("api/ms/v1/nimi/vip/popup") { call -> backend.handler<PaymentHandler>().remindVipExpired(call.user()); emptyMap<String, Any>() }
        post("api/ms/v1/nimi/users/initialize") { call -> update(call.user(), call.body.asMap(), slots = true) }
        get("api/ms/v1/nimi/users/{user-id}/profile") { call -> userInfo(call.path("user-id").toLong()) }
        put("api/ms/v1/nimi/users/{user-id}/profile") { call -> update(self(call), call.body.asMap()) }
        put("api/ms/v1/nimi/users/{user-id}/base-info") { call ->
            val id = self(call)
            synchronized(this@UserServiceHandler) { baseInfoChanged.getOrPut(id) { HashSet() } += call.body.keySet() }
            update(id, call.body.asMap())
        }
        delete("api/ms/v1/nimi/users/{user-id}/profile") { call ->
            val id = self(call)
            synchronized(this@UserServiceHandler) {
                @Suppress("UNCHECKED_CAST")
                val images = users.getValue(id)["profile_images"] as MutableList<Any?>
                call.body["profile_images"].asJsonArray.forEach { gone ->
                    images.removeIf { (it as Map<*, *>)["image_id"] == gone.asJsonObject["image_id"].asLong }
                }
            }
            userInfo(id)
        }
        get("api/ms/v1/nimi/users/universal-tags") { call -> tagsByType[call.query("tag_type")?.toIntOrNull() ?: 1].orEmpty() }
        post("api/ms/v1/nimi/search/users") { call -> search(call.body["nickname"]?.asString.orEmpty()) }
        // The addresses one level under the parent (dimension 1 the country, 2 a region, 3 a province).
        get("api/ms/v1/nimi/users/addresses") { call ->
            val dimension = call.query("parent_address_dimension")?.toIntOrNull() ?: 1
            val parent = if (dimension == 1) "" else call.query("parent_address_code") ?: throw ApiError(400, "No parent address")
            val children = addressTree[parent].orEmpty().map { (code, name) -> mapOf("address_code" to code, "address_name" to name) }
            mapOf("address_dimension" to dimension + 1, "addresses" to children)
        }
        // Abroad, the users from the caller's home country (local_country) living where the caller is now (country), one page.
        get("api/ms/v1/nimi/discover/local-users") { call ->
            val me = userInfo(call.user())
            val size = call.query("page_size")?.toIntOrNull() ?: 15
            val page = call.query("page_num")?.toIntOrNull() ?: 1
            if (me["local_country"].let { it == null || it == "" || it == me["country"] }) return@get emptyList<Any>()
            synchronized(this@UserServiceHandler) {
                users.values.filter {
                    it["user_id"] != me["user_id"] && it["local_country"] == me["local_country"] && it["country"] == me["country"]
                }.drop((page - 1) * size).take(size).map { userInfo(it["user_id"] as Long) }
            }
        }
        get("api/ms/v1/nimi/users/{user-id}/tourist-profile") { call -> userInfo(call.path("user-id").toLong()) }
        get("api/ms/v1/nimi/users/{user-id}/homepage") { call -> userInfo(call.path("user-id").toLong()) }
        get("api/ms/v1/nimi/red-dots") { call ->
            val seen = synchronized(this@UserServiceHandler) { seenDots[call.user()].orEmpty().toSet() }
            call.query("sources").orEmpty().split(",").filter { it.isNotEmpty() }.associateWith { it !in seen }
        }
        delete("api/ms/v1/nimi/red-dots/{source}") { call ->
            synchronized(this@UserServiceHandler) { seenDots.getOrPut(call.user()) { HashSet() } += call.path("source") }
            emptyMap<String, Any>()
        }
        // A photo verification: the uploaded selfie waits for review (photo_verify_status 1; 2 once verified).
        post("api/ms/v1/nimi/users/photo-verify-requests") { call ->
            val selfie = call.body["selfie_uri"]?.asString?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "No selfie")
            synchronized(this@UserServiceHandler) {
                val user = users[call.user()] ?: throw ApiError(404, "User not found")
                user["photo_verify_status"] = 1
                user["selfie_uri"] = selfie
            }
            emptyMap<String, Any>()
        }
    }
}
