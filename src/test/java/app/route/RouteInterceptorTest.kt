package app.route

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.executor.RouterInit
import backend.BackendRule
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.app.login.entity.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A4: a business route is taken by the app's interceptor: "/enter/chat" looks the user and the chat up and opens it. */
@RunWith(AndroidJUnit4::class)
class RouteInterceptorTest {
    @get:Rule
    val server = BackendRule()

    private val app = ApplicationProvider.getApplicationContext<NimiApp>()

    @Test
    fun enterChatRouteOpensTheChatWithTheUser() {
        val peer = TestSession.signIn("route-peer")
        val me = TestSession.signIn("route-me")
        // the start-up work of the first idle pass: the trust lists and the interceptors
        RouterInit.init()
        var arrived: Boolean? = null
        RouteUri.buildUri("nimi://studio-main.example/enter/chat?user_id=$peer&from_source=push").start(app) { arrived = it.isActivityStarted }
        var chat: Intent? = null
        TestSession.idleUntil {
            chat = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ChatActivity::class.java.name }
            chat != null
        }
        // the interceptor took the route: DRouter itself started nothing
        assertFalse(arrived ?: false)
        val ids = listOf(me.toString(), peer.toString()).sorted()
        assertEquals("si_${ids[0]}_${ids[1]}", chat!!.getStringExtra("conversationId"))
        assertEquals(2, chat!!.getIntExtra("chatType", 0))
        assertEquals("push", chat!!.getStringExtra("fromSource"))
        assertEquals(peer, (chat!!.getSerializableExtra("userInfo") as UserInfo).user_id)
    }

    // A trusted host lets its subdomains through, not hosts that only end in the same letters.
    @Test
    fun trustedHostCoversItsSubdomainsOnly() {
        RouterInit.init()
        fun opens(url: String): Boolean {
            var started = false
            RouteUri.buildUri(url).start(app) { started = it.isActivityStarted }
            ShadowLooper.idleMainLooper()
            return started
        }
        assertTrue(opens("nimi://m.studio-main.example/main"))
        assertFalse(opens("nimi://evilstudio-main.example/main"))
    }
}
