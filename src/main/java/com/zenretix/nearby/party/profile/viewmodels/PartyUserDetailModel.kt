/*
 * Holds the profile state of a user shown in a party room and refreshes it from the network. The
 * caller sets userId, then calls loadUserInfo. That call uses the own-profile endpoint when the id
 * matches the signed-in virtual id, uses the homepage endpoint otherwise, and publishes the result
 * to LiveData. The instance registers with the default EventBus on creation and unregisters in
 * onCleared. Breakup and gift-record events reload the profile, while a block event patches
 * block_status in place.
 */
package com.zenretix.nearby.party.profile.viewmodels

import androidx.lifecycle.MutableLiveData
import app.login2.UserSession
import app.login2.VirtualUserModel
import app.locationdialog.TipApi
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.entity.PartyRoom
import app.couple.viewmodel.CoupleBreakupEvent
import party.profile.ui.MicPositionComposables
import app.net.ApiHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.party3.PartyApi
import profile.edit.UserInfoHolder
import viewmodel.request.BaseViewModel

class PartyUserDetailModel(val service: PartyApi) : BaseViewModel() {
    /**
     * Built on first access by UserServiceFactory, so this service is only created once the own
     * profile is loaded.
     */
    val tipApi = lazy(UserServiceFactory)
    val userInfoLive = MutableLiveData<UserInfo>()
    val isSpecialUserLive = MutableLiveData<Boolean>()
    val roomLive = MutableLiveData<PartyRoom>()
    val isFollowingLive = MutableLiveData<Boolean>()
    val blockedUserLive = MutableLiveData<UserInfo>()
    val nicknameLive = MutableLiveData<String>()

    /** The virtual id of the user shown. */
    var userId: String = ""
    var displayName: String = ""

    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onBreakupCoupleSuccessEvent(event: CoupleBreakupEvent) {
        loadUserInfo()
    }

    @Subscribe
    fun onPartyBlockUserEvent(event: UserInfoHolder) {
        // Events for other users are ignored, and a copy is posted only when block_status changes,
        // which avoids redundant LiveData updates.
        if (event.info.virtual_id == userId) {
            val info = userInfoLive.value
            if (info != null && info.block_status != event.info.block_status) {
                userInfoLive.value = info.copy(block_status = event.info.block_status)
            }
        }
    }

    @Subscribe
    fun onRefreshGiftRecordUserInfo(event: MicPositionComposables) {
        loadUserInfo()
    }

    fun loadUserInfo() {
        requestWithResult(
            block = {
                if (userId == UserSession.getVirtualId()) {
                    tipApi.value.getUserProfile()
                } else {
                    service.getUserHomepage(userId)
                }
            },
            resultBlock = { userInfo ->
                userInfoLive.value = userInfo
                userInfo.user_id.toString().let {
                    // True only when user_id, as a string, equals one of two fixed ids.
                    isSpecialUserLive.value = it == "391052314124746752" || it == "383594043285798917"
                }
                if (userId == UserSession.getVirtualId()) {
                    // Only the signed-in user's own profile is saved.
                    VirtualUserModel.saveUserInfo(userInfo)
                }
            },
            onError = null
        )
    }
    private object UserServiceFactory : () -> TipApi {
        override fun invoke(): TipApi {
            return ApiHolder.api.create(TipApi::class.java)
        }
    }
}
