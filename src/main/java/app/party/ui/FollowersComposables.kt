/*
 * Holds two composable lambdas for a followers list: a fixed empty-state label, and a row that
 * renders one user and ignores the row index.
 */
package app.party.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.admin.ui.UserItemContent
import app.admin.ui.iconTextLabel
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo

object FollowersComposables {
    val noFollowersContent: @Composable () -> Unit = { iconTextLabel(Modifier, R.mipmap.party_empty_contacts, "No followers", 142f) }

    val memberInfoContent: @Composable (UserInfo, Int) -> Unit = { info, _ -> UserItemContent(info) }
}
