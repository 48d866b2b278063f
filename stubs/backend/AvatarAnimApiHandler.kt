// Stand-in for the backend's mic stickers (app/avatar/anim2/AvatarAnimApi): the stickers a user on a mic can play.
package backend

class AvatarAnimApiHandler(val backend: Backend) : Handler {
    /** The catalogue: each sticker's name, still image and animation. */
    val stickers = mutableListOf(
        mapOf("sticker_name" to "Kiss", "static_image" to "stickers/kiss.png", "dynamic_image" to "stickers/kiss.webp"),
        mapOf("sticker_name" to "Clap", "static_image" to "stickers/clap.png", "dynamic_image" to "stickers/clap.webp"),
    )

    override fun Routes.routes() {
        get("api/ms/v1/nimi/virtual/rooms/mic-stickers") { call ->
            call.user()
            stickers
        }
    }
}
