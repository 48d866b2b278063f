package app.dispatch2

import android.content.Context
import com.blankj.utilcode.util.ZipUtils
import emoji.EmojiManager
import java.io.File
import java.io.FileOutputStream

// Unpacks the bundled emoji archive (argument: the target path) on a background thread.
class ResourceTask(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        // Unpacks the bundled emoji archive into the target path
        val ctx = target as Context
        val dest = argument as String
        try {
            val archive = File(ctx.filesDir, "lit_emoji.zip")
            // use closes both streams even when copying fails; FileOutputStream truncates,
            // so an earlier archive is overwritten.
            ctx.assets.open("lit_emoji.zip").use { input ->
                FileOutputStream(archive).use { output -> input.copyTo(output, 1024) }
            }
            ZipUtils.unzipFile(archive, File(dest))
            EmojiManager.scanDirectory(dest)
        } catch (e: Exception) { e.printStackTrace() }
        // Set even when unpacking failed, so initialization is marked done either way.
        EmojiManager.initialized = true
    }
}
