package com.zenretix.nearby.compat

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.config2.ConfigReader
import backend.BackendRule
import app.login2.UserSession
import com.zenretix.nearby.app.BasicWebActivity
import com.zenretix.nearby.app.login.entity.JwtToken
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.login.entity.UserVip
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.zenretix.nearby.party.profile.PartyContactsActivity
import com.zenretix.nearby.party.profile.PartyNotificationActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer

/** N3: leaving the report page tries a return interstitial for free users, at most once a day; VIP users get none. */
@RunWith(AndroidJUnit4::class)
class ReturnAdTest {
    @get:Rule
    val rule = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun signOut() {
        UserSession.userInfo = UserInfo()
        ConfigReader.cache = JSONObject()
    }

    @Test
    fun reportPageReturnAdIsThrottledAndSkippedForVip() {
        // the page's loading spinner animates for ever: frames run only when the test moves the clock
        ShadowChoreographer.setPaused(true)
        // the switches come from the server's settings
        TestSession.serve("""{"ab_settings":{"asr":{"enableReportReturnIntAd":true,"enableNIMIVIP":true}}}""") {
            ConfigReader.getBoolean("ab_settings.asr.enableReportReturnIntAd", false)
        }
        UserSession.jwtToken = JwtToken("at", "rt", Int.MAX_VALUE)
        val intent = Intent(ApplicationProvider.getApplicationContext(), BasicWebActivity::class.java)
            .putExtra("url", "https://h5.report.example/").putExtra("isReportPage", true)
        Robolectric.buildActivity(BasicWebActivity::class.java, intent).setup().use { controller ->
            val page = controller.get()
            UserSession.userInfo = UserInfo(user_id = 5, user_vip = UserVip(is_active_vip = true))
            assertFalse(BaseActivity.tryShowReturnAd(page))
            UserSession.userInfo = UserInfo(user_id = 5)
            assertTrue(BaseActivity.tryShowReturnAd(page))
            assertFalse(BaseActivity.tryShowReturnAd(page))
        }
    }

    // A tab switch on the notification centre or the contacts page tries that page's tab interstitial (its own switch
    // and throttle); the page's return ad on leaving stays due.
    @Test
    fun tabSwitchTriesTheTabAdAndKeepsTheReturnAd() {
        TestSession.serve("""{"ab_settings":{"asr":{"enableNotificationTabIntAd":true,"enableNotificationReturnIntAd":true,"enableContactTabIntAd":true,"enableContactReturnIntAd":true}}}""") {
            ConfigReader.getBoolean("ab_settings.asr.enableContactReturnIntAd", false)
        }
        TestSession.signIn("tab-ad")
        // registered long ago: past the new users' time without interstitials
        UserSession.userInfo = UserSession.userInfo.apply { created_ts = 1 }
        fun switchTab(page: Class<out BaseActivity>, tab: String, scene: String) = ActivityScenario.launch(page).use { scenario ->
            compose.onNodeWithText(tab).performClick()
            compose.waitForIdle()
            TestSession.idleUntil { "ad_load" in adEvents(scene) }
            scenario.onActivity { assertTrue(BaseActivity.tryShowReturnAd(it)) }
        }
        switchTab(PartyNotificationActivity::class.java, "Explore", "NotificationTabIntAd")
        switchTab(PartyContactsActivity::class.java, "Followers", "ContactTabIntAd")
    }

    private fun adEvents(scene: String) = ThinkingAnalyticsSDK.sharedInstance(ApplicationProvider.getApplicationContext(), null, null).events
        .filter { it.name == "advertising" && it.properties.optString("scene") == scene }
        .map { it.properties.getString("action") }
}
