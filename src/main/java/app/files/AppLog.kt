/*
 * Builds log messages and routes them all through dispatchLog, which either hands each entry to
 * AppExecutors as a LogWriteTask or logs it directly with LogUtils, depending on
 * NimiApp.lazyInitSdk. The public helpers differ only in how they build the text. Several join
 * their string arguments, skipping empty ones. A call is dropped when its tag or its text is
 * empty.
 */
package app.files

import android.text.TextUtils
import android.util.Log
import app.executor.AppExecutors
import com.blankj.utilcode.util.LogUtils
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.util.LogBean

/**
 * App-wide logging helper.
 */
object AppLog {
    @JvmField
    var logBean: LogBean? = null

    /**
     * Logs value.toString() at VERBOSE; a null value or an empty tag logs nothing.
     */
    @JvmStatic
    fun logValue(value: Any?, tag: String?) {
        if (!TextUtils.isEmpty(tag) && value != null) {
            dispatchLog(Log.VERBOSE, tag, value.toString())
        }
    }

    @JvmStatic
    fun logAt(tag: String?, args: Array<String>, level: Int) {
        if (!TextUtils.isEmpty(tag)) {
            // Pieces are joined with no separator, so ("a", "", "b") becomes "ab"; an all-empty
            // array logs nothing.
            val msg = buildString {
                for (text in args) {
                    if (!TextUtils.isEmpty(text)) {
                        append(text)
                    }
                }
            }

            if (!TextUtils.isEmpty(msg)) {
                dispatchLog(level, tag, msg)
            }
        }
    }

    /**
     * Single-message form of the array overload, always at VERBOSE.
     */
    @JvmStatic
    fun logAt(tag: String?, msg: String) = logAt(tag, arrayOf(msg), Log.VERBOSE)

    @JvmStatic
    fun logMessage(tag: String?, msg: String) {
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            dispatchLog(Log.VERBOSE, tag, msg)
        }
    }

    /** A message with no tag of its own, logged under "AppLog". */
    @JvmStatic
    fun logDebug(msg: String) {
        logDebug("AppLog", msg)
    }

    @JvmStatic
    fun logDebug(tag: String?, vararg args: String) {
        if (!TextUtils.isEmpty(tag)) {
            val message = buildString {
                for (text in args) {
                    if (!TextUtils.isEmpty(text)) {
                        append(text)
                    }
                }
            }

            if (!TextUtils.isEmpty(message)) {
                dispatchLog(Log.VERBOSE, tag, message)
            }
        }
    }

    @JvmStatic
    fun dispatchLog(what: Int, tag: String?, content: String?) {
        // When lazyInitSdk is set, the entry is handed to AppExecutors as a LogWriteTask carrying
        // tag, content and level; otherwise LogUtils logs it at level what, with tag and content
        // folded into one string.
        if (NimiApp.lazyInitSdk) {
            // hand the entry over as a write task
            val writeTask = LogWriteTask(tag, content, what)
            AppExecutors.execute(writeTask)
        } else {
            LogUtils.log(what, "tag: $tag, content: $content")
        }
    }

    @JvmStatic
    fun logLocation(vararg args: String) {
        // Always logged under the fixed tag "LocationHelper"; only an empty joined message is
        // skipped.
        val message = buildString {
            for (text in args) {
                if (!TextUtils.isEmpty(text)) {
                    this.append(text)
                }
            }
        }

        if (!TextUtils.isEmpty("LocationHelper") && !TextUtils.isEmpty(message)) {
            dispatchLog(Log.VERBOSE, "LocationHelper", message)
        }
    }

    @JvmStatic
    fun logDebugAll(tag: String?, vararg args: String) {
        if (!TextUtils.isEmpty(tag)) {
            val message = buildString {
                for (text in args) {
                    if (!TextUtils.isEmpty(text)) {
                        this.append(text)
                    }
                }
            }

            if (!TextUtils.isEmpty(message)) {
                dispatchLog(Log.VERBOSE, tag, message)
            }
        }
    }
}
