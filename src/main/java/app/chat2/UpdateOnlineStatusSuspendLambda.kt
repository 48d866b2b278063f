/*
 * Tags each one-to-one conversation for sorting and hands the tagged list to
 * ChatListFragment.sortConversations through withMain. For each conversation it sets isNew and
 * isVip from message counts and the user map. Unpinned rows also get a tag in extField. The work
 * is done on a copy of the list.
 */
package app.chat2

import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo
import com.zenretix.nearby.app.im.ChatListFragment
import com.zenretix.nearby.app.login.entity.UserInfo
import app.net.withMain
import kotlinx.coroutines.CoroutineScope
import app.files.AppLog

object UpdateOnlineStatusSuspendLambda {
    @JvmStatic
    fun invokeSuspend(
        it: CoroutineScope,
        dataList: List<EaseConversationInfo>?,
        userInfoMap: Map<String, UserInfo>?,
        fragment: ChatListFragment
    ) {
        if (!dataList.isNullOrEmpty()) {
            // The copy is what gets tagged and sorted, so the caller's list keeps its order. The
            // items themselves are shared and their fields are changed.
            val copyList = ArrayList<EaseConversationInfo>().apply {
                addAll(dataList)
            }
            for (conversation in copyList) {
                // Rows without an EMConversation are skipped. So are group and other non-Chat
                // types on the next line.
                val emConversation = conversation?.info as? EMConversation ?: continue
                if (emConversation.type != EMConversation.EMConversationType.Chat) continue
                val conversationId = emConversation.conversationId()
                val userInfo = userInfoMap?.get(conversationId)
                // isNew means every message is unread, for example 3 of 3. A conversation with 0
                // messages and 0 unread also counts as new.
                conversation.isNew = emConversation.allMsgCount == emConversation.unreadMsgCount
                conversation.isVip = userInfo?.user_vip?.is_active_vip == true
                val isOnline = userInfo?.isUserOnline == true
                AppLog.logDebug("sortTag", "name = ${userInfo?.nickname} isOnline: $isOnline")
                // Pinned rows keep whatever extField they already had.
                if (!conversation.isTop) {
                    // The cases are checked in order. A new VIP gets "vip", and this wins over
                    // being online. A VIP that is not new but is online gets "isOnline". Everyone
                    // else gets an empty tag.
                    when {
                        conversation.isNew && conversation.isVip -> {
                            emConversation.extField = "vip"
                        }

                        isOnline -> {
                            emConversation.extField = "isOnline"
                        }

                        else -> {
                            emConversation.extField = ""
                        }

                    }
                }
            }
            withMain(ConversationSortCallback(fragment, copyList), it)
        }
    }

    /**
     * The coroutine scope is ignored here. Only the snapshot is passed on.
     */
    private class ConversationSortCallback(
        private val fragment: ChatListFragment,
        list: List<EaseConversationInfo>
    ) : Function1<CoroutineScope, Unit> {
        private val dataList = list

        override fun invoke(scope: CoroutineScope) {
            fragment.sortConversations(dataList)
        }
    }
}
