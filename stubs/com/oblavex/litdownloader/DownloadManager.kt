// Stand-in for com.oblavex.litdownloader's DownloadManager (not served): fetches a url into a local file with OkHttp.
package com.oblavex.litdownloader

import android.os.Handler
import android.os.Looper
import app.cache.CacheWriter
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request

class DownloadManager(val dir: String) {
    /** Told on the main thread: writeFile(file, id, properties) when done, logEvent(id, url, message) on failure. */
    var listener: CacheWriter? = null
    private val pending: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun isPending(url: String): Boolean = url in pending

    fun isDownloaded(path: String): Boolean = File(path).exists()

    fun download(url: String, id: String, path: String, folderName: String?, properties: Map<*, *>) {
        if (!pending.add(url)) return
        executor.execute {
            val result = runCatching { fetch(url, File(path)) }
            main.post {
                result.onSuccess { listener?.writeFile(it, id, properties) }
                    .onFailure { listener?.logEvent(id, url, it.message ?: it.toString()) }
            }
            // Only once the result is queued for the main thread does the url stop being pending.
            pending.remove(url)
        }
    }

    private fun fetch(url: String, target: File): File {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}")
            target.parentFile?.mkdirs()
            val part = File(target.path + ".part")
            part.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
            if (!part.renameTo(target)) throw java.io.IOException("cannot write $target")
        }
        return target
    }

    private companion object {
        val client = OkHttpClient()
        val executor = Executors.newFixedThreadPool(3) { r -> Thread(r, "litdownloader").apply { isDaemon = true } }
        val main = Handler(Looper.getMainLooper())
    }
}
