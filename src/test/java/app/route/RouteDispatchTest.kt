package app.route

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.executor.RouterInit
import backend.BackendRule
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.app.login.entity.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A4: routes go through DRouter's table, the app's trust check and its business interceptors before a screen opens. */
@RunWith(AndroidJUnit4::class)
class RouteDispatchTest {
    @get:Rule
    val server = BackendRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The start-up work of the first idle pass: the trust lists and the interceptors. */
    @Before
    fun routes() = RouterInit.init()

    private fun opens(url: String): Boolean {
        var started = false
        RouteUri.buildUri(url).start(app) { started = it.isActivityStarted }
        ShadowLooper.idleMainLooper()
        return started
    }

    @Test
    fun trustedHostsAndTheirSubdomainsOpenTheirScreensOthersDoNot() {
        // the app's own scheme and host: the /web route reaches BasicWebActivity with its query
        assertTrue(opens("nimi://studio-main.example/web?url=x"))
        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.zenretix.nearby.app.BasicWebActivity", started.component?.className)
        assertEquals("nimi://studio-main.example/web?url=x", started.getStringExtra("internal_page_url"))

        // a trusted host lets its subdomains through, not hosts that only end in the same letters
        assertTrue(opens("nimi://m.studio-main.example/main"))
        assertFalse(opens("nimi://evilstudio-main.example/main"))
    }

    /** "/enter/chat" is taken by the app's interceptor: it looks the user and the chat up and opens it. */
    @Test
    fun enterChatRouteOpensTheChatWithTheUser() {
        val peer = TestSession.signIn("route-peer")
        val me = TestSession.signIn("route-me")
        // the interceptor takes the route: DRouter itself starts nothing
        assertFalse(opens("nimi://studio-main.example/enter/chat?user_id=$peer&from_source=push"))
        val chat = TestSession.started(ChatActivity::class.java)
        val ids = listOf(me.toString(), peer.toString()).sorted()
        assertEquals("si_${ids[0]}_${ids[1]}", chat.getStringExtra("conversationId"))
        assertEquals(2, chat.getIntExtra("chatType", 0))
        assertEquals("push", chat.getStringExtra("fromSource"))
        assertEquals(peer, (chat.getSerializableExtra("userInfo") as UserInfo).user_id)
    }
}
