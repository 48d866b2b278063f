package app.ntp

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import backend.BackendRule
import backend.NtpHandler
import com.tencent.mmkv.MMKV
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** A11: at start-up the app measures its clock against the NTP server and keeps the offset for the app's time. */
@RunWith(AndroidJUnit4::class)
class NtpSyncTest {
    @get:Rule
    val server = BackendRule()

    @After
    fun deviceTime() {
        TimeUtils.timeOffset = 0
        MMKV.defaultMMKV().remove("time_offset")
    }

    @Test
    fun startUpSyncTakesTheServersClock() {
        val hour = 3_600_000L
        server.backend.handler<NtpHandler>().clockOffsetMs = hour
        // (an earlier test of this process may have ended before its measurement reported back)
        TimeUtils.syncTask = null
        // what NimiApp's idle work runs at start
        IdleSyncHandler(ApplicationProvider.getApplicationContext()).queueIdle()
        TestSession.idleUntil { abs(TimeUtils.timeOffset - hour) < 2_000 && TimeUtils.syncTask == null }
        assertTrue(abs(TimeUtils.now() - System.currentTimeMillis() - hour) < 2_000)
        assertTrue(abs(MMKV.defaultMMKV().getLong("time_offset", 0) - hour) < 2_000)
    }
}
