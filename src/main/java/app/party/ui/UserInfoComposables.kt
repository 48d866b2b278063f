/*
 * A list-row composable that renders one user and ignores the row index.
 */
package app.party.ui

import androidx.compose.runtime.Composable
import com.zenretix.nearby.app.login.entity.UserInfo
import app.admin.ui.UserItemContent

object UserInfoComposables {
    val userInfoContent: @Composable (UserInfo, Int) -> Unit = { info, _ -> UserItemContent(info) }
}
