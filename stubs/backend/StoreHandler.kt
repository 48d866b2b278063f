// Stand-in for the backend's store and bag (app/party/ui2/FrameApi): the items of each category with their prices,
// what each user bought (paid in coins from the wallet, for the days of the chosen price) and what they wear. It serves
// the items' and room themes' files on the picture host (placeholders: a picture of one colour each, a frame's a ring
// with a transparent centre, a title's the size of its chip, a profile card's a zip of one card-sized picture framing
// its top and sides, an entry effect's animations the gifts' placeholder; a room theme's animation is the picture a
// room shows as its background, a ring has its picture alone).
package backend

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

class StoreHandler(val backend: Backend) : Handler {

    /**
     * [animation], [extra]: the item's files on the picture host as its category uses them; its picture is
     * store/<key>.png; its price the first one (what a ring's card shows).
     */
    class Item(val key: String, val name: String, val prices: List<Pair<Int, Int>>, val animation: String = "", val extra: String = "") {
        val image get() = "store/$key.png"
        fun json() = mapOf("unique_key" to key, "name" to name, "price_arr" to prices.map { (p, d) -> mapOf("price" to p, "day" to d) },
            "price" to prices.firstOrNull()?.first, "image_url" to image, "animation_url" to animation, "extra_uri" to extra)
    }

    class Owned(val item: Item, var expireAt: Long, var wearing: Boolean = false)

    /** Category (as in the store paths) to its items. */
    val catalogue = linkedMapOf(
        "frames" to mutableListOf(Item("frame_gold", "Gold Frame", listOf(100 to 7, 300 to 30), "store/frame_gold_frame.png")),
        "bubbles" to mutableListOf(Item("bubble_pink", "Pink Bubble", listOf(50 to 7), "store/bubble_pink_bubble.png")),
        "profile-cards" to mutableListOf(Item("card_star", "Star Card", listOf(80 to 7), "store/card_star.zip")),
        "entry-effects" to mutableListOf(Item("car_red", "Red Car", listOf(200 to 7), "store/car_red.pag", "store/car_red.mp4")),
        "titles" to mutableListOf(Item("title_king", "King", listOf(120 to 7), "store/title_king_title.png")),
        "rings" to mutableListOf(Item("ring_gold", "Gold Ring", listOf(999 to 30))),
        "party-backgrounds" to mutableListOf(Item("bg_night", "Night", listOf(150 to 7), "themes/bg_night.png")),
    )

    /** The file of the room theme named [name] on the picture host, as a room shows it; "" for none. */
    fun themeFile(name: String?) = catalogue.getValue("party-backgrounds").firstOrNull { it.name == name }?.animation ?: ""

    /** A theme's colour (opaque RGB): its file is a picture of that colour alone. */
    fun themeColour(key: String) = key.hashCode() or 0xFF000000.toInt()

    /** A store file's or a gift's picture's colour (opaque RGB), from its path. */
    fun fileColour(path: String) = path.hashCode() or 0xFF000000.toInt()

    companion object {
        /** A PNG of one colour, 8x8 unless sized, transparent where [clear] (x, y) holds. */
        fun png(colour: Int, width: Int = 8, height: Int = 8, clear: (Int, Int) -> Boolean = { _, _ -> false }): ByteArray {
            val picture = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
            repeat(width * height) { val x = it % width; val y = it / width; picture.setRGB(x, y, if (clear(x, y)) 0 else colour) }
            return ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray()
        }
    }

    /** User to category to owned items. */
    private val owned = HashMap<Long, LinkedHashMap<String, MutableList<Owned>>>()

    private fun now() = System.currentTimeMillis() / 1000

    @Synchronized
    fun ownedBy(userId: Long, category: String): List<Owned> =
        owned[userId]?.get(category).orEmpty().filter { it.expireAt > now() }

    private fun ownedJson(o: Owned) = o.item.json() + mapOf("expire_at" to o.expireAt, "is_wearing" to o.wearing)

    /** Buys the item at price_arr[level]. Buying again adds the days. */
    @Synchronized
    private fun buy(userId: Long, category: String, key: String?, level: Int) {
        val item = catalogue.getValue(category).firstOrNull { it.key == key } ?: throw ApiError(404, "Unknown item")
        val (price, days) = item.prices.getOrNull(level) ?: throw ApiError(400, "Unknown price")
        backend.handler<BalanceHandler>().spend(userId, price)
        grant(userId, category, item, days)
    }

    /** Adds [days] to the user's [item], bought or given (a first-recharge pack's). */
    @Synchronized
    fun grant(userId: Long, category: String, item: Item, days: Int) {
        val mine = owned.getOrPut(userId) { LinkedHashMap() }.getOrPut(category) { mutableListOf() }
        val have = mine.firstOrNull { it.item.key == item.key }
        val expire = maxOf(have?.expireAt ?: 0L, now()) + days * 86400L
        if (have == null) mine += Owned(item, expire) else have.expireAt = expire
    }

    /** Wears or takes off an owned item; one item of a category is worn at a time, except titles. */
    @Synchronized
    private fun dress(userId: Long, key: String, wear: Boolean) {
        val (category, item) = owned[userId].orEmpty().entries.firstNotNullOfOrNull { (c, list) ->
            list.firstOrNull { it.item.key == key }?.let { c to it }
        } ?: throw ApiError(404, "You do not own it")
        if (wear && category != "titles") owned.getValue(userId).getValue(category).forEach { it.wearing = false }
        item.wearing = wear
    }

    override fun Routes.routes() {
        for (category in catalogue.keys) {
            get("api/ms/v1/nimi/virtual/store/$category") { catalogue.getValue(category).map { it.json() } }
            get("api/ms/v1/nimi/virtual/user/resources/$category") { call -> ownedBy(call.user(), category).map(::ownedJson) }
            // The app posts a party background to the singular path.
            val buyPath = if (category == "party-backgrounds") "party-background" else category
            post("api/ms/v1/nimi/virtual/user/resources/$buyPath") { call ->
                buy(call.user(), category, call.body["unique_key"]?.asString, call.body["level"]?.asInt ?: 0)
                emptyMap<String, Any>()
            }
        }
        get("img/themes/{file}") { call ->
            val key = call.path("file").removeSuffix(".png")
            if (catalogue.getValue("party-backgrounds").none { it.key == key }) throw HttpError(404)
            MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png(themeColour(key))))
        }
        get("img/store/{file}") { call ->
            val path = "store/" + call.path("file")
            val (category, item) = catalogue.entries.firstNotNullOfOrNull { (c, items) ->
                items.firstOrNull { path in listOf(it.image, it.animation, it.extra) }?.let { c to it }
            } ?: throw HttpError(404)
            val colour = fileColour(path)
            when (path.substringAfterLast('.')) {
                "png" -> MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(when {
                    // A title's picture is the chip its name is drawn on: 155x40 dp (DressTitleItem) at a phone's 3x
                    // density, as the store's card never scales it up.
                    category == "titles" && path == item.animation -> png(colour, 465, 120)
                    category == "frames" && path == item.animation -> png(colour) { x, y -> x in 2..5 && y in 2..5 }
                    else -> png(colour)
                }))
                // A profile card's picture is the card's top, 360x164 dp (MemberInfoCard's band) at 3x: a frame 40 dp
                // high over the card's top and 12 dp wide down its sides, clear in the middle and open at the bottom,
                // where the name and title rows lie (the title row reaches below the band).
                "zip" -> MockResponse().setHeader("Content-Type", "application/zip").setBody(Buffer().write(
                    ByteArrayOutputStream().also { out -> ZipOutputStream(out).use { it.putNextEntry(ZipEntry("1.png"))
                        it.write(png(colour, 1080, 492) { x, y -> x in 36 until 1044 && y >= 120 }) } }.toByteArray()))
                else -> MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(Buffer().write(GiftHandler.animation))
            }
        }
        put("api/ms/v1/nimi/virtual/user/dresses/{resource-key}") { call -> dress(call.user(), call.path("resource-key"), true); emptyMap<String, Any>() }
        delete("api/ms/v1/nimi/virtual/user/dresses/{resource-key}") { call -> dress(call.user(), call.path("resource-key"), false); emptyMap<String, Any>() }
        put("api/ms/v1/nimi/virtual/user/dress/frames/{resource-key}") { call -> dress(call.user(), call.path("resource-key"), true); emptyMap<String, Any>() }
        delete("api/ms/v1/nimi/virtual/user/dress/frames/{resource-key}") { call -> dress(call.user(), call.path("resource-key"), false); emptyMap<String, Any>() }
    }
}
