/*
 * Handles the "discover" entry in the chat list plus dialog. It logs a click, closes the dialog,
 * and then opens the party discover route.
 */
package ui.listeners

import android.view.View
import app.chat2.ChatListPlusDialog
import app.route.RouteUri
import analyse.EventBuilder

internal class PartyDiscoverClickListener(private val target: Any, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            else -> (target as ChatListPlusDialog).apply {
                val eventBuilder = EventBuilder("click")
                eventBuilder.setPageName("chat_list")
                eventBuilder.setPageElement("discover")
                eventBuilder.track()
                // The dialog is dismissed before routing starts.
                dismiss()

                // Starts the route with a null argument.
                RouteUri.buildUri("/party/discover").start(null)

            }
        }
    }
}
