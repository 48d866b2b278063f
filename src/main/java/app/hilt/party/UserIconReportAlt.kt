/*
 * Starts the /party/user route for the current user with id set to virtual_id, info set to the
 * full user info, and source self_icon.
 */
package app.hilt.party

import app.login2.VirtualUserModel
import app.route.RouteUri

// 跳转到当前用户的 /party/user 页面（来源 self_icon）
class UserIconReportAlt : Function0<Unit> {
    override fun invoke() {
        RouteUri.buildUri("/party/user")
            .putExtra("id", VirtualUserModel.getUserInfo().virtual_id)
            .putExtra("info", VirtualUserModel.getUserInfo())
            .putExtra("source", "self_icon")
            .start()
    }

    companion object {
        val instance = UserIconReportAlt()
    }
}
