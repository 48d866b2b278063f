package tracking

import android.view.View
import app.files.AppLog

/** The click hook of the chat screens' buttons: each tap is logged under the view's id name. */
object ClickTracker {
    @JvmStatic
    fun track(view: View) {
        val name = if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()
        AppLog.logMessage("click", name ?: view.javaClass.simpleName)
    }
}
