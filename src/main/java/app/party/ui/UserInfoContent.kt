package app.party.ui

import com.zenretix.nearby.app.login.entity.UserInfo
import app.files.a_2
import r1.l_2

// Re-runs the user info content with the captured arguments.
class UserInfoContent(
    private val userInfo: UserInfo,
    private val changed: Int,
    private val default: Int,
) : (l_2, Int) -> Unit {
    override fun invoke(composer: l_2, changedFlags: Int) {
        // Ignores the caller's changedFlags and sends the captured flags with the lowest bit set
        // instead, so 4 becomes 5.
        DressTitles(a_2.c(changed or 1), default, composer, userInfo)
    }
}
