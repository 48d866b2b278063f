/*
 * Routes an avatar click by flavorType. A value of 0 reports the floating click and opens the
 * /party/user page. Any other value shows the member info dialog, but only while a party room
 * manager exists.
 */
package app.party.listeners

import android.view.View
import android.view.ViewGroup
import app.route.RouteUri
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.commercial.gift.board.PartyGiftFloatingView
import com.zenretix.nearby.party.dialogs.MemberInfoDialog
import com.zenretix.nearby.party.view.PartyAvatarView
import app.party3.PartyRoomManager

/**
 * flavorType 为 0 时打开浮窗用户资料页，否则在已进入房间时弹出成员资料对话框。
 */
class PartyAvatarClickListener(
    private val container: ViewGroup,
    private val userInfo: UserInfo?,
    private val flavorType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (flavorType) {
            0 -> {
                PartyGiftFloatingView.reportJoinFloatingClick()
                RouteUri.buildUri("/party/user")
                  .putExtra("id", userInfo?.user_id.toString())
                  .putExtra("source", "floating_screen")
                  .start()
            }
            else -> {
                // The non-zero branch casts container to PartyAvatarView and throws if it is any
                // other ViewGroup.
                val avatarView = container as PartyAvatarView
                val chatManager = PartyRoomManager.getInstance().room
                if (chatManager != null) {
                    // userInfo must be non-null here or the !! throws. Its virtual_id, not its
                    // user_id, identifies the member to the dialog.
                    MemberInfoDialog.Launcher.show(avatarView.context, userInfo!!.virtual_id)
                }
            }
        }
    }
}
