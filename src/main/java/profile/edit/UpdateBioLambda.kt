/*
 * Success callback after a bio update: copies the new bio into the cached user info and persists
 * it.
 */
package profile.edit

import app.login2.VirtualUserModel

class UpdateBioLambda(private val model: EditViewModel, private val bio: String) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        val userInfo = model.userInfoLiveData.value!!.copy(bio = bio)
        model.userInfoLiveData.value = userInfo
        VirtualUserModel.saveUserInfo(userInfo)
    }
}
