/*
 * Success callback after a name change: writes the nickname into the cached user info and persists
 * it through VirtualUserModel.
 */
package profile.edit

import app.login2.VirtualUserModel

class UpdateNicknameLambda(private val model: EditViewModel, private val nickname: String) : (Any?) -> Unit  {
    override fun invoke(it: Any?) {
        val userInfo = model.userInfoLiveData.value!!.copy(nickname = nickname)
        model.userInfoLiveData.value = userInfo
        VirtualUserModel.saveUserInfo(userInfo)
    }
}
