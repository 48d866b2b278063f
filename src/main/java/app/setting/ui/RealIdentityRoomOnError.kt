/*
 * Error callback for the config update: shows the error message as a toast when there is one, then
 * inverts the switch state.
 */
package app.setting.ui

import androidx.compose.runtime.MutableState
import app.camera.showToast
import com.zenretix.nearby.network.LitNetError

class RealIdentityRoomOnError(
    private val roomEnabledState: MutableState<Boolean>
) : (LitNetError) -> Unit {
    override fun invoke(e: LitNetError) {
        e.message?.let { showToast(it) }
        roomEnabledState.value = !roomEnabledState.value
    }
}
