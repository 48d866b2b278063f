package wk

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.widget.TextView
import com.zenretix.app.R
import com.zenretix.nearby.app.setting.AboutNimiActivity
import org.robolectric.shadows.ShadowDialog
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.chat.ConversationHelper
import app.chat2.NoopCallBack
import app.chat2.OfficialMessageDialog
import app.chat2.OpenIMInitializer
import app.chat2.OpenImManager
import app.chat2.UserInfoProvider
import app.config2.SettingsReader
import app.di.AppState
import app.login2.UserService
import app.login2.UserSession
import app.net.ApiHolder
import backend.BackendRule
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.nimimodel.IMType
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.im.store.UserDatabase
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnMsgSendCallback
import org.json.JSONObject
import org.junit.Assert.assertEquals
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
 * F9/F10: official messages pop up in the app; the IM sessions follow the app's sign-in and sign-out.
 */
@RunWith(AndroidJUnit4::class)
class ChatMessageListenerTest {
    @get:Rule
    val server = BackendRule()

    private val app = ApplicationProvider.getApplicationContext<NimiApp>()

    @Test
    fun messageWhileAwaySavesItsSenderAndNotifies() {
        val eve = login("eve").user_profile
        val me = login("me")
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

    /** F8: each new message of a sender notifies, not only the first one whose sender it saved. */
    @Test
    fun everyMessageOfASavedSenderNotifies() {
        val me = TestSession.signIn("me")
        AppState.isForeground = false
        UserInfoProvider.loadedHxUsernames.clear()
        // The IM client delivers messages on its own thread.
        repeat(2) { runBlocking(Dispatchers.IO) {
            ChatMessageListener().onMessageReceived(listOf(EMMessage.createReceiveMessage(EMMessage.Type.TXT).apply {
                addBody(com.hyphenate.chat.EMTextMessageBody("hi $it"))
                setFrom("eve-hx")
                setTo(UserSession.userInfo.hx_username)
                setAttribute("sendUserInfo", """{"user_id":${me + 1},"hx_username":"eve-hx","nickname":"Eve"}""")
            }))
        } }
        ShadowLooper.idleMainLooper()
        assertEquals(2, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }

    /** F8: a message without sender info leaves the rest of its batch handled. */
    @Test
    fun aMessageWithoutSenderInfoLeavesTheBatchHandled() {
        val me = TestSession.signIn("me")
        AppState.isForeground = false
        UserInfoProvider.loadedHxUsernames.clear()
        val messages = listOf(null, """{"user_id":${me + 1},"hx_username":"eve-hx","nickname":"Eve"}""").map { info ->
            EMMessage.createReceiveMessage(EMMessage.Type.TXT).apply {
                addBody(com.hyphenate.chat.EMTextMessageBody("hi"))
                setFrom("eve-hx")
                setTo(UserSession.userInfo.hx_username)
                info?.let { setAttribute("sendUserInfo", it) }
            }
        }
        runBlocking(Dispatchers.IO) { ChatMessageListener().onMessageReceived(messages) }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        TestSession.idleUntil { notifications.allNotifications.isNotEmpty() }
        assertEquals("Eve", notifications.allNotifications[0].extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }

    /** With OpenIM on (the settings say so; the IM start-up then starts it), runs block; then OpenIM is off again. */
    private fun withOpenIm(block: (OpenIMClient) -> Unit) {
        TestSession.serve("""{"home_settings":{"enableOpenIM":true}}""") { SettingsReader.getBoolean("home_settings.enableOpenIM", false) }
        OpenIMInitializer(System.currentTimeMillis())
        TestSession.idleUntil { OpenImManager.initializing }
        val openIm = OpenIMClient.getInstance()
        try {
            block(openIm)
        } finally {
            openIm.logout(object : OnBase<String> {})
            IMType.enableOpenIM = false
            OpenImManager.initializing = false
            SettingsReader.cache = JSONObject()
        }
    }

    private fun login(name: String) = runBlocking { ApiHolder.api.create(UserService::class.java).login(mapOf("google_id_token" to name)) }.data!!

    /** F10: signing in logs in to both IM services as the user's IM name; signing out logs out of both. */
    @Test
    fun signOutEndsBothImSessions() = withOpenIm { openIm ->
        val me = login("me")
        UserSession.onLoginSuccess(Robolectric.buildActivity(Activity::class.java).create().get(), me, "GO")
        TestSession.idleUntil { openIm.loginStatus == OpenIMClient.LOGGED }
        assertEquals(me.user_profile.hx_username, openIm.loginUserID)
        assertEquals(me.user_profile.hx_username, EMClient.getInstance().currentUser)

        UserSession.postError(0, "")
        TestSession.idleUntil { !EMClient.getInstance().isLoggedIn }
        assertEquals(OpenIMClient.LOGOUT, openIm.loginStatus)
    }

    /** F9: an official message that reaches the user in the app pops up over the current screen. */
    @Test
    fun officialMessagePopsUpInTheApp() = withOpenIm { openIm ->
        val me = login("me")
        // The official account writes while I am away.
        openIm.login(object : OnBase<String> {}, ConversationHelper.officialConversationId, "t")
        TestSession.idleUntil { openIm.loginStatus == OpenIMClient.LOGGED }
        var sent = false
        openIm.messageManager.sendMessage(object : OnMsgSendCallback {
            override fun onError(code: Int, error: String) {}
            override fun onSuccess(message: io.openim.android.sdk.models.Message) { sent = true }
        }, openIm.messageManager.createCustomMessage("""{"title":"Welcome","msg_id":"m1"}""", "", ""), me.user_profile.hx_username, null, null)
        TestSession.idleUntil { sent }
        openIm.logout(object : OnBase<String> {})

        val screen = Robolectric.buildActivity(AboutNimiActivity::class.java).setup().get()
        AppState.isForeground = true
        UserSession.onLoginSuccess(screen, me, "GO")
        TestSession.idleUntil { ShadowDialog.getLatestDialog() is OfficialMessageDialog }
        val popUp = ShadowDialog.getLatestDialog() as OfficialMessageDialog
        assertEquals("Welcome", popUp.rootView.findViewById<TextView>(R.id.content).text.toString())
    }
}
