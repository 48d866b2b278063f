package com.zenretix.nearby.party.profile.viewmodels

import app.list.track.PageListState
import app.login2.UserService
import app.login2.UserSession
import app.ads.RewardAdController
import app.ads.RewardAdManager
import androidx.lifecycle.MutableLiveData
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.entity.NotificationInfo
import app.config2.ConfigReader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.files.AppLog
import app.analytics.ErrorLogger
import profile.edit.FetchNotificationsErrorHandler
import profile.edit.FetchNotificationsSuccessHandler
import profile.edit.MarkReadErrorHandler
import profile.edit.MarkReadSuccessHandler
import profile.edit.fetchNotificationsCoroutine
import profile.edit.markReadCoroutine
import analyse.EventBuilder
import viewmodel.request.BaseViewModel

class PartyNotificationModel(val userService: UserService) : BaseViewModel() {
    val adListener = AdEventListener()
    val nearbyNotifications = MutableStateFlow(PageListState<NotificationInfo>())
    val exploreNotifications = MutableStateFlow(PageListState<NotificationInfo>())

    val hasUnreadLive = MutableLiveData<Boolean>()
    val exploreUnread = MutableLiveData<Boolean>()
    val userLive = MutableLiveData<UserInfo>()
    val userId = UserSession.userInfo.user_id.toString()
    /** Whether the user is VIP, as the last notification page said. */
    val isVip = MutableLiveData(false)
    private var notifyType = 1
    /** The notification last tapped. */
    var notificationInfo: NotificationInfo? = null
    /** The tab shown: 1 nearby, 2 explore. */
    var currentPage = 1
    /** The sender whose notification a rewarded ad unlocks. */
    var userInfo: UserInfo? = null

    fun fetchNotifications(type: Int, fromRefresh: Boolean) {
        notifyType = type
        val feedState = if (type == 1) nearbyNotifications else exploreNotifications
        feedState.update { previous ->
            previous.copy().apply {
                setLoadingState(fromRefresh)
            }
        }
        val page = if (fromRefresh) 1 else feedState.value.nextPage
        val next = (if (fromRefresh) 0L else {
            feedState.value.items.last().id
        })
        requestWithResult(
            block = { fetchNotificationsCoroutine(this, next, type) },
            resultBlock = FetchNotificationsSuccessHandler(
                this,
                fromRefresh,
                feedState,
                type,
                page
            ),
            onError = FetchNotificationsErrorHandler(
                feedState,
                type
            )
        )
    }

    /** Marks the notification [id] read. */
    fun markRead(id: String) {
        request(MarkReadSuccessHandler(this, id), { markReadCoroutine(this, id) }, MarkReadErrorHandler)
    }

    /**
     * 将该用户所有未读消息标为已读
     */
    fun markAllRead(notifyType: Int, callback: (() -> Unit)?) {
        if (ConfigReader.getBoolean("ab_settings.asr.enableNIMIVIP", false) && isVip.value != true && notifyType == 1) {
            callback?.invoke()
            return
        }

        request(
            action = {
                AppLog.logMessage("PartyNotificationModel", "markAllRead success, notifyType: $notifyType")
                callback?.invoke()
            },
            block = { userService.ackNotifications(UserSession.getUserId().toString(), mapOf("notify_type" to notifyType)) },
            onError = { err ->
                val errMsg = err.message
                AppLog.logMessage("PartyNotificationModel", "markAllRead error, notifyType: ${notifyType} , message: $errMsg")
                callback?.invoke()
            }
        )
    }

    fun redDotNotify() {
        requestWithResult(
            block = {
                userService.getUnreadCount(userId)
            },
            resultBlock = { unreadCount ->
                hasUnreadLive.value = unreadCount.unread_count > 0
                exploreUnread.value = unreadCount.explore_unread_count > 0
                AppLog.logMessage("PartyNotificationModel", "redDotNotify success, total: ${unreadCount.unread_count}, nearby: ${unreadCount.nearby_unreade_count}, explore: ${unreadCount.explore_unread_count}")
            },
            onError = { err ->
                hasUnreadLive.value = false
                exploreUnread.value = false
                ErrorLogger.log("redDotNotify error: ", err.message, "PartyNotificationModel")
            }
        )
    }

    override fun onCleared() {
        RewardAdController.removeAdListener(adListener, false)
    }

    inner class AdEventListener : RewardAdManager.RewardAdListener {
        override fun onAdLoaded2(adLoaded: String) = Unit
        override fun onAdShown(scene: String) {
            val params = EventBuilder("advertising")
            params.putString("action", "play_success")
            params.putString("ad_type", "video")
            params.putString("scene", "notification_ad")
            params.putBoolean("is_lodading_within_time", RewardAdController.controller.wasLoadedFast)
            params.putBoolean("is_internal_ads", RewardAdController.isRewardReady())
            params.track()
        }

        override fun onAdResult(adResult: Int) {
            RewardAdController.requestExcitation("rv_notification", adResult, userInfo?.user_id ?: 0L) {
                fetchNotifications(notifyType, true)
                RewardAdController.removeAdListener(this, false)
                userInfo = null
            }
            userInfo = null
        }
    }
}
