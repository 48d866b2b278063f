package com.zenretix.nearby.app

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.config2.SettingsReader
import app.di.TrackingState
import app.executor.RouterInit
import app.login2.UserSession
import backend.BackendRule
import com.valdator.app.browser.LitWebView
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.JwtToken
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.feature.store.StoreActivity
import com.zenretix.nearby.utils.web.LitBridge
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/** The app's web screen (O1) and its "NimiBridge" (O2). */
@RunWith(AndroidJUnit4::class)
class BasicWebActivityTest {
    @get:Rule
    val server = BackendRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The page's loading spinner animates for ever: frames run only when the test moves the clock. */
    @Before
    fun paused() = ShadowChoreographer.setPaused(true)

    private val deviceId = TrackingState.label

    @After
    fun signOut() {
        UserSession.jwtToken = JwtToken()
        UserSession.userInfo = UserInfo()
        TrackingState.label = deviceId
    }

    /** Opens [url] as the app does, in the web screen. */
    private fun page(url: String, check: (BasicWebActivity, LitWebView) -> Unit) {
        Robolectric.buildActivity(Activity::class.java).setup().use { BasicWebActivity.open(it.get(), url) }
        Robolectric.buildActivity(BasicWebActivity::class.java, shadowOf(app).nextStartedActivity).setup().use {
            check(it.get(), it.get().requireViewById(R.id.web_view))
        }
    }

    /**
     * O1: an H5 page opens in the app's web screen; the page's nimi:// links open their screens (the server's settings
     * trust their host), the one without a path closes it.
     */
    @Test
    fun opensThePageItsAppLinksAndClosesOnTheBareOne() {
        // The server's settings (the start-up fetch may have been answered before this test's server state), then the
        // start-up work of the first idle pass that reads their trusted hosts.
        TestSession.fetchSettings { "service.example" in SettingsReader.getStringList("trust_host") }
        RouterInit.init()
        page("https://h5.app.example/rules") { activity, web ->
            // the page gets the app's locale and theme
            assertEquals("https://h5.app.example/rules?locale=${TrackingState.deviceId}&theme=0", shadowOf(web).lastLoadedUrl)
            assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "nimi://service.example/party/store"))
            TestSession.started(StoreActivity::class.java)
            assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "nimi://service.example"))
            assertTrue(activity.isFinishing)
        }
    }

    /** O2: a page of a trusted host gets the "NimiBridge" (session facts for the page, logout); other hosts get none. */
    @Test
    fun trustedPageGetsTheBridgeOthersDoNot() {
        // the start-up work that waits for the first idle pass (the trusted hosts among it), before this session, which the
        // server does not know (a start-up request with its token would end it)
        ShadowLooper.idleMainLooper()
        UserSession.jwtToken = JwtToken("at-21", "rt-21", Int.MAX_VALUE)
        UserSession.userInfo = UserInfo(user_id = 21)
        TrackingState.label = "device-21"
        page("https://evil.example/x") { _, web -> assertNull(shadowOf(web).getJavascriptInterface("NimiBridge")) }
        page("https://studio-main.example/help") { _, web ->
            val bridge = shadowOf(web).getJavascriptInterface("NimiBridge") as LitBridge
            val params = JSONObject(bridge.getQueryParam())
            assertEquals("at-21", params.getString("token"))
            assertEquals("21", params.getString("user_id"))
            // the device id (analytics and sign-up send it as "uuid" too), not the country
            assertEquals("device-21", params.getString("uuid"))
            bridge.logout()
            ShadowLooper.idleMainLooper()
            assertFalse(UserSession.isLoggedIn2())
        }
    }
}
