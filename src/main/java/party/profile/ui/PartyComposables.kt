/*
 * Holds three composable lambdas for the local user list, each backed by a single instance in a
 * nested object. One is empty, one is a placeholder shown when nobody nearby uses the app, and one
 * renders a row for a local user.
 */
package party.profile.ui

import androidx.compose.runtime.Composable
import app.admin.ui.iconTextLabel
import com.zenretix.nearby.app.login.entity.LocalUserInfo

object PartyComposables {
    val emptyNotificationLambda: @Composable () -> Unit = EmptyNotificationContent.instance
    val noopContentLambda: @Composable () -> Unit = NoopContent.instance
    val userInfoLambda: @Composable (LocalUserInfo, Int) -> Unit = UserInfoContent.instance

    object NoopContent {
        val instance: @Composable () -> Unit = { }
    }

    object EmptyNotificationContent {
        val instance: @Composable () -> Unit = {
            iconTextLabel(
                        icon = com.zenretix.app.R.mipmap.discover_local_empty,
                        text = "No one is using Zuvo locally yet.Invite friends to use Zuvo together and join the family",
                        spacing = 175f,
                    )
        }
    }

    object UserInfoContent {
        /**
         * The row index is taken so the lambda fits the list's item-and-index shape, but the
         * underscore discards it, so only the user info is drawn.
         */
        val instance: @Composable (LocalUserInfo, Int) -> Unit = { info, _ -> LocalUserItem(info) }
    }
}
