package com.zenretix.nearby.party.dialogs.viewmodels

import androidx.lifecycle.MutableLiveData
import app.couple.viewmodel.CoupleBreakupEvent
import app.locationdialog.TipApi
import app.net.ApiHolder
import app.party2.MemberInfoUserInfoCoroutine
import app.party2.UserInfoLoadedAction
import app.party3.ChatManager
import app.party3.PartyApi
import app.party3.PartyRoomManager
import com.zenretix.nearby.app.login.entity.UserInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import profile.edit.UserHolder
import viewmodel.request.BaseViewModel

class MemberInfoViewModel(private val service: PartyApi) : BaseViewModel() {
    val userInfo = MutableLiveData<UserInfo>()
    val followed = MutableLiveData<Boolean>()
    /**
     * The room is read once, on first access, and that value is kept for the life of this view
     * model.
     */
    private val chatLazy = lazy { PartyRoomManager.getInstance().room }
    val chatManager: ChatManager?
        get() = chatLazy.value

    var currentKey: String = ""

    private val apiLazy = lazy { ApiHolder.api[TipApi::class.java] }

    init {
        // Registered here and unregistered in onCleared, so the bus stops delivering once the view
        // model is cleared.
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onBreakupCoupleSuccessEvent(event: CoupleBreakupEvent) {
        // A breakup event reloads this member's user info.
        requestWithResult(
            request = MemberInfoUserInfoCoroutine(this, null),
            success = UserInfoLoadedAction(this),
            error = null
        )
    }

    @Subscribe
    fun onFollowEvent(event: UserHolder) {
        // Requires userInfo to be loaded before a follow event arrives. Only is_following is taken
        // from the event.
        val us = userInfo.value!!
        userInfo.value = us.copy(is_following = event.userInfo.is_following)
    }
}
