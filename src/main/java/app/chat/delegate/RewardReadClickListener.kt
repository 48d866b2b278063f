package app.chat.delegate

import android.view.View
import com.zenretix.nearby.app.im.hx.custommsg.reward.RewardMessageChatRow

/**
 * A tap on a reward row's "read" area loads the user who read it and shows them.
 */
class RewardReadClickListener(private val row: RewardMessageChatRow) : View.OnClickListener {
    override fun onClick(v: View?) {
        RewardMessageChatRow.loadRewardReadUser(row)
    }
}
