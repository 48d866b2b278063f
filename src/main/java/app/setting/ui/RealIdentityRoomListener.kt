/*
 * Dialog handler in which each button logs a click under the same page name. Confirm asks
 * ConfigModel to set enable_show_room_in_real to false and leaves the switch to the success or
 * error callback. Cancel inverts the switch straight away.
 */
package app.setting.ui

import analyse.EventBuilder
import androidx.compose.runtime.MutableState
import com.zenretix.nearby.app.setting.viewmodels.SettingViewModel
import app.config2.ConfigModel
import app.dialog.CommonDialog

class RealIdentityRoomListener(
    private val viewModel: SettingViewModel?,
    private val roomEnabledState: MutableState<Boolean>
) : CommonDialog.DialogListener {
    override fun onConfirm() {
        EventBuilder("click").run {
            setPageName("close_real_identity_room_status")
            setPageElement("confirm")
            track()
        }
        // Nothing local changes here; the callbacks update local state once the server update
        // reports back.
        val configMap = mapOf("enable_show_room_in_real" to false)
        ConfigModel.updateUserConfig(
            configMap,
            RealIdentityRoomOnSuccess(viewModel, roomEnabledState),
            RealIdentityRoomOnError(roomEnabledState))
    }

    override fun onCancel() {
        EventBuilder("click").run {
            setPageName("close_real_identity_room_status")
            setPageElement("cancel")
            track()
        }
        roomEnabledState.value = !roomEnabledState.value
    }
}
