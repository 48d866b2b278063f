package ui.listeners

import android.view.View
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.app.im.ChatListFragment
import analyse.EventBuilder

internal class ChatListClickListener(private val target: Any, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Index 0 needs a StyledPlayerControlView target; any other index casts to
        // ChatListFragment.
        when (index) {

            0 -> StyledPlayerControlView.a(target as StyledPlayerControlView)

            else -> (target as ChatListFragment).apply {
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
