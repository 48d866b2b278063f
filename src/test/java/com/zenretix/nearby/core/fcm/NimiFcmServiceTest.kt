/*
 * Drives NimiFcmService with hand-built data-only pushes and checks what the notification manager
 * then holds and what each notification's tap starts. A test account is signed in first, and the
 * backend is served by BackendRule. Posted notifications are read from the Robolectric shadow of
 * NotificationManager and indexed by their text. Each one's content intent is then sent, and the
 * started intents are read back through TestSession.started. After every test the session's token
 * and user info are reset, so the sign-in does not carry into other tests in the same process.
 */
package com.zenretix.nearby.core.fcm

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.balance.TestSession
import app.di.AppState
import app.login2.TestAccounts
import app.login2.UserSession
import backend.BackendRule
import com.google.firebase.messaging.RemoteMessage
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.app.login.entity.JwtToken
import com.zenretix.nearby.app.login.entity.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NimiFcmServiceTest {
    @get:Rule
    val server = BackendRule()

    /**
     * Builds a message carrying only a data map; the notification's title, text and target all
     * come from that map.
     */
    private fun push(data: Map<String, String>) = RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build()

    @After
    fun signOut() {
        // Replacing the shared session objects with empty ones signs the test account out again
        // after each test.
        UserSession.jwtToken = JwtToken()
        UserSession.userInfo = UserInfo()
    }

    /**
     * A6: an IM push posts one notification titled by its extras (the same message id again posts none), an official
     * push another; each tap opens its own screen with its own data.
     */
    @Test
    fun eachPushPostsOneNotificationThatOpensItsOwnScreen() {
        val me = TestAccounts.signIn("me")
        // In the background, where official pushes show (an earlier test's screens may have left it in the foreground).
        AppState.isForeground = false
        // IM push addressed to my hx_username, with "m" as its message id and "e" as JSON extras.
        // The notification must show the extras' title and content.
        val im = push(mapOf("t" to me.hx_username, "f" to "Nico", "m" to "nico-1",
            "e" to """{"hx_push_title":"Nico","hx_push_content":"are you coming tonight?","hx_sender_avatar_url":""}"""))
        val service = Robolectric.buildService(NimiFcmService::class.java).create().get()
        service.onMessageReceived(im)
        // Delivers the identical message, with the same "m" id, a second time.
        service.onMessageReceived(im)
        // Official push, told apart by lit_label "official_im" and addressed to my user_id.
        service.onMessageReceived(push(mapOf("lit_label" to "official_im", "user_id" to me.user_id.toString(),
            "msg_id" to "gift-1", "content" to "Your weekly gift is ready")))
        val manager = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Keys each posted notification by its "android.text" extra. A later notification with an
        // equal text takes the place of an earlier one in this map.
        val posted = shadowOf(manager).allNotifications.associateBy { it.extras.getCharSequence("android.text").toString() }
        assertEquals(setOf("are you coming tonight?", "Your weekly gift is ready"), posted.keys)
        assertEquals("Nico", posted.getValue("are you coming tonight?").extras.getCharSequence("android.title").toString())
        // Sending the official notification's pending intent starts MainActivity. The started
        // intent is read back and its extras are checked.
        posted.getValue("Your weekly gift is ready").contentIntent.send()
        val official = TestSession.started(MainActivity::class.java)
        assertEquals("official_im", official.getStringExtra("lit_label"))
        assertEquals("gift-1", official.getStringExtra("msg_id"))
        // The official tap must not be flagged as an IM push; an absent extra reads as the default
        // false.
        assertFalse(official.getBooleanExtra("is_im_push", false))
        // The IM tap also lands on MainActivity first, carrying its message id "nico-1".
        posted.getValue("are you coming tonight?").contentIntent.send()
        val tap = TestSession.started(MainActivity::class.java)
        assertEquals("nico-1", tap.getStringExtra("msg_id"))
        // Launching MainActivity with that intent must start ChatActivity for the conversation
        // "Nico", the push's "f" value, with source "fcm_im_notification".
        ActivityScenario.launch<MainActivity>(tap).use {
            val chat = TestSession.started(ChatActivity::class.java)
            assertEquals("Nico", chat.getStringExtra("conversationId"))
            assertEquals("fcm_im_notification", chat.getStringExtra("fromSource"))
        }
    }
}
