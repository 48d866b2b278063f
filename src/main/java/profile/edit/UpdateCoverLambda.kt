/*
 * Success callback for a cover change: it hides loading and saves the new background_id to the
 * view model and VirtualUserModel. When cover editing is enabled in settings, it applies the same
 * daily free-upload charge as avatars, using its own counter key.
 */
package profile.edit

import android.content.Context
import app.balance.AccountManager
import app.camera.hideLoading
import app.config2.SettingsReader
import app.files.DateFormats
import app.files.KvStore
import app.login2.VirtualUserModel

class UpdateCoverLambda(private val context: Context, private val model: EditViewModel, private val cover: String) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        context.hideLoading()
        val userInfo = model.userInfoLiveData.value!!.copy(background_id = cover)
        model.userInfoLiveData.value = userInfo
        VirtualUserModel.saveUserInfo(userInfo)
        if (SettingsReader.getBoolean("profile_modification.enableCoverPhoto", false)) {
            val freeTimes = SettingsReader.getInt("home_settings.freeUploadTimes", 2)
            // The stored count excludes this upload: with 2 free per day, the third cover upload
            // today sees 2, deducts 100, and writes today#3.
            if (EditViewModel.getUploadCount("key_upload_cover_times") >= freeTimes) {
                AccountManager.addBalance(-100)
            }
            KvStore.putScopedString(
                /* key = */ "key_upload_cover_times",
                /* value = */ DateFormats.getCurrentDate() + "#" + (EditViewModel.getUploadCount("key_upload_cover_times") + 1),
            )
        }
    }

}
