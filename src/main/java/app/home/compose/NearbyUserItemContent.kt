/*
 * Shows a 25 dp progress spinner in primary color below the user list while the page state's
 * loading state equals 2, and renders nothing otherwise.
 */
package app.home.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.list.track.PageListState
import app.ui.theme.ThemeColors
import com.zenretix.nearby.app.login.entity.UserInfo

@Composable
internal fun NearbyUserItemContent(
    usersState: State<PageListState<UserInfo>>,
) {
    // Reading usersState.value here makes a change of the state recompose this, which adds or
    // removes the spinner.
    if (usersState.value.loadingState == 2) {
        // The Box fills the width, so the spinner's own Center alignment overrides TopStart and
        // centers it across the row.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center).size(25.dp),
                color = ThemeColors.Primary,
                strokeWidth = 3.dp,
            )
        }
    }
}
