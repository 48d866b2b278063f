package app.dispatch2

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import emoji.EmojiManager
import java.io.File
import java.io.FileOutputStream
import media.TrackFormat
import streams.StreamCopier
import ziputil.ZipExtractor

// Runs one of several deferred jobs, chosen by kind, on the two stored arguments.
class ResourceTask(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> { val holder = target as EventFactory.SessionCallbackHolder; val session = argument as CameraCaptureSession; ContentDialog.notifySession(holder.callback, session) }
            1 -> {
                val reference = target as com.google.android.exoplayer2.drm.b_2.d_2
                val format = argument as TrackFormat
                val manager = reference.`this$0`
                if (manager.p != 0 && !reference.d) {
                    // Throws if t is null at this point.
                    val looper = manager.t!!
                    reference.c = manager.a(looper, reference.b, format, false)
                    manager.n.add(reference)
                }
            }
            else -> {
                // Unpacks the bundled emoji archive into the target path
                val ctx = target as Context
                val dest = argument as String
                try {
                    val archive = File(ctx.filesDir, "lit_emoji.zip")
                    // use closes both streams even when copying fails; FileOutputStream truncates,
                    // so an earlier archive is overwritten.
                    ctx.assets.open("lit_emoji.zip").use { input ->
                        FileOutputStream(archive).use { output -> StreamCopier.copy(input, output, 1024) }
                    }
                    ZipExtractor.extract(archive, File(dest))
                    EmojiManager.scanDirectory(dest)
                } catch (e: Exception) { e.printStackTrace() }
                // Set even when unpacking failed, so initialization is marked done either way.
                EmojiManager.initialized = true
            }
        }
    }
}
