package com.zenretix.nearby.app.home.viewmodels

import androidx.lifecycle.MutableLiveData
import app.ads.AdModel
import app.ads.NativeAdManager
import app.home.async.visitUserDetail
import app.login2.UserService
import com.zenretix.nearby.app.login.entity.UserInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewmodel.request.BaseViewModel

/** The user detail pager: its cards and the latest profile of a visited user. */
class DetailViewModel(val userService: UserService) : BaseViewModel() {

    val listState = MutableLiveData(DetailListState<UserInfo>())

    /** The profile of the last user loaded through [loadUserInfo]. */
    val userUpdate = MutableLiveData<UserInfo>()

    /** Ads between the cards, only while they are on. */
    val nativeAdManager: NativeAdManager? =
        if (AdModel.isAdEnabled() && NativeAdManager.swipeNativeAdEnabled) NativeAdManager() else null

    init {
        EventBus.getDefault().register(this)
        nativeAdManager?.loadNativeAd()
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        nativeAdManager?.destroyCachedAds()
    }

    fun loadUserInfo(userId: Long) {
        requestWithResult({ visitUserDetail(userId) }, { userUpdate.value = it })
    }

    /** A blocked or reported user leaves the pager. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserBlocked(event: UserBlockedEvent) {
        val state = listState.value ?: return
        listState.value = state.copy(items = state.items.filter { it.user_id != event.userId })
    }

    class UserBlockedEvent(val userId: Long, val blocked: Boolean)

    class UserUnblockedEvent(val userId: Long)
}
