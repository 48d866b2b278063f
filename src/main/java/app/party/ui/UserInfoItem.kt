/*
 * Renders one lazy-list row: the user at the given index goes into OwnerAdminRow along with a
 * profile action bound to the context and that user.
 */
package app.party.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.dialogs.OwnerAdminRow
import com.zenretix.nearby.party.dialogs.VirtualIdProfileAction

class UserInfoItem(private val context: Context, private val users: ArrayList<UserInfo>) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = users[index]
        // Only the first row passes true as the second argument.
        OwnerAdminRow(
            item,
            index == 0,
            VirtualIdProfileAction(
                context,
                item
            )
        )
    }
}
