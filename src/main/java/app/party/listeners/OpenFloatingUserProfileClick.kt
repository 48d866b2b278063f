/*
 * On click, it sends the floating click report and then navigates to /party/user, carrying the
 * user's id and "floating_screen" as source.
 */
package app.party.listeners

import android.view.View
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.commercial.gift.board.PartyGiftFloatingView
import app.route.RouteUri

/**
 * 点击浮窗打开用户资料页的点击监听器。
 */
class OpenFloatingUserProfileClick(
    private val floatingView: PartyGiftFloatingView,
    private val userInfo: UserInfo?
) : View.OnClickListener {
    override fun onClick(v: View) {
        PartyGiftFloatingView.reportJoinFloatingClick()
        // When userInfo is null, the id passed is the string "null".
        RouteUri.buildUri("/party/user")
            .putExtra("id", userInfo?.user_id.toString())
            .putExtra("source", "floating_screen")
            .start()
    }
}
