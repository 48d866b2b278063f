package app.balance

import android.os.Looper
import app.config2.ConfigModel
import app.login2.UserService
import app.login2.UserSession
import app.net.ApiHolder
import backend.Backend
import backend.TokenHandler
import com.facebook.FacebookSdk
import com.zenretix.nearby.app.login.entity.JwtToken
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Test support: signs an account in at the backend stand-in through the app's own UserService, as login does. */
object TestSession {
    /** What facebook-core's own start-up provider does in a merged manifest (the app's event reports need it). */
    fun startFacebookSdk() {
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(androidx.test.core.app.ApplicationProvider.getApplicationContext())
    }

    fun signIn(account: String): Long = runBlocking {
        // Signed out first, so the request refreshes no token of an earlier test; and tokens that outlast the
        // app's one-day early refresh, so no request renews them while a test runs.
        UserSession.jwtToken = JwtToken()
        Backend.get().handler<TokenHandler>().accessTtlSeconds = 7 * 86400L
        val info = ApiHolder.api.create(UserService::class.java).login(mapOf("google_id_token" to account)).data!!
        UserSession.jwtToken = info.jwt_token
        UserSession.hxToken = info.user_hx_token
        UserSession.userInfo = info.user_profile
        info.user_profile.user_id
    }

    /**
     * Fetches the server's settings through the app's ConfigModel, again each second, until [ready] holds: the app's
     * own start-up fetch, asked before the test changed them, may answer last.
     */
    fun fetchSettings(ready: () -> Boolean) {
        var asked = 0L
        idleUntil {
            ready() || false.also {
                if (System.currentTimeMillis() - asked > 1_000) ConfigModel.fetchConfig().also { asked = System.currentTimeMillis() }
            }
        }
    }

    /** Runs the main looper until done() holds: the app's requests answer on IO, then post to the main thread. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "no answer within 30 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
