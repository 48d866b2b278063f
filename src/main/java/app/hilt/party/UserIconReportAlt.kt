package app.hilt.party

import app.login2.VirtualUserModel
import app.route.b_2

// 跳转到当前用户的 /party/user 页面（来源 self_icon）
class UserIconReportAlt : Function0<Unit> {
    override fun invoke() {
        // Same route and arguments as UserIconReport: id is virtual_id and info is the full user
        // info.
        val routeRequest = b_2.a("/party/user")
        routeRequest
            .b("id", VirtualUserModel.getUserInfo().virtual_id)
            .a("info", VirtualUserModel.getUserInfo())
            .b("source", "self_icon")
            .f(null)
    }

    companion object {
        val instance = UserIconReportAlt()
    }
}
