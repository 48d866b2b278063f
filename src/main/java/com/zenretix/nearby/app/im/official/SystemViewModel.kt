/*
 * Loads the official conversation's message history and loads it again when an official message
 * arrives, when the IM connection comes up, or when a refresh event is posted. History comes from
 * the OpenIM message manager, which sends the result to a SystemMessageLoader holding a weak
 * reference to this view model. The EventBus and OpenImManager registrations made at construction
 * are undone in onCleared.
 */
package com.zenretix.nearby.app.im.official

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.ConversationHelper
import app.chat.OpenImConnectedEvent
import app.chat.refreshUserCoroutine
import app.chat.SystemMessageLoader
import app.chat.SystemMessageRefreshEvent
import app.chat2.OpenImManager
import app.login2.UserService
import app.login2.UserSession
import app.net.withMain
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.models.Message
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import viewmodel.request.BaseViewModel

/**
 * 官方通知
 */
class SystemViewModel constructor( val userService: UserService) : BaseViewModel() {

    val messageList: MutableLiveData<MutableList<SystemMessage>> = MutableLiveData<MutableList<SystemMessage>>()
    val loadingState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Lazy, so the id is read once on first access and then kept; a null first read stays null,
     * which is why loadSystemMessages reads currentConversation again as a fallback.
     */
    val conversationId = lazy {
        ConversationHelper.currentConversation?.conversationID
    }


    /**
     * Acts only on messages sent from the official conversation id: reloads history and, when
     * photo_verify_status is 1, refreshes the user in the background with its result ignored.
     */
    val messageListener = object : OnAdvanceMsgListener {
        override fun onRecvNewMessage(message: Message?) {
            super.onRecvNewMessage(message)
            if (message?.sendID == ConversationHelper.officialConversationId){
                loadSystemMessages()

                if (UserSession.userInfo.photo_verify_status == 1){
                    requestWithResult({ refreshUserCoroutine(this@SystemViewModel) }, { }, null)
                }
            }

        }
    }

    /**
     * Pairs with the removals in onCleared; otherwise EventBus and the listener list would keep
     * this view model reachable after it is cleared.
     */
    init {
        EventBus.getDefault().register(this)
        OpenImManager.advMsgListeners.add(messageListener)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        messageListener?.let {
            OpenImManager.advMsgListeners.remove(it)
        }
    }

    fun loadSystemMessages() {
        // 1. 强制获取有效ID（优先缓存ID，其次动态获取最新ID）
        val effectiveId = conversationId.value ?: ConversationHelper.currentConversation?.conversationID

        // With no id it only asks for the official conversation and returns, so messages load on a
        // later call.
        if (effectiveId.isNullOrEmpty()) {
            // 如果ID为空，主动去拉取会话
            ConversationHelper.fetchOfficialConversation()
            return
        }

        // Asks for up to 200 messages with no start message; the weak reference keeps a pending
        // callback from holding a cleared view model.
        OpenIMClient.getInstance().messageManager.getAdvancedHistoryMessageList(
            SystemMessageLoader().apply {
                viewModelRef = WeakReference(this@SystemViewModel)
            }, effectiveId, null, 200
        )
    }

    @Subscribe
    fun onOpenIMConnectSuccess(event: OpenImConnectedEvent) {
        // Waits 2 s after connecting before loading; viewModelScope cancels this if the view model
        // is cleared first.
        viewModelScope.launch {
            delay(2000)
            withMain({ loadSystemMessages() }, this)
        }
    }


    @Subscribe
    fun onSystemMessageRefresh(event: SystemMessageRefreshEvent) {

        // Reloads only while the cached id is null or empty; once a non-empty id is cached, this
        // event does nothing.
        if (conversationId.value.isNullOrEmpty()) {
            loadSystemMessages()
        }
    }

}
