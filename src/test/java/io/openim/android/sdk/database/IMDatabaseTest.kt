package io.openim.android.sdk.database

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** F9/F12: the OpenIM store keeps official conversations and their unread messages. */
@RunWith(RobolectricTestRunner::class)
class IMDatabaseTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), IMDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    private fun log(id: String, sender: String, time: Long) = ChatLog().apply {
        conversationID = "si_admin_me"
        clientMsgID = id
        sendID = sender
        sendTime = time
        content = "{}"
    }

    @Test
    fun unreadCountNeverGoesBelowZeroAndOwnMessagesAreNotUnread() {
        val conversations = db.localConversationDao()
        conversations.insert(LocalConversation().apply { conversationID = "si_admin_me" })
        conversations.incrUnreadCount("si_admin_me")
        conversations.incrUnreadCount("si_admin_me")
        conversations.decrConversationUnreadCount("si_admin_me", 1)
        assertEquals(1, conversations.getConversation("si_admin_me").unreadCount)
        conversations.decrConversationUnreadCount("si_admin_me", 5)
        assertEquals(0, conversations.getConversation("si_admin_me").unreadCount)

        val logs = db.chatLogDao()
        logs.insert(log("a", "admin", 1))
        logs.insert(log("b", "me", 2))
        logs.insert(log("a", "admin", 3)) // the same message again is ignored
        assertEquals(listOf("a"), logs.getUnreadMessage("si_admin_me", "me").map { it.clientMsgID })
        assertEquals(listOf("b", "a"), logs.getMessageListNoTimeDESC("si_admin_me", 10).map { it.clientMsgID })
    }
}
