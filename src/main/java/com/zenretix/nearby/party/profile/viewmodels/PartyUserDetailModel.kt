package com.zenretix.nearby.party.profile.viewmodels

import app.login2.UserSession
import app.login2.VirtualUserModel
import androidx.lifecycle.MutableLiveData
import app.locationdialog.TipApi
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.entity.PartyRoom
import app.couple.viewmodel.CoupleBreakupEvent
import mic.MicPositionComposables
import app.net.ApiHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.party3.PartyApi
import profile.edit.UserInfoHolder
import viewmodel.request.BaseViewModel

class PartyUserDetailModel(private val service: PartyApi) : BaseViewModel() {
    private val serviceLazy = lazy(UserServiceFactory)
    val userInfoLive = MutableLiveData<UserInfo>()
    val isSpecialUserLive = MutableLiveData<Boolean>()
    val roomLive = MutableLiveData<PartyRoom>()
    val isFollowingLive = MutableLiveData<Boolean>()
    val blockedUserLive = MutableLiveData<UserInfo>()
    val nicknameLive = MutableLiveData<String>()
    lateinit var id: String
    var displayName: String = ""

    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onBreakupCoupleSuccessEvent(event: CoupleBreakupEvent) {
        getUserInfo()
    }

    @Subscribe
    fun onPartyBlockUserEvent(event: UserInfoHolder) {
        if (event.userInfo.virtual_id == id) {
            val info = userInfoLive.value
            if (info != null && info.block_status != event.userInfo.block_status) {
                userInfoLive.value = info.copy(block_status = event.userInfo.block_status)
            }
        }
    }

    @Subscribe
    fun onRefreshGiftRecordUserInfo(event: MicPositionComposables) {
        getUserInfo()
    }

    fun getUserInfo() {
        requestWithResult(
            requestFunction = {
                if (id == UserSession.getVirtualId()) {
                    serviceLazy.value.getUserProfile()
                } else {
                    service.getUserHomepage(id)
                }
            },
            onSuccess = { userInfo ->
                userInfoLive.value = userInfo
                userInfo.user_id.toString().let {
                    isSpecialUserLive.value = it == "391052314124746752" || it == "383594043285798917"
                }
                if (id == UserSession.getVirtualId()) {
                    VirtualUserModel.saveUserInfo(userInfo)
                }
            },
            onError = null
        )
    }
    private object UserServiceFactory : () -> TipApi {
        override fun invoke(): TipApi {
            return ApiHolder.getApi().create(TipApi::class.java)
        }
    }
}
