/*
 * Holds the state for a party member's info dialog: the member's UserInfo, follow and close flags,
 * and the current room's ChatManager. The model is registered with EventBus from construction
 * until onCleared. While registered, it reloads the user info on a couple breakup event and
 * patches is_following when a UserHolder event is posted. Many properties are plain aliases that
 * return the same object as userInfo, uid, closeEvent, chatManager or the lazy TipApi holder.
 */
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

class MemberInfoViewModel(val service: PartyApi) : BaseViewModel() {
    val userInfo = MutableLiveData<UserInfo>()
    /**
     * Both getters return the same MutableLiveData as userInfo.
     */
    val userInfoState get() = userInfo
    val userInfoLiveData get() = userInfo
    /** The shown member's id (the dialog's "uid" argument). */
    var uid: String = ""
    val userId get() = uid
    val targetId get() = uid
    /** Set once a kick went through; the dialog closes on it. */
    val closeEvent = MutableLiveData<Boolean>()
    /**
     * Returns closeEvent itself, so a value posted here also reaches close observers.
     */
    val loadingState get() = closeEvent
    val followed = MutableLiveData<Boolean>()
    /**
     * The room is read on first access and then kept, so later room changes are not seen through
     * chatManager.
     */
    private val chatLazy = lazy { PartyRoomManager.getInstance().room }
    val chatManager: ChatManager?
        get() = chatLazy.value
    val session get() = chatManager

    var currentKey: String = ""

    private val apiLazy = lazy { ApiHolder.api.create(TipApi::class.java) }
    /**
     * Exposes the Lazy holder, not the TipApi, so callers read .value to create it.
     */
    val tipApi get() = apiLazy
    val repoLazy get() = apiLazy

    /**
     * Registration here must be paired with the unregister in onCleared, or EventBus would keep
     * delivering events to a cleared model.
     */
    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onBreakupCoupleSuccessEvent(event: CoupleBreakupEvent) {
        // Reloads the member through MemberInfoUserInfoCoroutine and hands the result to
        // UserInfoLoadedAction, with no error handler passed.
        requestWithResult(
            block = { MemberInfoUserInfoCoroutine(this).invoke() },
            resultBlock = UserInfoLoadedAction(this),
            onError = null
        )
    }

    @Subscribe
    fun onFollowEvent(event: UserHolder) {
        // Ignored until userInfo is loaded. Only is_following is taken
        // from the event.
        val us = userInfo.value ?: return
        userInfo.value = us.copy(is_following = event.user.is_following)
    }
}
