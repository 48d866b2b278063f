package com.zenretix.nearby.app.home.viewmodels

import androidx.lifecycle.MutableLiveData
import app.home.async.GetRecommendRoomJob
import app.home.async.RecommendRoomClickHandler
import app.login2.UserService
import app.party3.PartyApi
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.entity.RecommendPartyRoom
import viewmodel.request.BaseViewModel

/** MainActivity's: the state its tabs share (home ready, VIP pop-up, the recommended room). */
class MainViewModel(val userService: UserService, val partyApi: PartyApi) : BaseViewModel() {

    /** Set by MainActivity once the tabs are up and no start-up dialog covers them. */
    val homeReady = MutableLiveData(false)

    /** The expired-VIP dialog was shown in this run. */
    var vipPopupShown = false

    val info = MutableLiveData<UserInfo>()

    /** The room that RecommendRoomPopUpView invites to; null hides it. */
    val recommendPartyRoom = MutableLiveData<RecommendPartyRoom?>()

    fun fetchRecommendRoom() {
        requestWithResult({ GetRecommendRoomJob(this).run() }, RecommendRoomClickHandler(this))
    }

    fun dismissRecommendRoom() {
        recommendPartyRoom.value = null
    }
}
