/*
 * Result callback for the set-room-password request. On success it stores the roomId argument as
 * the view model's room password and sets isPasswordRoom to the inverse of the observed password
 * state, or null when that state is null. It then flips the switch and builds an RTM
 * set_room_password room message whose content names the current user's nickname. On error it
 * shows the error message, if any, and flips the switch as well.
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

class SetRoomPasswordCallback(
    private val viewModel: AdminsViewModel,
    private val roomId: String,
    private val passwordLiveData: State<Boolean?>,
    private val switchState: MutableState<Boolean>
) : SetAdminCallback {
    override fun onError(error: LitNetError) {
        error.message?.let { showToast(it) }
        switchState.value = !switchState.value
    }

    override fun onSuccess() {
        viewModel.roomPassword.value = roomId
        viewModel.isPasswordRoom.value = passwordLiveData.value?.let { !it }
        switchState.value = !switchState.value
        val msg = VoiceEngineHolder.instance.createRtmClient().createMessage("set_room_password")
        val map = HashMap<String, String>()
        map["content"] =
            PartyMessageUtils.getContext().getString(
                R.string.party_set_room_password,
                VirtualUserModel.getUserInfo().nickname
            )
        PartyMessageUtils.buildRoomMessage(msg, map)
    }
}
