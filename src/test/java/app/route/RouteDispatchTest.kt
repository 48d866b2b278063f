package app.route

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.didi.drouter.router.Result
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A4: routes go through DRouter's table and the app's trust check before a screen opens. */
@RunWith(AndroidJUnit4::class)
class RouteDispatchTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun trustLists() {
        RouteRegistry.allowedRoutes.add("nimi")
        RouteRegistry.blockedRoutes.add("studio-main.example")
    }

    @After
    fun clear() {
        RouteRegistry.allowedRoutes.clear()
        RouteRegistry.blockedRoutes.clear()
    }

    private fun open(url: String): Result? {
        var result: Result? = null
        RouteUri.buildUri(url).start(app) { result = it }
        ShadowLooper.idleMainLooper()
        return result
    }

    @Test
    fun trustedRouteOpensItsScreenAndUntrustedHostIsStopped() {
        // the app's own scheme and host: the /web route reaches BasicWebActivity with its query
        assertEquals(true, open("nimi://studio-main.example/web?url=x")?.isActivityStarted)
        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.zenretix.nearby.app.BasicWebActivity", started.component?.className)
        assertEquals("nimi://studio-main.example/web?url=x", started.getStringExtra("internal_page_url"))

        // a host outside the trust list never reaches a screen
        assertFalse(open("nimi://evil.example/party/user")?.isActivityStarted ?: false)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
