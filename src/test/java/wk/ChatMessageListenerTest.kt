package wk

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.chat2.NoopCallBack
import app.chat2.UserInfoProvider
import app.di.AppState
import app.login2.UserService
import app.login2.UserSession
import app.net.ApiHolder
import app.voicecall.CallState
import backend.BackendRule
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.im.store.UserDatabase
import com.zenretix.nearby.app.im.voicecall.VoiceBeCalledActivity
import com.zenretix.nearby.party.entity.VoiceBeCalledBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * F8/F12: a chat message from another user saves its sender in the local user store and, in the background, notifies.
 * G2/G3: the "InviteCall" command opens the incoming-call screen, unless it has expired.
 */
@RunWith(AndroidJUnit4::class)
class ChatMessageListenerTest {
    @get:Rule
    val server = BackendRule()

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

    @Test
    fun messageWhileAwaySavesItsSenderAndNotifies() {
        val users = ApiHolder.api.create(UserService::class.java)
        val eve = runBlocking { users.login(mapOf("google_id_token" to "eve")) }.data!!.user_profile
        val me = runBlocking { users.login(mapOf("google_id_token" to "me")) }.data!!
        ShadowLooper.idleMainLooper()
        // Eve writes while I am signed out.
        val hx = EMClient.getInstance()
        hx.loginWithToken(eve.hx_username, "t", NoopCallBack())
        hx.chatManager().sendMessage(EMMessage.createTxtSendMessage("hello", me.user_profile.hx_username).apply {
            setAttribute("sendUserInfo", """{"user_id":${eve.user_id},"hx_username":"${eve.hx_username}","nickname":"Eve"}""")
        })
        hx.logout(false)

        // Signing in logs in to IM too, and what came meanwhile reaches the listener the app registered.
        val login = Robolectric.buildActivity(Activity::class.java).create().get()
        // In the background (the sign-in screen gone), as after a new start: no sender cached yet.
        AppState.isForeground = false
        UserInfoProvider.loadedHxUsernames.clear()
        UserSession.onLoginSuccess(login, me, "GO")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        TestSession.idleUntil { notifications.allNotifications.isNotEmpty() }
        assertEquals("Eve", runBlocking(Dispatchers.IO) { UserDatabase.getInstance().userDao().getById(eve.hx_username) }.userInfo.nickname)
        assertEquals(1, notifications.allNotifications.size)
        assertEquals("Eve", notifications.allNotifications[0].extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        hx.logout(false)
    }
}
