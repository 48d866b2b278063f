/*
 * Checks ImagePreloader against the backend's OSS handler. The loader's baseUrl is pointed at the
 * server's "img/" path, and a listener records every URL it is told about. One stored object and
 * one missing object are preloaded. Only the stored one may be reported and found in the cache.
 * The listener is removed in a finally block because the preloader keeps listeners across tests.
 */
package imageloader

import android.os.Looper
import backend.BackendRule
import backend.OssHandler
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImagePreloaderTest {
    @get:Rule
    val server = BackendRule()

    /**
     * Polls isPending every 20 ms for up to 10 s, then idles the main looper so callbacks posted
     * there run before the asserts. Past the deadline it stops waiting, and the assertions decide.
     */
    private fun awaitDownload(url: String) {
        val deadline = System.currentTimeMillis() + 10_000
        while (ImagePreloader.loader.isPending(ImagePreloader.baseUrl + url) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** D26: gift and effect files are preloaded into the cache; listeners hear of a download only when it succeeded. */
    @Test
    fun preloadCachesTheFileAndTellsListenersOnlyOnSuccess() {
        // The only stored object: three bytes, 7, 8 and 9.
        server.backend.handler<OssHandler>().objects["gift/a.pag"] = OssHandler.StoredObject(byteArrayOf(7, 8, 9), null)
        ImagePreloader.baseUrl = server.url + "img/"
        val told = mutableListOf<String>()
        val listener = ImagePreloader.PreloadListener { _, url -> told += url }
        ImagePreloader.addPreloadListener(listener)
        try {
            ImagePreloader.preload("gift/a.pag")
            awaitDownload("gift/a.pag")
            // A missing object must produce no listener call and no cached file.
            ImagePreloader.preload("gift/missing.pag")
            awaitDownload("gift/missing.pag")

            assertEquals(listOf("gift/a.pag"), told)
            assertArrayEquals(byteArrayOf(7, 8, 9), ImagePreloader.getCachedFile("gift/a.pag")!!.readBytes())
            assertNull(ImagePreloader.getCachedFile("gift/missing.pag"))
        } finally {
            ImagePreloader.removePreloadListener(listener)
        }
    }
}
