/*
 * Holds one current OpenIM conversation for the official account and merges it into EaseUI
 * conversation lists. fetchOfficialConversation requests the conversation whose ID is chosen by
 * environment, and ConversationFetchCallback hands the result to setCurrentConversation. The init
 * block runs on first use of the object and subscribes to OpenIM conversation events, so later
 * updates with the same ID replace the stored one. Each accepted update notifies refreshListeners
 * and posts a SystemMessageRefreshEvent. When IMType.enableOpenIM is false, lists pass through
 * unchanged and no fetch is made.
 */
package app.chat

import org.greenrobot.eventbus.EventBus

import app.chat2.DelayedTask
import app.chat2.OpenImManager
import app.files.AppLog
import app.files.H5UrlUtils
import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo
import com.hyphenate.easeui.nimimodel.IMType
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnConversationListener
import io.openim.android.sdk.models.ConversationInfo

object ConversationHelper {
    @JvmField
    val officialConversationId =
        if (!H5UrlUtils.isProductionEnv())
            "love2as74u66pzwh" else "love1zfp14ndkhs0"

    @set:JvmName("assignCurrentConversation")
    var currentConversation: ConversationInfo? = null

    val refreshListeners = ArrayList<OnRefreshListener>()

    // Drops the official EM conversation from the list and appends the OpenIM one, if it is loaded.
    fun withOfficialConversation(data: List<EaseConversationInfo>): List<EaseConversationInfo> {
        if (!IMType.enableOpenIM) {
            return data
        }
        // Both IDs are matched whatever the environment, so the EM copy of the official
        // conversation is removed either way.
        val official = data.find {
            (it.info as? EMConversation)?.conversationId() == "love2as74u66pzwh" ||
                    (it.info as? EMConversation)?.conversationId() == "love1zfp14ndkhs0"
        }
        // Works on a copy so the caller's list is left unchanged.
        val result = ArrayList(data)
        if (official != null) {
            result.remove(official)
        }
        if (currentConversation != null) {
            EaseConversationInfo().apply {
                this.info = currentConversation
                this.timestamp = currentConversation?.latestMsgSendTime ?: 0
            }?.also {
                result.add(it)
            }
        }
        return result
    }


    fun fetchOfficialConversation() {

        if (!IMType.enableOpenIM) {
            return
        }
        // When this flag is false, the request is queued on OpenImManager as a DelayedTask
        // wrapping a ConversationFetchTask instead of being sent now.
        if (!OpenImManager.initializing) {
            AppLog.logMessage("OpenIMHelper", "openim init is doing")
            OpenImManager.enqueue(DelayedTask(3, ConversationFetchTask()))
            return
        }
        OpenIMClient.getInstance().conversationManager.getOneConversation(
            ConversationFetchCallback(), officialConversationId, 1
        )
    }

    init {
        OpenImManager.conversationListeners.add(object : OnConversationListener {
            override fun onConversationChanged(list: MutableList<ConversationInfo>?) {
                super.onConversationChanged(list)
                updateCurrentConversation(list)
            }

            override fun onNewConversation(list: MutableList<ConversationInfo>?) {
                super.onNewConversation(list)
                updateCurrentConversation(list)
            }
        })
    }

    fun updateCurrentConversation(list: MutableList<ConversationInfo>?) {
        // Until a conversation is stored, any event triggers a fetch and the list it carries is
        // ignored.
        if (currentConversation == null) {
            fetchOfficialConversation()
            return
        }
        val updating = list?.find {
            it.conversationID == currentConversation?.conversationID
        }
        updating?.also {
            setCurrentConversation(updating)
        }

    }

    fun setCurrentConversation(data: ConversationInfo?) {

        // Null data or an empty latest message leaves the previous conversation in place and sends
        // no notifications.
        if (data?.latestMsg.isNullOrEmpty()) {
            return
        }
        currentConversation = data
        for (l in refreshListeners) {
            l.onRefresh()
        }

        EventBus.getDefault().post(SystemMessageRefreshEvent())
    }

}
