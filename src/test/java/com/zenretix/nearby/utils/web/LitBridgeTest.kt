package com.zenretix.nearby.utils.web

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.login2.UserSession
import com.valdator.app.browser.LitWebView
import com.zenretix.app.R
import com.zenretix.nearby.app.BasicWebActivity
import com.zenretix.nearby.app.login.entity.JwtToken
import com.zenretix.nearby.app.login.entity.UserInfo
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/** O2: a page of a trusted host gets the "NimiBridge" (session facts for the page, logout); other hosts get none. */
@RunWith(AndroidJUnit4::class)
class LitBridgeTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun signOut() {
        UserSession.jwtToken = JwtToken()
        UserSession.userInfo = UserInfo()
    }

    private fun page(url: String, check: (LitWebView) -> Unit) {
        Robolectric.buildActivity(Activity::class.java).setup().use { BasicWebActivity.open(it.get(), url) }
        Robolectric.buildActivity(BasicWebActivity::class.java, shadowOf(app).nextStartedActivity).setup().use {
            check(it.get().requireViewById(R.id.web_view))
        }
    }

    @Test
    fun trustedPageGetsTheBridgeOthersDoNot() {
        // the page's loading spinner animates for ever: frames run only when the test moves the clock
        ShadowChoreographer.setPaused(true)
        UserSession.jwtToken = JwtToken("at-21", "rt-21", Int.MAX_VALUE)
        UserSession.userInfo = UserInfo(user_id = 21)
        // the start-up work that waits for the first idle pass (the trusted hosts among it)
        ShadowLooper.idleMainLooper()
        page("https://evil.example/x") { assertNull(shadowOf(it).getJavascriptInterface("NimiBridge")) }
        page("https://studio-main.example/help") { web ->
            val bridge = shadowOf(web).getJavascriptInterface("NimiBridge") as LitBridge
            val params = JSONObject(bridge.getQueryParam())
            assertEquals("at-21", params.getString("token"))
            assertEquals("21", params.getString("user_id"))
            bridge.logout()
            ShadowLooper.idleMainLooper()
            assertFalse(UserSession.isLoggedIn2())
        }
    }
}
