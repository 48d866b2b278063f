package com.zenretix.nearby.core.fcm

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.login2.UserSession
import com.google.firebase.messaging.RemoteMessage
import com.zenretix.nearby.app.login.entity.JwtToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NimiFcmServiceTest {
    private fun push(id: String) = RemoteMessage.Builder("sender@fcm.googleapis.com").setData(
        mapOf("t" to "me", "f" to "friend", "m" to id,
            "e" to """{"hx_push_title":"Ann","hx_push_content":"hello","hx_sender_avatar_url":""}""")
    ).build()

    @After
    fun signOut() {
        UserSession.jwtToken = JwtToken()
    }

    /** A6: an IM push for the logged-in user posts one notification titled by its extras; the same message id again posts none. */
    @Test
    fun imPushShowsOneNotificationPerMessage() {
        UserSession.jwtToken = JwtToken(access_token = "token")
        UserSession.userInfo.hx_username = "me"
        val service = Robolectric.buildService(NimiFcmService::class.java).create().get()
        service.onMessageReceived(push("m1"))
        service.onMessageReceived(push("m1"))
        val manager = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications
        assertEquals(1, posted.size)
        assertEquals("Ann", posted[0].extras.getCharSequence("android.title").toString())
    }
}
