package app.files

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.balance.TestSession.idleUntil
import app.bootstrap.Initializers
import app.di.InitIdleHandler
import app.di.UncaughtExceptionLogger
import app.login2.TestAccounts
import backend.BackendRule
import backend.LocationApiHandler
import backend.NimiApiHandler
import backend.OssHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage
import com.hyphenate.chat.EMClient
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.core.fcm.NimiFcmService
import nearby.location.LocationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.IOException

/** What the app reports about the device and itself: its push token, location, log files and crashes. */
@RunWith(AndroidJUnit4::class)
class DeviceReportsTest {
    @get:Rule
    val server = BackendRule()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun logFiles() = File(app.filesDir, "logan").listFiles().orEmpty().toList()

    /** A7: a new FCM token of a signed-in user reaches the server and the IM client. */
    @Test
    fun newFcmTokenIsReported() {
        val me = TestSession.signIn("pushy")
        Robolectric.buildService(NimiFcmService::class.java).create().get().onNewToken("fcm-token-1")
        val handler = server.backend.handler<NimiApiHandler>()
        idleUntil { synchronized(handler) { handler.fcmTokens[me] } == "fcm-token-1" }
        assertEquals("fcm-token-1", EMClient.getInstance().fcmToken)
    }

    /** A9: with location allowed, the tabs start location updates and the device's fix reaches the server. */
    @Test
    fun locationFixReachesTheServer() {
        TestAccounts.signedOut()
        val me = TestAccounts.signIn("walker").user_id
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 14.6
            longitude = 121.05
        })
        LocationHelper.lastReportTime = 0
        ActivityScenario.launch(MainActivity::class.java).use {
            idleUntil { server.backend.handler<LocationApiHandler>().location(me) != null }
        }
        assertEquals(mapOf("latitude" to "14.6", "longitude" to "121.05"), server.backend.handler<LocationApiHandler>().location(me))
    }

    /** A12: the "upload_log" push sends today's log file to OSS and reports its key to the server. */
    @Test
    fun uploadLogPushSendsTodaysLogFile() {
        val me = TestSession.signIn("logger")
        Initializers.init(app) // the start-up's idle work: the log files, at once
        AppLog.logMessage("A12", "a line for the log file")
        idleUntil { logFiles().any { it.readText().contains("a line for the log file") } }
        Robolectric.buildService(NimiFcmService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("server@fcm.googleapis.com").setData(mapOf("action" to "upload_log")).build())
        val logs = server.backend.handler<LocationApiHandler>().logs
        idleUntil { synchronized(logs) { logs[me] } != null }
        val (key, day) = synchronized(logs) { logs[me]!!.single() }
        assertEquals(DateFormats.today(), day)
        assertTrue(String(server.backend.handler<OssHandler>().objects[key]!!.bytes).contains("a line for the log file"))
    }

    /** A13: the crash keys name the signed-in user; an uncaught exception is logged, then handed to the handler before. */
    @Test
    fun crashesAreLoggedAndHandedOn() {
        val me = TestSession.signIn("crashy")
        InitIdleHandler().queueIdle()
        assertEquals(me.toString(), FirebaseCrashlytics.getInstance().customKeys["userId"])

        Initializers.init(app)
        val logger = Thread.getDefaultUncaughtExceptionHandler() as UncaughtExceptionLogger
        var handedOn: Throwable? = null
        logger.defaultHandler = Thread.UncaughtExceptionHandler { _, e -> handedOn = e }
        val crash = IllegalStateException("boom in worker")
        logger.uncaughtException(Thread("worker"), crash)
        assertSame(crash, handedOn)
        idleUntil { logFiles().any { it.readText().contains("uncaughtException thread name:worker") } }
    }

    /** Zipping files fails to the caller when one cannot be read or two share a name, instead of leaving a short archive. */
    @Test
    fun zippingFailsToTheCallerWhenAFileIsMissingOrNamedTwice() {
        val first = File(app.cacheDir, "one/app.log").apply { parentFile!!.mkdirs(); writeText("first") }
        val second = File(app.cacheDir, "two/app.log").apply { parentFile!!.mkdirs(); writeText("second") }
        val zip = File(app.cacheDir, "logs.zip")
        assertThrows(IOException::class.java) { FileUtils.zipFiles(zip, arrayListOf(first, second)) }
        assertThrows(IOException::class.java) { FileUtils.zipFiles(zip, arrayListOf(first, File(app.cacheDir, "gone.log"))) }
    }
}
