/*
 * Handles the "search" entry in the chat list plus dialog. It logs a click, closes the dialog, and
 * then opens the search-all route.
 */
package ui.listeners

import android.view.View
import app.chat2.ChatListPlusDialog
import app.route.RouteUri
import analyse.EventBuilder

internal class TrackSelectionClickListener(private val target: Any, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // The target is a ChatListPlusDialog.
        when (index) {
            else -> (target as ChatListPlusDialog).apply {
                val eventBuilder = EventBuilder("click")
                eventBuilder.setPageName("chat_list")
                eventBuilder.setPageElement("search")
                eventBuilder.track()
                // The dialog closes before navigation starts.
                dismiss()
                RouteUri.buildUri("/search/all").start(null)
            }
        }
    }
}
