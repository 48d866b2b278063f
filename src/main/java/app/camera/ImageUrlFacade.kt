/*
 * Wraps the String extensions toFullUrl, avatarUrl, largeImageUrl and showToast as plain
 * functions, both as JvmStatic members of ImageUrlKt and as top-level functions.
 */
package app.camera

/** The url and toast helpers of ImageUrlKt.kt, called as ImageUrlKt.x(..). */
object ImageUrlKt {
    @JvmStatic
    fun imageUrl(path: String): String = path.toFullUrl()

    /**
     * Same result as imageUrl; both names call toFullUrl.
     */
    @JvmStatic
    fun toImageUrl(path: String): String = path.toFullUrl()

    @JvmStatic
    fun avatarUrl(path: String): String = path.avatarUrl()

    @JvmStatic
    fun largeImageUrl(path: String): String = path.largeImageUrl()

    @JvmStatic
    fun showToast(message: String) = message.showToast()
}

fun showToast(message: String) = message.showToast()


fun avatarUrl(path: String): String = path.avatarUrl()

fun largeImageUrl(path: String): String = path.largeImageUrl()

fun fullImageUrl(path: String): String = path.toFullUrl()
