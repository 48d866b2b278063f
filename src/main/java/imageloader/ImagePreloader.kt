/*
 * Downloads images into a local file cache and binds them to ImageView instances once they are
 * available. preload hashes the URL into a cache path and asks the DownloadManager to fetch it
 * unless it is already downloaded or pending. loadImage registers the view in pendingViews under
 * its URL, then either applies a cached file at once or starts a preload. When a download
 * finishes, the CacheWriter installed in init decodes the file into each still-registered view and
 * then notifies the PreloadListeners. Each view's tag holds the same WeakReference stored in
 * pendingViews, so clearing it cancels that view's wait.
 */
package imageloader

import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.LruCache
import android.widget.ImageView
import androidx.annotation.RequiresApi
import app.cache.CacheWriter
import com.oblavex.litdownloader.DownloadManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The first access runs init, which reads the application context.
 */
object ImagePreloader {
    /**
     * Prefix put in front of URLs that do not start with "http"; it stays empty until set.
     */
    @JvmField
    var baseUrl = ""
    @JvmField
    val loader: DownloadManager
    /**
     * Maps a URL to the views waiting on it. Each entry is the same WeakReference object placed in
     * that view's tag, so clearing the tag detaches the view from this list.
     */
    @JvmField
    val pendingViews: HashMap<String, MutableList<WeakReference<ImageView?>>> = HashMap()
    @JvmField
    val preloadListeners = CopyOnWriteArraySet<PreloadListener>()
    /**
     * Holds at most 30 entries. The values are weak, so a cached Drawable can be collected while
     * its key stays.
     */
    @JvmField
    val drawableCache = LruCache<String, WeakReference<Drawable>>(30)

    @JvmStatic
    fun addPreloadListener(listener: PreloadListener) {
        preloadListeners.add(listener)
    }

    @JvmStatic
    fun preload(url: String, folderName: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        // The cache path is hashed from the URL as given, before baseUrl is added, so a relative
        // and an absolute form of one image map to different files.
        val cacheUrl = getCachePath(url)

        if (loader.isDownloaded(cacheUrl)) {
            return
        }
        var finalUrl = url
        // Any URL starting with "http", which includes "https", is kept as is; a relative
        // "img/a.png" becomes baseUrl followed by "img/a.png".
        if (!url.startsWith("http")) {
            finalUrl = baseUrl + url
        }

        if (loader.isPending(finalUrl)) {
            return
        }

        val properties = mapOf(Pair("source", "DataPreLoad"))
        loader.download(finalUrl, url, cacheUrl, folderName, properties)
    }

    @JvmStatic
    fun cancelPendingLoad(imageView: ImageView) {
        // The tag is the WeakReference set by loadImage. Clearing it makes get() return null, so
        // applyPendingDrawables skips this view.
        val wr = imageView.tag
        if (wr is WeakReference<*>) {
            wr.clear()
        }
    }

    @JvmStatic
    @RequiresApi(api = Build.VERSION_CODES.P)
    fun applyPendingDrawables(cacheFile: File, url: String?) {
        val viewsPending = pendingViews[url]
        if (viewsPending == null || viewsPending.isEmpty()) {
            return
        }
        for (imageViewWR in viewsPending) {
            // Views that were collected, or cancelled through cancelPendingLoad, yield null here
            // and are skipped.
            val imageView = imageViewWR.get() ?: continue
            var drawable: Drawable
            try {
                // The file is decoded again for each view, so each view gets its own Drawable
                // instance.
                val source = ImageDecoder.createSource(cacheFile)
                drawable = ImageDecoder.decodeDrawable(source)
            } catch (e: IOException) {
                // A decode failure skips only this view; the other views still get their image.
                cancelPendingLoad(imageView)
                continue
            }
            imageView.setImageDrawable(drawable)
            // The view has been served, so its reference is cleared and it no longer counts as
            // waiting.
            cancelPendingLoad(imageView)
            if (drawable is AnimatedImageDrawable) {
                drawable.start()
            }
        }
        // The whole entry is dropped after the loop, including views skipped for decode failures,
        // so those views are not retried.
        pendingViews.remove(url)
    }

    @JvmStatic
    fun removePreloadListener(listener: PreloadListener) {
        preloadListeners.remove(listener)
    }

    @JvmStatic
    fun preload(url: String) {
        preload(url, "")
    }

    @JvmStatic
    fun getCachedFile(url: String): File? {
        // A pending URL returns null even when a file already exists at its cache path.
        if (!TextUtils.isEmpty(url) && !loader.isPending(url)) {
            val path = getCachePath(url)
            if (!FileUtils.isFileExists(path)) {
                return null
            }
            return File(path)
        }
        return null
    }

    @JvmStatic
    fun getCachePath(url: String?): String {
        // Empty or null input gives an empty string, not a path under the cache directory.
        if(TextUtils.isEmpty(url)) {
            return ""
        }
        var imageUrl = url
        val result: String
        try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(url!!.toByteArray())
            val messageDigest = digest.digest()

            // Create Hex String
            val hexString = StringBuilder()
            // Each MD5 byte becomes two lowercase hex digits. For example, 0x0A gives "a", which
            // is padded to "0a", and -1 masked with 0xFF gives 255, which is "ff". The 16 bytes
            // yield a 32-character file name.
            for (aMessageDigest in messageDigest) {
                var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
                while (h.length < 2) h = "0$h"
                hexString.append(h)
            }
            imageUrl = hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        result = loader.dir + imageUrl;
        return result
    }

    @JvmStatic
    @RequiresApi(api = Build.VERSION_CODES.P)
    fun loadImage(imageView: ImageView, url: String) {
        // Cancelling first means a reused view does not receive the image of a URL it was given
        // earlier.
        cancelPendingLoad(imageView)
        if (TextUtils.isEmpty(url)) {
            return
        }
        // On a cache hit, only an animated drawable returns early, and it is restarted if it was
        // stopped. A static drawable is shown, and the view is still registered and loaded from
        // file below.
        if (drawableCache[url] != null) {
            val drawableWR = drawableCache[url]
            val drawable = drawableWR!!.get()
            imageView.setImageDrawable(drawable)
            if (drawable is AnimatedImageDrawable) {
                if (!drawable.isRunning) drawable.start()
                return
            }
        }
        val viewWR = WeakReference<ImageView?>(imageView)
        var viewsPending = pendingViews[url]
        if (viewsPending == null) {
            viewsPending = ArrayList()
            pendingViews[url] = viewsPending
        }
        imageView.tag = viewWR
        viewsPending.add(viewWR)
        // If a download for this URL is running, the view just waits, and writeFile applies the
        // image when the download completes.
        if (loader.isPending(url)) {
            return
        }
        val cacheFile = getCachedFile(url)
        // When there is no file yet, a download starts and the view is served once writeFile
        // fires.
        if (cacheFile == null) {
            preload(url, "")
            return
        }
        applyPendingDrawables(cacheFile, url)
    }

    fun interface PreloadListener {
        /**
         * Called with the downloaded file and its id, after any views waiting on that id have been
         * served.
         */
        fun onPreloaded(file: File, url: String)
    }

    init {
        // Downloads go to the dataSource folder under the app's files directory, and getCachePath
        // builds file names under loader.dir.
        val activity = Utils.getApp()
        loader = DownloadManager(activity.filesDir.absolutePath + "/dataSource/")
        loader.listener = object : CacheWriter {
            override fun writeFile(file: File, id: String, extra: Map<*, *>) {
                // Views are served only on API 28 and up, matching the RequiresApi on
                // applyPendingDrawables; listeners are notified on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (pendingViews.containsKey(id)) {
                        applyPendingDrawables(file, id)
                    }
                }
                synchronized(preloadListeners) {
                    for (listener: PreloadListener in preloadListeners) {
                        // Exceptions from one listener are swallowed so that the remaining
                        // listeners are still notified.
                        try {
                            listener?.onPreloaded(file, id)
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            override fun logEvent(id: String, url: String, message: String) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // On a logged event, the views waiting for that URL are dropped without
                    // receiving an image.
                    pendingViews.remove(url)
                }
            }
        }
    }
}
