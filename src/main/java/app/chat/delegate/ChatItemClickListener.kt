/*
 * Routes a click by type code: 0 plays the sent ad video on a reward chat row, and any other value
 * clears the party chat screen's top guide view.
 */
package app.chat.delegate

import android.view.KeyEvent
import android.view.View
import com.zenretix.nearby.app.im.hx.custommsg.reward.RewardMessageChatRow
import com.zenretix.nearby.party.PartyChatActivity

/**
 * target must be the class that matches type, or the cast in onClick throws.
 */
class ChatItemClickListener(private val target: KeyEvent.Callback, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                RewardMessageChatRow.playSentAdVideo(target as RewardMessageChatRow)
            }
            else -> {
                (target as PartyChatActivity).binding.chatLayout.clearTopGuideView()
            }
        }
    }
}
