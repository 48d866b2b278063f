/*
 * Writes one log line. While LoganHelper is not initialized, entries are buffered in AppLog's
 * linked list of LogBean; once it is, that list is flushed in order before the current line.
 */
package app.files

import app.bootstrap.LoganHelper
import com.blankj.utilcode.util.LogUtils
import com.zenretix.nearby.app.util.LogBean

class LogWriteTask(private val tag: String?, private val content: String?, private val logType: Int) : Runnable {
    override fun run() {
        // Lock-free fast path when initialized and nothing is pending; otherwise the state is
        // rechecked under the AppLog class lock, since another task may have flushed or appended
        // meanwhile.
        if (LoganHelper.initialized && AppLog.logBean == null) {
            LogUtils.log(logType, "tag: $tag, content: $content")
        } else {
            synchronized(AppLog::class.java) {
                if (!LoganHelper.initialized) {
                    // A null tag or content is stored as an empty string.
                    val logBean = LogBean(tag ?: "", content ?: "", logType)
                    if (AppLog.logBean == null) {
                        AppLog.logBean = logBean
                    } else {
                        // append at the tail of the pending list
                        var last = AppLog.logBean!!
                        while (last.next != null) {
                            last = last.next!!
                        }
                        last.next = logBean
                    }
                } else {
                    if (AppLog.logBean != null) {
                        while (AppLog.logBean != null) {
                            val tag = AppLog.logBean!!.tag
                            LogUtils.log(AppLog.logBean!!.logType, "tag: $tag, content: ${AppLog.logBean!!.msg}")
                            AppLog.logBean = AppLog.logBean!!.next
                        }
                    }
                    LogUtils.log(logType, "tag: $tag, content: $content")
                }
            }
        }
    }
}
