/*
 * Success callback for turning the setting off: with a view model it stores false in
 * showRoomInReal and in the cached config, then it inverts the switch and posts an AdLogger event.
 */
package app.setting.ui

import androidx.compose.runtime.MutableState
import com.zenretix.nearby.app.setting.viewmodels.SettingViewModel
import app.config2.ConfigModel
import org.greenrobot.eventbus.EventBus

class RealIdentityRoomOnSuccess(
    private val viewModel: SettingViewModel?,
    private val roomEnabledState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel?.let {
            it.showRoomInReal.setValue(false)
            ConfigModel.userConfig.enable_show_room_in_real = false
        }
        roomEnabledState.value = !roomEnabledState.value
        EventBus.getDefault().post(AdLogger())
    }
}
