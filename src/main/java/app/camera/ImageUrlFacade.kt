package app.camera

import android.content.Context

/** The url and toast helpers of ImageUrlKt.kt, called as ImageUrlKt.x(..). */
object ImageUrlKt {
    @JvmStatic
    fun imageUrl(path: String): String = path.toFullUrl()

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

fun dismissLoading(context: Context) = context.hideLoading()

fun avatarUrl(path: String): String = path.avatarUrl()

fun largeImageUrl(path: String): String = path.largeImageUrl()

fun fullImageUrl(path: String): String = path.toFullUrl()

fun setLoading(context: Context, transparent: Boolean) = context.setLoading(transparent)
