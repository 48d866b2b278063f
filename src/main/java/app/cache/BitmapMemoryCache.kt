package app.cache

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache

/**
 * Decoded frames of the unzipped avatar-frame animations, kept by file path in an LruCache of
 * an eighth of the heap, so each frame file is decoded once.
 */
object BitmapMemoryCache {
    private val cache = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 8).toInt()) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }

    /** The frame at [path]; a missing or undecodable file gives a 1x1 transparent bitmap. */
    fun getBitmap(path: String): Bitmap {
        cache.get(path)?.let { return it }
        val bitmap = BitmapFactory.decodeFile(path) ?: return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        cache.put(path, bitmap)
        return bitmap
    }
}
