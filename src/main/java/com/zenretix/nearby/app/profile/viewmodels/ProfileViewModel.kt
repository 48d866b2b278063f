/*
 * Holds the signed-in user's profile for the UI and keeps it in step with UserSession. Each update
 * goes through requestWithResult: on success the server's user is written to both UserSession and
 * userInfo, and on most failures userInfo is rolled back to UserSession's copy. The view model
 * registers with EventBus in init and unregisters in onCleared, and a GallaVelEvent reloads
 * userInfo from the session. The settings red dot is read from KvStore once, at creation.
 */
package com.zenretix.nearby.app.profile.viewmodels

import androidx.lifecycle.MutableLiveData
import app.camera.showToast
import app.di.AppState
import app.login2.UserService
import app.login2.UserSession
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import com.zenretix.nearby.app.login.entity.NewUserTag
import com.zenretix.nearby.app.login.entity.UserAddressResult
import com.zenretix.nearby.app.login.entity.UserInfo
import javax.inject.Inject
import androidx.compose.runtime.MutableIntState
import app.files.KvStore
import analyse.EventBuilder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import viewmodel.request.BaseViewModel

class ProfileViewModel @Inject constructor(val userService: UserService) :
    BaseViewModel() {
    val userInfo = MutableLiveData<UserInfo>()
    val userTags = mutableStateListOf<NewUserTag>()
    val tagsState = mutableStateListOf<NewUserTag>()
    val tagsAction = mutableStateListOf<NewUserTag>()
    val tagsSaved = mutableStateListOf<NewUserTag>()
    val tagsPending = mutableStateListOf<NewUserTag>()
    val provinceAddress = mutableStateMapOf<String, UserAddressResult>()
    val cityAddress = mutableStateMapOf<String, UserAddressResult>()
    val districtAddress = mutableStateMapOf<String, UserAddressResult>()
    val busy = MutableLiveData(false)
    /** The red dot on the settings entry. */
    @get:JvmName("showSettingsNotifyData")
    val showSettingsNotify = MutableLiveData(false)

    init {
        // Paired with unregister in onCleared, so the bus stops holding this view model once it is
        // cleared.
        EventBus.getDefault().register(this)
        // The value true is passed as the fallback, so the dot starts visible when nothing has
        // been stored under this key.
        showSettingsNotify.value = KvStore.getScopedBoolean("show_settings_notify", true)
    }

    class GallaVelEvent(val from: String)

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    fun getShowSettingsNotify(): MutableLiveData<Boolean> {
        return showSettingsNotify
    }

    fun refreshUser() {
        // Seeds userInfo from the session cache only when it is empty, so the UI shows something
        // before the network answer arrives. A value that is already set stays until success
        // replaces it.
        if (userInfo.value == null) {
            userInfo.value = UserSession.userInfo
        }
        requestWithResult({
            userService.getProfile(UserSession.getUserId())
        }, {
            userInfo.value = it
            UserSession.updateUserInfo(it)
        }, null)
    }

    fun updateInfo(map: Map<String, Any>) {
        requestWithResult({
            userService.updateProfile(UserSession.getUserId(), map)
        }, {
            // update user store
            UserSession.updateUserInfo(it)
            userInfo.value = it
        }, {
            it.message?.showToast()
            // restore the stored user info
            if (it.code != -13000) {
                userInfo.value = UserSession.userInfo
            }
        })
    }

    fun updatePicInfo(avatarId: Long, url: String, state: MutableIntState, reviewStatus: Int?) {
        requestWithResult({
            val imagesList = mutableListOf<Any>()
            // An avatarId of -1 sends only file_id. Any other id sends both, for example 42 sends
            // {image_id: 42, file_id: url}.
            if (avatarId != -1L) {
                imagesList.add(mapOf("image_id" to avatarId, "file_id" to url))
            } else {
                imagesList.add(mapOf("file_id" to url))
            }
            val map = mapOf("profile_images" to imagesList)
            userService.updateProfile(UserSession.getUserId(), map)
        }, {
            // When reviewStatus is null or 0, avatar_review_status is forced to 0 on the returned
            // user before it is stored.
            if (reviewStatus == null || reviewStatus == 0) {
                it.avatar_review_status = 0
            }
            UserSession.updateUserInfo(it)
            userInfo.value = it
            // The caller's state becomes 2 on success and 0 on failure.
            state.intValue = 2
            // Only an explicit 0 notifies the main activity. A null reviewStatus does not, even
            // though it also reset the review status above.
            if (reviewStatus != null && reviewStatus == 0) {
                AppState.getMainActivity()?.onAvatarUpdated()
            }

            // report success
            val event = EventBuilder("photo")
            event.putString("action", "upload_photo_success")
            event.putString("type", if (avatarId != -1L) "avatar" else "photo")
            event.putString("source", "profile")
            event.send()
        }, {
            // Error -1051 gets no toast, but it still rolls back, resets state and sends the
            // failure event.
            if (it.code != -1051) {
                it.message?.showToast()
            }
            userInfo.value = UserSession.userInfo
            state.intValue = 0
            // report fail
            val event = EventBuilder("photo")
            event.putString("action", "upload_photo_fail")
            event.putString("type", if (avatarId != -1L) "avatar" else "photo")
            event.putString("source", "profile")
            event.putInt(it.code, "reason")
            event.send()
        })
    }

    @Subscribe
    fun submitGallaVelEvent(event: GallaVelEvent) {
        // Reloads userInfo from whatever UserSession currently holds, so observers pick up changes
        // made elsewhere.
        userInfo.value = UserSession.userInfo
    }
}
