/*
 * Holds process-wide emoji state: a name-to-path map of png files, a lazily compiled code pattern,
 * and an initialised flag that EmojiInputFilter checks. init sets up EmojiCompat first. It then
 * either scans the existing image directory and marks itself initialised, or starts a background
 * download when the directory is absent.
 */
package emoji

import android.content.Context
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import app.dispatch2.ResourceTask
import com.tencent.mmkv.MMKV
import com.blankj.utilcode.util.FileUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

object EmojiManager {
  val pathByName = ConcurrentHashMap<String, String>()
  val mmkv: MMKV = MMKV.mmkvWithID("lit_emoji")
  val patternLazy = lazy(EmojiPatternFactory)
  /**
   * Stays false while the image directory is missing, so each later init call repeats the
   * EmojiCompat setup.
   */
  var initialized = false
  private val downloading = AtomicBoolean(false)

  fun init(context: Context) {
    if (initialized) return
    val config = FontRequestEmojiCompatConfig(context, EmojiSource())
    config.setReplaceAll(true)
    val callback = EmojiInitCallback()
    config.registerInitCallback(callback)
    androidx.emoji2.text.EmojiCompat.init(config)

    val imgDirectory = context.filesDir.absolutePath + "/lit_emoji"
    if (FileUtils.isFileExists(imgDirectory)) {
      scanDirectory(imgDirectory)
      initialized = true
    } else if (downloading.compareAndSet(false, true)) {
      Thread {
        try {
          ResourceTask(2, context, imgDirectory).run()
        } finally {
          downloading.set(false)
        }
      }.start()
    }
  }

  // Maps each png's base name to its absolute path.
  fun scanDirectory(path: String) {
    FileUtils.listFilesInDir(path)
      .filter { it.name.endsWith("png") }
      .forEach { pathByName[it.name.substring(0, it.name.indexOf("."))] = it.absolutePath }
  }

  private object EmojiPatternFactory : () -> Pattern {
    override fun invoke(): Pattern {
      // Matches exactly three lowercase letters inside square brackets.
      return Pattern.compile("\\[[a-z]{3}\\]")
    }
  }
}
