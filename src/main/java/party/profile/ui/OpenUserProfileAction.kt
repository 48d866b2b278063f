/*
 * Shows the user detail screen, tagged with the virtual_detail source, for the UserInfo held by a
 * Compose state.
 */
package party.profile.ui

import android.content.Context
import androidx.compose.runtime.State
import com.zenretix.nearby.app.login.entity.UserInfo
import app.ui.hiltctx.UserDetailFragment

// Open user profile action
class OpenUserProfileAction(
    val context: Context,
    val userInfo: State<UserInfo>
) : () -> Unit {
    /**
     * The state is read inside invoke rather than at construction, so the latest value at click
     * time is used.
     */
    override fun invoke() {
        UserDetailFragment.Launcher.show(
            context,
            info = userInfo.value,
            source = "virtual_detail"
        )
    }
}
