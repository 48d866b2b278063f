/*
 * Success callback for an avatar upload: it tracks the event, hides loading, and saves the new
 * avatar URL to the view model and VirtualUserModel. When avatar editing is enabled in settings,
 * it also charges for uploads past the daily free count and bumps that count.
 */
package profile.edit

import analyse.EventBuilder
import android.content.Context
import app.balance.AccountManager
import app.camera.hideLoading
import app.config2.SettingsReader
import app.files.DateFormats
import app.files.KvStore
import app.login2.VirtualUserModel

class UpdateAvatarSuccessLambda(private val context: Context, private val model: EditViewModel, private val avatar: String): (Any?) -> Unit {
    override fun invoke(it: Any?) {
        EventBuilder("virtual_profile").apply {
            putString("action", "upload_photo_success")
            putString("type", "avatar")
            track()
        }
        context.hideLoading()
        // The view model seeds userInfoLiveData when it is created; if that value were null, the
        // !! here would throw.
        val userInfo = model.userInfoLiveData.value!!.copy(avatar_url = avatar)
        model.userInfoLiveData.value = userInfo
        VirtualUserModel.saveUserInfo(userInfo)
        if (SettingsReader.getBoolean("profile_modification.enableAvatar", false)) {
            val freeTimes = SettingsReader.getInt("home_settings.freeUploadTimes",   2)
            // The count is read before this upload is recorded. With the default of 2, today's
            // first two uploads read 0 and 1 and cost nothing. The third reads 2, so 100 is
            // deducted and today#3 is stored.
            if (EditViewModel.getUploadCount("key_upload_avatar_times") >= freeTimes) {
                AccountManager.addBalance(-100)
            }
            KvStore.putScopedString(
                /* key = */ "key_upload_avatar_times",
                /* value = */ DateFormats.getCurrentDate() + "#" + (EditViewModel.getUploadCount("key_upload_avatar_times") + 1)
            )
        }
    }
}
