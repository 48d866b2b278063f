/*
 * Tests when interstitial ads are tried on leaving or switching pages. Each test serves an
 * ab_settings object and waits until ConfigReader sees one of its switches, then signs in and
 * drives a page. The report-page test calls BaseActivity.tryShowReturnAd directly, first for a VIP
 * user and then for a free one. The tab and block tests wait for an "ad_load" action recorded
 * under the page's scene in the analytics events. The After step resets the shared session user
 * and config cache so they do not carry into later tests.
 */
package com.zenretix.nearby.compat

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.executor.RouterInit
import app.route.RouteUri
import app.ui.hiltctx.UserDetailFragment
import com.zenretix.nearby.party.profile.PartyUserDetailActivity
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.config2.ConfigReader
import app.ntp.TimeUtils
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
            // The block returns the value serve waits on, so the test goes on only once the switch
            // is readable.
            ConfigReader.getBoolean("ab_settings.asr.enableReportReturnIntAd", false)
        }
        // A token is set directly so that the page runs as signed in without an account sign-in.
        UserSession.jwtToken = JwtToken("at", "rt", Int.MAX_VALUE)
        val intent = Intent(ApplicationProvider.getApplicationContext(), BasicWebActivity::class.java)
            .putExtra("url", "https://h5.report.example/").putExtra("isReportPage", true)
        Robolectric.buildActivity(BasicWebActivity::class.java, intent).setup().use { controller ->
            val page = controller.get()
            UserSession.userInfo = UserInfo(user_id = 5, user_vip = UserVip(is_active_vip = true))
            // For an active VIP the return ad is never tried.
            assertFalse(BaseActivity.tryShowReturnAd(page))
            UserSession.userInfo = UserInfo(user_id = 5)
            // The same free user gets true on the first try and false right after, the daily
            // throttle at work.
            assertTrue(BaseActivity.tryShowReturnAd(page))
            assertFalse(BaseActivity.tryShowReturnAd(page))
        }
    }

    // A tab switch on the notification centre or the contacts page tries that page's tab interstitial (its own switch
    // and throttle); the page's return ad on leaving stays due.
    @Test
    fun tabSwitchTriesTheTabAdAndKeepsTheReturnAd() {
        // A new-user start time of 0 means no quiet period for new accounts, but see the wait
        // below.
        TestSession.serve("""{"ab_settings":{"asr":{"enableNewRegisterUserIntAdStartTime":0,"enableNotificationTabIntAd":true,"enableNotificationReturnIntAd":true,"enableContactTabIntAd":true,"enableContactReturnIntAd":true}}}""") {
            ConfigReader.getBoolean("ab_settings.asr.enableContactReturnIntAd", false)
        }
        TestSession.signIn("tab-ad")
        // The clock still has to pass the account's creation second before any interstitial is
        // allowed.
        pastNewUsersTime()
        fun switchTab(page: Class<out BaseActivity>, tab: String, scene: String) = ActivityScenario.launch(page).use { scenario ->
            compose.onNodeWithText(tab).performClick()
            compose.waitForIdle()
            TestSession.idleUntil { "ad_load" in adEvents(scene) }
            // The tab ad has its own throttle, so the page's return ad is still due after a tab
            // switch.
            scenario.onActivity { assertTrue(BaseActivity.tryShowReturnAd(it)) }
        }
        switchTab(PartyNotificationActivity::class.java, "Explore", "NotificationTabIntAd")
        switchTab(PartyContactsActivity::class.java, "Followers", "ContactTabIntAd")
    }

    // Blocking a user from the report/block sheet of their page tries the block return ad.
    @Test
    fun blockingFromAUsersPageTriesTheBlockReturnAd() {
        TestSession.serve("""{"ab_settings":{"asr":{"enableNewRegisterUserIntAdStartTime":0,"enableBlockReturnIntAd":true}}}""") {
            ConfigReader.getBoolean("ab_settings.asr.enableBlockReturnIntAd", false)
        }
        val other = TestSession.signIn("to-block")
        TestSession.signIn("blocker")
        pastNewUsersTime()
        RouterInit.init()
        // A plain activity just to start the route from, since start needs a host.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The route resolves to the user detail page, whose intent is taken back from the started
        // activities below.
        RouteUri.buildUri("/party/user").putExtra("id", other.toString()).start(host)
        ActivityScenario.launch<PartyUserDetailActivity>(TestSession.started(PartyUserDetailActivity::class.java)).use { scenario ->
            lateinit var model: PartyUserDetailModel
            // The ViewModelProvider of the page returns the page's own model, so its live user
            // shows when loading is done.
            scenario.onActivity { model = ViewModelProvider(it)[PartyUserDetailModel::class.java] }
            TestSession.idleUntil { model.userInfoLive.value != null }
            // The sheet needs the loaded user, hence the wait above; "virtual_detail" is passed as
            // its source.
            scenario.onActivity { UserDetailFragment.Launcher.show(it, model.userInfoLive.value!!, "virtual_detail") }
            compose.onNodeWithText("Block").performClick()
            TestSession.idleUntil { "ad_load" in adEvents("BlockReturnIntAd") }
        }
    }

    /** New accounts get no interstitials for the time the server sets (here none): the account's first second passes. */
    private fun pastNewUsersTime() = TestSession.idleUntil { TimeUtils.currentMillis() / 1000 > UserSession.userInfo.created_ts }

    /**
     * Keeps the recorded "advertising" events for one scene and returns their actions in order;
     * optString lets events without a scene fall out, while getString throws if a matching event
     * has no action.
     */
    private fun adEvents(scene: String) = ThinkingAnalyticsSDK.sharedInstance(ApplicationProvider.getApplicationContext(), null, null).events
        .filter { it.name == "advertising" && it.properties.optString("scene") == scene }
        .map { it.properties.getString("action") }
}
