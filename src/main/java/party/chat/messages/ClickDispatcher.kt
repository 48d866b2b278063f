package party.chat.messages

import android.view.View
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.dialogs.MemberInfoDialog

/**
 * 消息点击事件分发器。
 *
 * 根据 [type] 分发点击行为：
 * - type 0：弹出用户信息（[payload] 为 UserInfo）
 */
class ClickDispatcher(private val payload: Any, private val type: Int) : View.OnClickListener {
    /**
     * payload must match type: type 0 casts it to UserInfo, so a mismatch throws
     * ClassCastException on click.
     */
    override fun onClick(view: View) {
        when(type) {
            0 -> {
                val userInfo = payload as UserInfo
                MemberInfoDialog.show(view.context, userInfo.virtual_id)
            }
        }
    }
}
