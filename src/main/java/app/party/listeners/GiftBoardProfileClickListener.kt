/*
 * On click, reports the floating-screen click and opens the /party/user route with the user's
 * user_id and source floating_screen. A null userInfo sends the id as the text "null".
 */
package app.party.listeners

import android.view.View
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.commercial.gift.board.PartyGiftFloatingView
import app.route.RouteUri

/**
 * 礼物浮屏用户点击监听器：跳转到用户主页
 */
class GiftBoardProfileClickListener(
    private val floatingView: PartyGiftFloatingView,
    private val userInfo: UserInfo?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        PartyGiftFloatingView.reportJoinFloatingClick()
        RouteUri.buildUri("/party/user")
            .putExtra("id", userInfo?.user_id.toString())
            .putExtra("source", "floating_screen")
            .start()
    }
}
