/*
 * Backs a group-chat list screen. On creation it listens for incoming chat messages and event-bus
 * events, loads conversations, and requests the reward configuration when a remote flag allows it.
 * fetchConversations reads all local chat conversations and keeps the non-empty group ones. It
 * sorts them newest first, attaches cached user info and publishes the result through uiState.
 * Event-bus events either rerun that load or push reward info to rewardInfoLiveData, and onCleared
 * undoes the registrations made in init.
 */
package com.zenretix.nearby.party.list.viewmodels

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.ads.AdUtils
import app.ads.RewardAdManager
import app.locationdialog.TipApi
import app.chat.conversation.RewardHolder
import app.config2.ConfigReader
import app.party.home.AdMobConfHandler
import app.party.home.ApplyNewListAction
import app.party.home.ErrorStateUpdater
import app.party.home.fetchFollowing
import app.party.home.MessageReceiveListener
import app.party.home.getRewardConf
import app.party.home.RewardConfErrorHandler
import app.list.track.PageListState
import app.net.ApiHolder
import app.valrovo.VirtualUserInfoCache
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.entity.RewardInfo
import com.zenretix.nearby.party.list.PartyChatFollowRoom
import com.zenretix.nearby.party.list.model.VirtualUserInfoUpdate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewmodel.request.BaseViewModel

class PartyMessageModel: BaseViewModel() {

    val rewardService: TipApi by lazy {
        ApiHolder.api.create(TipApi::class.java)
    }

    val uiState = MutableStateFlow(PageListState<VirtualConversation>())
    val rewardClaimState = MutableStateFlow(PageListState<PartyChatFollowRoom>())

    val conversationCache = RewardAdManager()
    val loadingLiveData = MutableLiveData(false)

    val rewardInfoLiveData = MutableLiveData<RewardInfo?>(null)

    private val messageListener = MessageReceiveListener(this)
    var callback: RewardAdManager.RewardAdListener? = null

    /**
     * These registrations are undone in onCleared; without that, the chat client and EventBus
     * would keep referencing this model after it is cleared.
     */
    init {
        EMClient.getInstance().chatManager().addMessageListener(messageListener)

        EventBus.getDefault().register(this)

        // The first load passes false, so loadingState is not set and missing user infos are not
        // fetched; only cached infos are attached.
        fetchConversations(false)

        val rewardAdClosed = AdUtils.getTodayBoolean("key_closed_reward_ad")
        val enable = ConfigReader.getBoolean("ab_settings.asr.enableChatRewardedVideo", false)
        // The reward configuration is requested only when the remote flag is on and the reward ad
        // has not been marked closed today.
        if (!rewardAdClosed && enable) {
            requestWithResult({ getRewardConf() }, AdMobConfHandler(this), RewardConfErrorHandler(this))
        }
    }

    override fun onCleared() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener)

        EventBus.getDefault().unregister(this)

        conversationCache.rewardListeners.clear()
    }

    fun fetchConversations(refresh: Boolean) {
        uiState.update {
            // Only a refresh sets the loading state; a silent reload leaves the current state
            // visible until the result replaces it.
            if (refresh) it.copy(loadingState = 1) else it
        }
        val api: suspend () -> IResult<List<VirtualConversation>> = {

            val conversations: Map<String, EMConversation> = EMClient.getInstance().chatManager().allConversations
            val conversationInfos: MutableList<EaseConversationInfo> = ArrayList()

            for (info: EMConversation in conversations.values) {

                //filter empty conversation
                if (info.allMessages.size == 0) continue

                // filter type
                if (!info.isGroup) continue

                var conversationInfo: EaseConversationInfo = EaseConversationInfo()
                conversationInfo.info = info
                val extField = info.extField
                // A conversation without a last message is skipped here, even if the message count
                // check above passed.
                var timestamp: Long = info.lastMessage?.msgTime ?: continue

                // An extField that parses as a timestamp marks the conversation as pinned, and the
                // later time wins: a pin at 2000 and a last message at 1500 give 2000.
                if (!TextUtils.isEmpty(extField) && EaseCommonUtils.isTimestamp(extField)) {
                    conversationInfo.isTop = true
                    val topTime = extField.toLong()
                    if (topTime > timestamp) {
                        timestamp = topTime
                    }
                }
                conversationInfo.timestamp = timestamp
                conversationInfos.add(conversationInfo)
            }
            val realConversations = conversationInfos.sortedWith(TimestampComparator()).toList()

            if (refresh) {
                // On refresh, user info is requested only for ids that the cache lacks, so users
                // already known are not loaded again.
                VirtualUserInfoCache.loadUserInfos(realConversations.map { (it.info as EMConversation).conversationId() }
                    .filter { VirtualUserInfoCache.getCachedUserInfo(it) == null })
            }

            // 绑定用户数据
            val bindConversations = realConversations.map {
                val conversation = it.info as EMConversation
                val conversationId = conversation.conversationId()
                val userInfo = VirtualUserInfoCache.getCachedUserInfo(conversationId)
                // userInfo is null when the cache has no entry for this id.
                VirtualConversation(conversationId, it, userInfo)
            }

            IResult(0, "", bindConversations)
        }

        // The whole list arrives as one page, so nextPage is 1 and hasNext is false; on error,
        // loading is cleared and the code and message are stored.
        requestWithResult(api, resultBlock = { conversations ->
            uiState.update {
                it.copy(items = conversations, loadingState = 0, nextPage = 1, hasNext = false)
            }
        }, onError = {
            uiState.update { state ->
                state.copy(loadingState = 0, error = Pair(it.code, it.message?:""))
            }
        })
    }

    /**
     * Runs on the main thread, which assigning LiveData.value needs. Every reward event marks the
     * manager ready, but only the rv_chat placement turns allowShow off and forwards the info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardAdInfo(reward: RewardHolder) {
        conversationCache.isReady = true
        var info = reward.rewardInfo ?: return

        if ("rv_chat" != info.placement) return

        conversationCache.allowShow = false

        // 播放回调
        rewardInfoLiveData.value = info
    }

    // 用户信息同步
    @Subscribe()
    fun onValroVoUpdate(model: VirtualUserInfoUpdate) {
        // Any user-info update reloads without refresh, rebuilding the list from the cache so that
        // newly cached infos appear.
        fetchConversations(false)
    }

    companion object {
        @JvmStatic
        fun requestVideoAd(model: PartyMessageModel) {
            // The loading state is set before the request starts, and the model is passed to both
            // the result handler and the error handler.
            model.rewardClaimState.update { it.copy(loadingState = 1) }
            model.requestWithResult(
                { model.fetchFollowing() },
                ApplyNewListAction(model, true, 1),
                ErrorStateUpdater(model))
        }
    }
}

/**
 * Swapping the arguments sorts by timestamp in descending order, so 2000 comes before 1500.
 */
class TimestampComparator : Comparator<EaseConversationInfo> {
    override fun compare(o1: EaseConversationInfo, o2: EaseConversationInfo): Int {
        return compareValues(o2.timestamp, o1.timestamp)
    }
}
