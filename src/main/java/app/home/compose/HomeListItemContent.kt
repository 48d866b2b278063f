/*
 * Acts as the content lambda for a lazy list, rendering UserCardOrAd for the user at each index.
 * The guide flag goes only to the first item, and only when a view model exists and
 * "home_list_guide_show" is stored as false. Each card also gets a click action built from its
 * index, user, context and list state.
 */
package app.home.compose

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.files.KvStore
import app.list.track.PageListState
import com.zenretix.nearby.app.home.viewmodels.HomeViewModel
import com.zenretix.nearby.app.login.entity.UserInfo
import notification.ToggleFlag

class HomeListItemContent(
    private val userList: List<UserInfo>,
    private val homeViewModel: HomeViewModel?,
    private val guide: ToggleFlag?,
    private val context: Context,
    private val listState: State<PageListState<UserInfo>>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        itemModifier: LazyItemScope,
        index: Int
    ) {
        UserCardOrAd(
            userList[index],
            if (index == 0 && homeViewModel != null && !KvStore.getBoolean("home_list_guide_show", false)) {
                guide
            } else {
                null
            },
            UserDetailClickAction(index, userList[index], context, listState)
        )
    }
}
