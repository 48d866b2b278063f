package com.zenretix.nearby.party.profile.viewmodels

import app.login2.UserService
import app.login2.UserSession
import app.ads.RewardAdController
import app.ads.RewardAdManager
import androidx.lifecycle.MutableLiveData
import com.applovin.impl.sdk.ad.w_2
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.entity.NotificationInfo
import app.config2.ConfigReader
import kotlinx.coroutines.flow.update
import app.files.AppLog
import app.analytics.ErrorLogger
import profile.edit.FetchNotificationsCoroutine
import profile.edit.FetchNotificationsErrorHandler
import profile.edit.FetchNotificationsSuccessHandler
import analyse.EventBuilder
import viewmodel.request.BaseViewModel

class PartyNotificationModel(private val userService: UserService) : BaseViewModel() {
    val adListener = AdEventListener()
    val primaryFeedState = w_2.a(0)
    val secondaryFeedState = w_2.a(0)

    val hasUnreadLive = MutableLiveData<Boolean>()
    val exploreUnreadLive = MutableLiveData<Boolean>()
    val userLive = MutableLiveData<UserInfo>()
    val userId = UserSession.userInfo.user_id.toString()
    val loadingLive = MutableLiveData(false)
    private var notifyType = 1
    private var notificationInfo: NotificationInfo? = null
    private var currentPage = 1
    private var targetUser: UserInfo? = null

    fun loadNotifications(type: Int, fromRefresh: Boolean) {
        notifyType = type
        val feedState = if (type == 1) primaryFeedState else secondaryFeedState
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
            requestFunction = FetchNotificationsCoroutine(
                this,
                next,
                type,
                null
            ),
            onSuccess = FetchNotificationsSuccessHandler(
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

    /**
     * 将该用户所有未读消息标为已读
     */
    fun markAllRead(notifyType: Int, callback: (() -> Unit)?) {
        if (ConfigReader.getBoolean("ab_settings.asr.enableNIMIVIP", false) && loadingLive.value != true && notifyType == 1) {
            callback?.invoke()
            return
        }

        request(
            success = {
                AppLog.info("PartyNotificationModel", "markAllRead success, notifyType: $notifyType")
                callback?.invoke()
            },
            function = { userService.ackNotifications(UserSession.getUserId().toString(), mapOf("notify_type" to notifyType)) },
            error = { err ->
                val errMsg = err.message
                AppLog.error("PartyNotificationModel", "markAllRead error, notifyType: ${notifyType} , message: $errMsg")
                callback?.invoke()
            }
        )
    }

    fun redDotNotify() {
        requestWithResult(
            requestFunction = {
                userService.getUnreadCount(userId)
            },
            onSuccess = { unreadCount ->
                hasUnreadLive.value = unreadCount.unread_count > 0
                exploreUnreadLive.value = unreadCount.explore_unread_count > 0
                AppLog.info("PartyNotificationModel", "redDotNotify success, total: ${unreadCount.unread_count}, nearby: ${unreadCount.nearby_unreade_count}, explore: ${unreadCount.explore_unread_count}")
            },
            onError = { err ->
                hasUnreadLive.value = false
                exploreUnreadLive.value = false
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
            val params = EventBuilder.create("play_success", "action", "advertising", "action", "play_success")
            params.putString("ad_type", "video")
            params.putString("scene", "notification_ad")
            params.putBoolean("is_lodading_within_time", RewardAdController.controller.wasLoadedFast)
            params.putBoolean("is_internal_ads", RewardAdController.isRewardReady)
            params.track()
        }

        override fun onAdResult(adResult: Int) {
            RewardAdController.requestExcitation("rv_notification", adResult, targetUser?.user_id ?: 0L) {
                loadNotifications(notifyType, true)
                RewardAdController.removeAdListener(this, false)
                targetUser = null
            }
            targetUser = null
        }
    }
}
