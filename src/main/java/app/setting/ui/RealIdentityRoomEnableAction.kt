/*
 * Callback that marks the show-room-in-real setting as on in the view model and in the cached user
 * config, then inverts the switch state and posts an AdLogger event.
 */
package app.setting.ui

import androidx.compose.runtime.MutableState
import com.zenretix.nearby.app.setting.viewmodels.SettingViewModel
import app.config2.ConfigModel
import org.greenrobot.eventbus.EventBus

class RealIdentityRoomEnableAction(
    private val viewModel: SettingViewModel?,
    private val roomEnabledState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // With a null view model both writes are skipped, but the switch still flips and the event
        // is still posted.
        viewModel?.let {
            it.showRoomInReal.setValue(true)
            ConfigModel.userConfig.enable_show_room_in_real = true
        }
        roomEnabledState.value = !roomEnabledState.value
        EventBus.getDefault().post(AdLogger())
    }
}
