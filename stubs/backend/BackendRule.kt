// Test rule for the backend stand-in: starts it (once per process) and clears its state before and after each test,
// and before each test Google Play's record of purchases that the backend checks (PlayBillingService).
package backend

import androidx.compose.ui.platform.AndroidUiDispatcher
import app.config2.ConfigReader
import app.config2.SettingsReader
import app.files.ImageUploader
import app.files.KvStore
import app.login2.UserSession
import app.login2.VirtualUserModel
import app.net.ApiHolder
import billing.BillingManager
import com.android.billingclient.api.PlayBillingService
import com.luck.picture.lib.utils.DoubleUtils
import com.zenretix.nearby.app.login.entity.JwtToken
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.rules.ExternalResource
import kotlin.coroutines.ContinuationInterceptor

class BackendRule : ExternalResource() {
    lateinit var backend: Backend
    lateinit var url: String

    override fun before() {
        url = Backend.start()
        backend = Backend.get()
        backend.reset()
        PlayBillingService.reset()
        forgetComposeWork()
        oneBillingListener()
        forgetGalleryTap()
    }

    /**
     * The gallery (PictureSelector) opens on no tap within 600 ms of its last one, whose time it keeps for the process;
     * each test's clock starts again, so a later tap of an earlier test would hold it shut: it forgets that tap.
     */
    private fun forgetGalleryTap() =
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)

    /**
     * Each test's NimiApp adds GooglePaymentManager to BillingManager's listeners, which live as long as the process:
     * one stays, as in a process that starts the app once (more would hand each purchase on to it that many times).
     */
    private fun oneBillingListener() {
        val listeners = BillingManager.listeners.distinct()
        BillingManager.listeners.clear()
        BillingManager.listeners.addAll(listeners)
    }

    /**
     * Compose's main-thread dispatcher is one per process, but Robolectric empties the main looper after each test, and
     * with it the dispatch the dispatcher had posted there. Still marked as posted, it would never post again, and no
     * later test would run a LaunchedEffect or a frame: it forgets that work, as the looper did.
     */
    private fun forgetComposeWork() {
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        synchronized(field("lock").get(ui)) {
            (field("toRunTrampolined").get(ui) as MutableCollection<*>).clear()
            (field("toRunOnFrame").get(ui) as MutableCollection<*>).clear()
            field("scheduledTrampolineDispatch").setBoolean(ui, false)
            field("scheduledFrameDispatch").setBoolean(ui, false)
        }
    }

    /**
     * The app's session and settings end with the backend state that issued them: no later test starts with a stale
     * sign-in, party identity (kept in memory and in the login store; the next server gives its ids again) or settings
     * (nor an OSS client holding upload credentials the server forgot, nor the key-value store KvStore keeps for the
     * process on this test's preferences: each test's app starts with none), and the next test's start-up requests,
     * asked before its before(), find a fresh server.
     */
    override fun after() {
        settle()
        UserSession.jwtToken = JwtToken()
        VirtualUserModel.userInfo = null
        UserSession.getLoginStore().remove("party_virtual_info")
        ImageUploader.ossClient = null
        KvStore.store = null
        SettingsReader.cache = JSONObject()
        ConfigReader.cache = JSONObject()
        backend.reset()
    }

    /**
     * Waits (5 s at most) until the app's HTTP client has had no call for 150 ms: a request still on its way (a room left
     * at the test's close, say) would otherwise reach the next test's server, whose ids and accounts start again.
     */
    private fun settle() {
        val dispatcher = (runCatching { ApiHolder.api.callFactory() }.getOrNull() as? OkHttpClient)?.dispatcher ?: return
        val end = System.currentTimeMillis() + 5000
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) quietSince = System.currentTimeMillis()
            else if (System.currentTimeMillis() - quietSince >= 150) return
            Thread.sleep(10)
        }
    }
}
