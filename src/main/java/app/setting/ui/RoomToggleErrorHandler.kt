/*
 * Network error callback that shows the error message as a toast if it is non-null, then inverts
 * the room switch state.
 */
package app.setting.ui

import androidx.compose.runtime.MutableState
import app.camera.showToast
import com.zenretix.nearby.network.LitNetError

class RoomToggleErrorHandler(
    private val roomEnabledState: MutableState<Boolean>
) : (LitNetError) -> Unit {
    override fun invoke(e: LitNetError) {
        e.message?.let { showToast(it) }
        roomEnabledState.value = !roomEnabledState.value
    }
}
