/*
 * Supplies a lazy-list item that shows a centered spinner only while the paged user-info state's
 * loadingState equals 2, and draws nothing otherwise.
 */
package app.home.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.list.track.PageListState
import app.ui.theme.ThemeColors
import com.zenretix.nearby.app.login.entity.UserInfo
import androidx.compose.ui.unit.dp

/**
 * State is read inside the returned lambda, so the item recomposes whenever the list state
 * changes.
 */
fun LoginUserInfoItem(userInfoState: State<PageListState<UserInfo>>): @Composable LazyItemScope.() -> Unit = {

    // a loading state of 2 shows the progress indicator
    if (userInfoState.value.loadingState == 2) {
        // Full width lets align(Center) center the 25dp spinner across the row.
        Box(Modifier.fillMaxWidth()) {
            CircularProgressIndicator(Modifier.align(Alignment.Center).size(25.dp),
                color = ThemeColors.Primary,
                strokeWidth = 3.dp)
        }
    }
}
