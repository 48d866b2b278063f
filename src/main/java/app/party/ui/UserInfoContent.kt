package app.party.ui

import androidx.compose.runtime.Composable
import com.zenretix.nearby.app.login.entity.UserInfo

// Renders the user's dress titles with the captured user.
class UserInfoContent(
    private val userInfo: UserInfo,
) {
    @Composable
    operator fun invoke() {
        DressTitles(userInfo)
    }
}
