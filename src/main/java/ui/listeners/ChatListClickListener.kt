/*
 * Handles the "find your friends" click on the chat list. The index is ignored. It logs a click
 * event, then switches the main screen's navigation to the home tab.
 */
package ui.listeners

import android.view.View
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.app.im.ChatListFragment
import analyse.EventBuilder

internal class ChatListClickListener(private val target: Any, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // The target is a ChatListFragment.
        when (index) {
            else -> (target as ChatListFragment).apply {
                // The event is built and sent before navigating, so the click is counted even if
                // no tab switch happens.
                val eventBuilder = EventBuilder("click")
                eventBuilder.setPageName("chat_list")
                eventBuilder.setPageElement("find_your_friends")
                eventBuilder.track()
                (activity as? MainActivity)?.let {
                    it.binding.naviTabView?.setTabByPageName("home")
                }
            }
        }
    }
}
