package app.hilt.party

import app.login2.VirtualUserModel
import app.route.b_2

// 跳转到当前用户的 /party/user 页面（来源 self_icon）
class UserIconReport : Function0<Unit> {
    override fun invoke() {
        // Calls getUserInfo twice, passing its virtual_id as id and the whole object as info.
        val routeRequest = b_2.a("/party/user")
        routeRequest
            .b("id", VirtualUserModel.getUserInfo().virtual_id)
            .a("info", VirtualUserModel.getUserInfo())
            .b("source", "self_icon")
            .f(null)
    }

    companion object {
        val instance = UserIconReport()
    }
}
