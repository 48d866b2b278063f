/*
 * Click handler for a grid user card. It logs the click with its position and the "grid" source,
 * then opens the detail screen with the list's current items and the clicked user.
 */
package app.home.compose

import android.content.Context
import androidx.compose.runtime.State
import com.zenretix.nearby.app.login.entity.UserInfo
import app.list.track.PageListState
import app.home.NearbyUserDetailFragment

class ItemClickAction(
    private val position: Int,
    private val item: UserInfo,
    private val context: Context,
    private val listState: State<PageListState<UserInfo>>,
) : () -> Unit {

    override fun invoke() {
        logUserCardClick(position, item, "grid")
        NearbyUserDetailFragment.DetailNavigator.openDetail(context, listState.value.items, item, "nearby_user_detail")
    }
}
