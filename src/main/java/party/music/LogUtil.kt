package party.music

import android.view.View
import app.files.AppLog

/** The music screens' log line and click binding. */
object LogUtil {
    fun log(tag: String, msg: String?) {
        AppLog.logMessage(tag, msg ?: "")
    }

    fun setClick(view: View, listener: View.OnClickListener) {
        view.setOnClickListener(listener)
    }
}
