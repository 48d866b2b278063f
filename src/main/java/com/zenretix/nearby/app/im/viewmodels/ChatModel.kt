/*
 * Holds chat screen state for one conversation. refreshInfo reads the conversation id and chat
 * type from the Intent, works out whether the chat is a group, and fills userInfoLiveData from the
 * virtual user cache, the Intent or the server. The other methods send requests through
 * requestWithResult and pass the results to lambdas or LiveData fields that the screen observes.
 * The model registers with EventBus when created and unregisters in onCleared, and its two
 * subscribers refresh user info only while group is true.
 */
package com.zenretix.nearby.app.im.viewmodels

import chat.ClearInputLambda
import chat.ErrorToastLambda
import chat.VipAccostableLambda
import chat.VoiceCallStartLambda
import chat.accostSuccess
import chat.deleteMessage as deleteHxMessage
import chat.startVoiceCall as requestVoiceCall
import chat.tryAccostable
import com.hyphenate.chat.EMMessage

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat2.VoiceCallApi
import app.config2.SettingsReader
import app.files.AppLog
import app.net.withMain
import app.valrovo.VirtualUserInfoCache
import com.hyphenate.chat.EMClient
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.login.entity.UserInfoAndVersion
import com.zenretix.nearby.app.vip.entity.VIPAccostableInfo
import com.zenretix.nearby.party.entity.StartVoiceCallBean
import com.zenretix.nearby.party.list.model.VirtualUserInfoUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import profile.edit.UserInfoHolder
import viewmodel.request.BaseViewModel

/**
 * imService is used here only to fetch user info by hxid.
 */
class ChatModel(val imService: VoiceCallApi) : BaseViewModel() {
    val userInfoLiveData = MutableLiveData<UserInfoAndVersion?>()
    val signalLiveData = MutableLiveData<Any?>()
    /**
     * Stays empty until refreshInfo runs; chatType 2 is the value refreshInfo treats as a group
     * chat.
     */
    var conversationId = ""
    var group = false
    var chatType = 1
    val vipAccostableInfoLiveData = MutableLiveData<VIPAccostableInfo>()
    val voiceCallLiveData = MutableLiveData<StartVoiceCallBean>()

    init {
        // Registering in init ties the subscription to the model's lifetime; without the
        // unregister in onCleared, EventBus would keep holding the model.
        EventBus.getDefault().register(this)
    }

    fun isGroupChat() = group

    /**
     * Asks the server to start a call; the result reaches voiceCallLiveData.
     */
    fun startVoiceCall(userId: String, isVirtual: Boolean, isVideo: Boolean = false) {
        requestWithResult({ requestVoiceCall(userId, isVirtual) }, VoiceCallStartLambda(isVideo, this), ErrorToastLambda)
    }

    /**
     * Records the accost after a sent message, then clears the accost signal.
     */
    fun clearInputAllowIfNot(userId: Long, isVirtual: Boolean) {
        requestWithResult({ accostSuccess(isVirtual, this, userId) }, ClearInputLambda(this), ErrorToastLambda)
    }

    /**
     * Loads whether the user may be accosted; the result reaches vipAccostableInfoLiveData.
     */
    fun loadUserDetail(userId: Long) {
        requestWithResult({ tryAccostable(userId) }, VipAccostableLambda(this), ErrorToastLambda)
    }

    fun deleteMessage(msg: EMMessage) {
        // The result is discarded, and no error handler is passed.
        requestWithResult({ deleteHxMessage(msg) }, {})
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * With a local object, only show_free_gift and free_gift_info are copied from the server
     * reply, and the local object is posted; without one, the server object is posted whole. On
     * error, the local object is posted if one exists; otherwise the LiveData keeps its old value.
     */
    fun getUserInfoByHxId(hxid: String, userInfoAndVersion: UserInfoAndVersion?) {
        requestWithResult({ imService.getUserInfoByHxId(hxid) }, {
            if (userInfoAndVersion != null) {
                userInfoAndVersion.show_free_gift = it.show_free_gift
                userInfoAndVersion.free_gift_info = it.free_gift_info
                userInfoLiveData.value = userInfoAndVersion
            } else {
                userInfoLiveData.value = it
            }
        }, {
            AppLog.logDebug("chatModel", "getUserInfoByHxIdError msg: " + it.message)
            userInfoAndVersion?.let {
                userInfoLiveData.value = it
            }
        })
    }

    fun refreshInfo(intent: Intent?) {
        // Missing extras or a null Intent fall back to an empty id and chatType 1.
        conversationId = intent?.getStringExtra("conversationId") ?: ""
        chatType = intent?.getIntExtra("chatType", 1)
                ?: 1

        // group is set early from chatType so the EventBus handlers see it before the conversation
        // lookup finishes.
        if (chatType == 2) {
            group = true
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val conversation = EMClient.getInstance().chatManager()
                    .getConversation(conversationId)
                // A null conversation falls back to the chat-type rule, so a chatType of 2 still
                // marks the chat as a group.
                group = conversation?.isGroup ?: (chatType == 2)
            } catch (e: Exception) {
                AppLog.logMessage("ChatModel", "refreshInfo getConversation error, hxId: $conversationId, chatType: $chatType, msg: ${e.message}")
                group = (chatType == 2)
            }
            // The setting is read on the IO thread before the switch to the main thread.
            val enableChatGift = SettingsReader.getBoolean("chat_gift.enableChatGift", false)
            // The block runs on the main thread, where setting LiveData.value is permitted.
            withMain({
                // Group case: the cached virtual info is the base object. With gifts enabled it
                // waits for the cache load, fetching from the server by the returned name, or
                // posting the cached object when the name is empty. Otherwise the cached object is
                // posted at once and the cache refreshes in the background.
                if (chatType == 2) {
                    val v = VirtualUserInfoCache.getInstance()
                    val userInfoAndVersion = UserInfoAndVersion(v.getCachedUserInfo(conversationId), accost_info = VirtualUserInfoCache.getInstance().getCachedUserInfo(conversationId)?.accost_info)

                    if (enableChatGift) {
                        VirtualUserInfoCache.getInstance().loadUserInfos(listOf(conversationId)) { virtualName ->
                            if (virtualName.isNotEmpty()) {
                                getUserInfoByHxId(virtualName, userInfoAndVersion)
                            } else {
                                userInfoLiveData.value = userInfoAndVersion
                            }
                        }
                    } else {
                        userInfoLiveData.value = userInfoAndVersion
                        VirtualUserInfoCache.getInstance().loadUserInfos(listOf(conversationId))
                    }
                } else {
                    // The Intent's userInfo is read on an IO coroutine while the server fetch
                    // below runs separately, so either one may be the last value set.
                    var userInfo: UserInfo? = null
                    viewModelScope.launch(Dispatchers.IO) {
                        userInfo = intent?.getSerializableExtra("userInfo") as? UserInfo
                        val info = userInfo
                        if (info != null) {
                            userInfoLiveData.postValue(UserInfoAndVersion(info, null, null, null, null))
                        } else {
                            userInfoLiveData.postValue(null)
                        }
                    }
                    // The server fetch is skipped when no conversation id was supplied.
                    if (conversationId.isNotEmpty()) {
                        getUserInfoByHxId(conversationId, null)
                    }
                }
            }, this)
        }
    }

    @Subscribe
    fun onPartyBlockUserEvent(event: UserInfoHolder) {
        // The replacement happens only when the event's virtual_id matches the user currently
        // shown.
        if (group && event.info.virtual_id == userInfoLiveData.value?.basic_info?.virtual_id) {
            userInfoLiveData.value = UserInfoAndVersion(event.info)
        }
    }

    @Subscribe
    fun onValroVoUpdate(event: VirtualUserInfoUpdate) {
        if (group) {
            // The user info is rebuilt from the cache for the current conversationId, including
            // its accost info.
            userInfoLiveData.value = UserInfoAndVersion(VirtualUserInfoCache.getInstance().getCachedUserInfo(conversationId), accost_info = VirtualUserInfoCache.getInstance().getCachedUserInfo(conversationId)?.accost_info)
        }
    }

}
