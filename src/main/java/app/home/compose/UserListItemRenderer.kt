/*
 * Renders one list entry by index. Ad entries become a 345 dp wide native ad view whose create,
 * reset and update steps are delegated to separate handlers. Other users become a grid card whose
 * clicks go through ItemClickAction.
 */
package app.home.compose

import android.content.Context
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import notification.ToggleFlag
import app.files.KvStore
import app.list.track.PageListState
import com.zenretix.nearby.app.home.viewmodels.HomeViewModel
import com.zenretix.nearby.app.login.entity.UserInfo

@Composable
internal fun UserListItem(
    users: List<UserInfo>,
    index: Int,
    viewModel: HomeViewModel?,
    guideTarget: ToggleFlag,
    context: Context,
    userState: State<PageListState<UserInfo>>,
) {
    val user = users[index]
    if (user.is_ad) {
        AndroidView(
            factory = NativeAdViewFactory,
            modifier = Modifier.width(345.dp),
            onReset = NativeAdReleaser,
            update = NativeAdLoader(viewModel),
        )
    } else {
        GridItemCard(
            user,
            guideTarget.takeIf { index == 0 && viewModel != null && !KvStore.getBoolean("home_list_guide_show", false) },
            ItemClickAction(index, user, context, userState)
        )
    }
}
