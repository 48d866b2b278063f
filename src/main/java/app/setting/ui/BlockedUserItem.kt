/*
 * Adapts UnblockRow to the item slot of PullRefreshBox: for each UserInfo it draws the row and
 * wires its button to an UnblockRequestAction, and it ignores the Int index.
 */
package app.setting.ui

import android.content.Context
import androidx.compose.runtime.Composable
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.setting.viewmodels.BlockViewModel

internal class BlockedUserItem(private val context: Context, private val viewModel: BlockViewModel?) : @Composable (UserInfo, Int) -> Unit {
    @Composable
    override fun invoke(p1: UserInfo, p2: Int) {
        return UnblockRow(p1, UnblockRequestAction(context, viewModel))
    }
}
