package task

import com.zenretix.nearby.app.im.hx.custommsg.reward.RewardMessageChatRow
import com.zenretix.nearby.app.login.entity.UserInfo

class FragmentPolicyTask(
    val type: Int,
    val target: Any,
    val arg: Any
) : Runnable {
    override fun run() {
        // Shows the read state of a reward message row with the sender's info.
        val row = target as RewardMessageChatRow
        val data = arg as UserInfo
        RewardMessageChatRow.showRewardRead(row, data)
    }
}
