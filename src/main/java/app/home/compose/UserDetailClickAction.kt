/*
 * Handles a click on a user card: it logs the click with its index and the "horizontal" tag, then
 * opens the detail screen with the current user list and the clicked user.
 */
package app.home.compose

import android.content.Context
import androidx.compose.runtime.State
import app.home.NearbyUserDetailFragment
import app.list.track.PageListState
import com.zenretix.nearby.app.login.entity.UserInfo

internal class UserDetailClickAction(
    private val index: Int,
    private val user: UserInfo,
    private val context: Context,
    private val userState: State<PageListState<UserInfo>>,
) : () -> Unit {
    override fun invoke() {
        val i = index
        val u = user
        logUserCardClick(i, u, "horizontal")
        // The list is read at click time, not at construction, so the detail screen gets whatever
        // items are loaded by then.
        val userList = userState.value.items
        NearbyUserDetailFragment.DetailNavigator.openDetail(
            context,
            userList,
            u,
            "nearby_user_detail",
        )
    }
}
