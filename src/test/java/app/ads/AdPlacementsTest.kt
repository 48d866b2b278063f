package app.ads

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ads2.RewardAdManager
import app.ads2.RewardVideoDialog
import app.balance.TestSession
import app.config2.ConfigReader
import app.config2.SettingsReader
import app.login2.TestAccounts
import app.login2.UserSession
import backend.BackendRule
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.ad.ui.BannerAdView
import com.zenretix.nearby.ad.ui.NimiNativeAdView
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.app.login.entity.UserVip
import com.zenretix.nearby.app.setting.SettingActivity
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/** N5 to N7: the app's rules around its ads (the ads SDK's stand-in never fills): house videos stand in, banners skip VIPs. */
@RunWith(AndroidJUnit4::class)
class AdPlacementsTest {
    @get:Rule
    val rule = BackendRule()

    private val app = ApplicationProvider.getApplicationContext<NimiApp>()

    @After
    fun clear() {
        ConfigReader.cache = JSONObject()
        SettingsReader.cache = JSONObject()
    }

    // N5: with no ad from the network, the filter's reward ad falls back to the house videos, one after another.
    @Test
    fun houseVideoStandsInAndTheNextShowingPlaysTheNext() {
        TestSession.serve("""{"internal_reward_video":"[{\"app_name\":\"Lit\",\"file_id\":\"ads/lit.mp4\"},{\"app_name\":\"OFO\",\"file_id\":\"ads/ofo.mp4\"}]"}""") {
            SettingsReader.getString("internal_reward_video", "").isNotEmpty()
        }
        TestAccounts.signIn("house-video")
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().use { controller ->
            val activity = controller.get()
            fun showing(): String {
                RewardAdController.showRewardAd("rv_filter", "filter_video")
                // the network's ad is waited for 5 s, then the house video takes its place
                val dialogs = { activity.supportFragmentManager.fragments.filterIsInstance<RewardVideoDialog>() }
                TestSession.idleUntil { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); dialogs().isNotEmpty() }
                val dialog = dialogs().single()
                val shown = RewardAdManager.currentLocalAdInfo!!.app_name
                dialog.dismissAllowingStateLoss()
                ShadowLooper.idleMainLooper()
                return shown
            }
            val first = showing()
            val second = showing()
            assertEquals(setOf("Lit", "OFO"), setOf(first, second))
            assertNotEquals(first, second)
        }
    }

    // N6: a native ad slot with no ad in the cache waits for the next one and asks the network for it; on no fill
    // it stays empty.
    @Test
    fun nativeSlotWaitsForTheNextAd() {
        TestAccounts.signIn("native-ad")
        Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().use { controller ->
            val manager = NativeAdManager()
            val slot = NimiNativeAdView(controller.get(), true)
            manager.showNativeAd(slot)
            val actions = { adEvents("nearby") }
            TestSession.idleUntil { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); "ad_load_error" in actions() }
            assertEquals(listOf("ad_load", "ad_load_error"), actions().takeLast(2))
            assertEquals(1, manager.pendingCallbacks.size)
            assertNull(slot.nativeAd)
        }
    }

    private fun adEvents(scene: String) = ThinkingAnalyticsSDK.sharedInstance(app, null, null).events
        .filter { it.name == "advertising" && it.properties.optString("scene") == scene }
        .map { it.properties.getString("action") }

    // N7: the home screen's fixed banner is requested for a free user (it fails on no fill); a VIP gets none.
    @Test
    fun fixedBannerForFreeUsersOnly() {
        TestSession.serve("""{"ab_settings":{"asr":{"enableFixedBannerAd":true,"enableNIMIVIP":true}}}""") {
            ConfigReader.getBoolean("ab_settings.asr.enableFixedBannerAd", false)
        }
        ShadowChoreographer.setPaused(true)
        TestAccounts.signIn("banner-free")
        fun home(check: (MainActivity) -> Unit) =
            Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().use { check(it.get()) }
        home { activity ->
            assertEquals(View.VISIBLE, activity.binding.adLayout.visibility)
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            assertFalse(activity.requireViewById<BannerAdView>(R.id.banner_ad).loaded)
            assertEquals(listOf("ad_load", "ad_load_error"), adEvents("banner_fixed").takeLast(2))
        }
        UserSession.userInfo = UserSession.userInfo.apply { user_vip = UserVip(is_active_vip = true) }
        home { activity -> assertEquals(View.GONE, activity.binding.adLayout.visibility) }
        assertTrue(UserSession.isVipEnabled())
    }
}
