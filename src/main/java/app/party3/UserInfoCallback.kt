/*
 * Progress callback that, on success, sends a kick notice about the given user with the force flag
 * off, and on error shows the message as a toast.
 */
package app.party3

import com.zenretix.nearby.app.login.entity.UserInfo
import app.camera.showToast
import app.userinfo.PartyMessageUtils

class UserInfoCallback(private val userInfo: UserInfo) : ProgressCallback<Void?> {
    private val forceFlag = false

    override fun onSuccess() {
        PartyMessageUtils.sendKickNotice(userInfo, forceFlag)
    }

    override fun onError(code: Int, message: String) {
        showToast(message)
    }
}
