package app.ads

import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.config2.ConfigReader
import backend.BackendRule
import app.login2.UserSession
import com.zenretix.nearby.app.login.entity.JwtToken
import com.zenretix.nearby.app.login.entity.UserInfo
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** N2: coming back after at least the minimum time in the background counts as a hot start (the ad's turn); a shorter trip does not. */
@RunWith(AndroidJUnit4::class)
class HotStartAdTest {
    @get:Rule
    val rule = BackendRule()

    @After
    fun signOut() {
        HotStartAdHolder.getInstance().minBackgroundSec = 10
        UserSession.userInfo = UserInfo()
        ConfigReader.cache = JSONObject()
    }

    @Test
    fun onlyALongEnoughBackgroundCountsAsHotStart() {
        // the switch comes from the server's settings
        TestSession.serve("""{"ab_settings":{"asr":{"enableHotStartAd":true}}}""") { ConfigReader.getBoolean("ab_settings.asr.enableHotStartAd", false) }
        UserSession.jwtToken = JwtToken("at", "rt", Int.MAX_VALUE)
        UserSession.userInfo = UserInfo(user_id = 3, init_progress = 99)
        TestSession.noPageStarted()
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // the ads SDK reports itself started after its round trip
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        fun toBackgroundAndBack() {
            page.pause().stop()
            ShadowLooper.idleMainLooper()
            page.restart().resume()
            ShadowLooper.idleMainLooper()
        }
        // a trip shorter than the holder's minimum time in the background (10 s)
        toBackgroundAndBack()
        assertEquals(0, AdUtils.getTodayCount("key_hot_startup_times_today"))
        HotStartAdHolder.getInstance().minBackgroundSec = 0
        toBackgroundAndBack()
        // (each earlier test's application left its listener registered in this process: each counts once)
        assertTrue(AdUtils.getTodayCount("key_hot_startup_times_today") > 0)
        page.pause().stop().destroy()
    }
}
