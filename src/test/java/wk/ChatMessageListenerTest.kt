package wk

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.voicecall.CallState
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.im.voicecall.VoiceBeCalledActivity
import com.zenretix.nearby.party.entity.VoiceBeCalledBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** G2/G3: the "InviteCall" command opens the incoming-call screen, unless it has expired. */
@RunWith(AndroidJUnit4::class)
class ChatMessageListenerTest {
    private val app = ApplicationProvider.getApplicationContext<NimiApp>()

    private fun invite(endTs: Long) = EMMessage.createReceiveMessage(EMMessage.Type.CMD).apply {
        addBody(EMCmdMessageBody("InviteCall"))
        setFrom("u1")
        setAttribute("endTs", endTs)
        setAttribute("senderHxId", "u1")
        setAttribute("senderId", "1")
        setAttribute("receiverHxId", "u2")
        setAttribute("receiverId", "2")
        setAttribute("senderInfo", """{"user_id":99,"nickname":"Ann"}""")
        setAttribute("isVirtual", false)
        setAttribute("conversationId", "u1")
        setAttribute("roomId", "7")
        setAttribute("roomOwnerAvatar", "")
        setAttribute("roomName", "Ann's room")
    }

    @Test
    fun inviteOpensTheCalledScreenAndAnExpiredOneIsDropped() {
        val now = System.currentTimeMillis() / 1000
        ChatMessageListener().onCmdMessageReceived(listOf(invite(now - 1)))
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(app).nextStartedActivity)

        ChatMessageListener().onCmdMessageReceived(listOf(invite(now + 30)))
        ShadowLooper.idleMainLooper()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(VoiceBeCalledActivity::class.java.name, started.component?.className)
        val bean = started.getSerializableExtra("voiceBeCalled") as VoiceBeCalledBean
        assertEquals("7", bean.roomId)
        // The sender's id wins over the one its profile JSON carries.
        assertEquals(1L, bean.senderInfo.user_id)
        assertEquals("Ann", bean.senderInfo.nickname)
        // The ringing countdown runs for the caller.
        assertEquals("1", CallState.currentUserId)
        CallState.callTimer?.cancel()
        CallState.callTimer = null
        CallState.currentUserId = null
    }
}
