/*
 * Checks two orderings of EaseSortUtils on conversations held by the local chat client. Each test
 * runs between a token login, whose callbacks are ignored, and logout(false). The helper saves one
 * text message per peer at a chosen time and wraps that peer's conversation with the same
 * timestamp. The test sorts by unread count, marks one chat read, reverses the list and sorts by
 * unreplied, expecting the same order both times.
 */
package com.hyphenate.easeui.utils

import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** F3: the chat list's sort modes (newest first, and unread first by one unread chat, are ChatListTest's). */
@RunWith(RobolectricTestRunner::class)
class EaseSortUtilsTest {
    private val chat get() = EMClient.getInstance().chatManager()

    @Before
    fun login() {
        EMClient.getInstance().loginWithToken("me", "token", object : EMCallBack {
            override fun onSuccess() {}
            override fun onError(code: Int, error: String?) {}
        })
    }

    @After
    fun logout() {
        EMClient.getInstance().logout(false)
    }

    /** A conversation with peer whose last message came at time, received or sent. */
    private fun conversation(peer: String, time: Long, received: Boolean): EaseConversationInfo {
        // A received message sets from and a sent one sets to, so in both cases the peer becomes
        // the conversation id.
        val m = if (received) EMMessage.createReceiveMessage(EMMessage.Type.TXT).apply { from = peer }
        else EMMessage.createSendMessage(EMMessage.Type.TXT).apply { to = peer }
        m.addBody(EMTextMessageBody("hi"))
        m.msgTime = time
        chat.saveMessage(m)
        return EaseConversationInfo().apply {
            // The third argument, false, looks the conversation up without creating it;
            // saveMessage above has already made it.
            info = chat.getConversation(peer, EMConversation.EMConversationType.Chat, false)
            timestamp = time
        }
    }

    private fun ids(list: List<EaseConversationInfo>) = list.map { (it.info as EMConversation).conversationId() }

    @Test
    fun unreadAndUnrepliedComeFirstThenNewest() {
        val list = mutableListOf(
            conversation("old-unread", 100, received = true),
            conversation("new-sent", 300, received = false),
            conversation("mid-unread", 200, received = true),
        )
        // The two received chats come first, the newer (200) before the older (100), then the sent
        // chat (300), although it is the newest of all.
        EaseSortUtils.sortConversationsByUnreadCount(list)
        assertEquals(listOf("mid-unread", "old-unread", "new-sent"), ids(list))
        // Read or not, a conversation whose last message came from the peer is unreplied.
        chat.getConversation("mid-unread").markAllMessagesAsRead()
        // Reversing first means the second sort starts from a different order, so the matching
        // result comes from sortConversationsByUnreplied itself.
        list.reverse()
        EaseSortUtils.sortConversationsByUnreplied(list)
        assertEquals(listOf("mid-unread", "old-unread", "new-sent"), ids(list))
    }
}
