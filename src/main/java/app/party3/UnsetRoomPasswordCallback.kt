/*
 * Result callback for the unset-room-password request. On success it sets the view model's room
 * password to an empty string and sets isPasswordRoom to the inverse of the observed password
 * state, or null when that state is null. It then flips the switch and builds an RTM
 * unset_room_password room message whose content names the current user's nickname. On error it
 * shows any error message and flips the switch.
 */
package app.party3

import com.zenretix.app.R
import com.zenretix.nearby.network.LitNetError
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import app.login2.VirtualUserModel
import app.party2.SetAdminCallback
import app.camera.showToast
import app.userinfo.PartyMessageUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class UnsetRoomPasswordCallback(
    private val viewModel: AdminsViewModel,
    private val passwordLiveData: State<Boolean?>,
    private val switchState: MutableState<Boolean>
) : SetAdminCallback {
    override fun onError(error: LitNetError) {
        error.message?.let { showToast(it) }
        switchState.value = !switchState.value
    }

    override fun onSuccess() {
        viewModel.roomPassword.value = ""
        viewModel.isPasswordRoom.value = passwordLiveData.value?.let { !it }
        switchState.value = !switchState.value
        val msg = VoiceEngineHolder.instance.createRtmClient().createMessage("unset_room_password")
        val map = HashMap<String, String>()
        map["content"] =
            PartyMessageUtils.getContext().getString(
                R.string.party_unset_room_password,
                VirtualUserModel.getUserInfo().nickname
            )
        PartyMessageUtils.buildRoomMessage(msg, map)
    }
}
