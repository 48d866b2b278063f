package app.balance

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.config2.ConfigModel
import app.login2.UserService
import app.login2.UserSession
import app.net.ApiHolder
import backend.Backend
import backend.ConfigHandler
import com.google.gson.JsonParser
import com.facebook.FacebookSdk
import com.zenretix.nearby.app.login.entity.JwtToken
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf

/** Test support: signs an account in at the backend stand-in through the app's own UserService, as login does. */
object TestSession {
    /** What facebook-core's own start-up provider does in a merged manifest (the app's event reports need it). */
    fun startFacebookSdk() {
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(ApplicationProvider.getApplicationContext())
    }

    fun signIn(account: String): Long = runBlocking {
        // No token of an earlier test is left (BackendRule clears it); a second sign-in keeps the first one's valid token
        // until it has its own, so the app's requests meanwhile are never sent signed out (a 401 would end the session).
        val info = ApiHolder.api.create(UserService::class.java).login(mapOf("google_id_token" to account)).data!!
        UserSession.jwtToken = info.jwt_token
        UserSession.hxToken = info.user_hx_token
        UserSession.userInfo = info.user_profile
        info.user_profile.user_id
    }

    /**
     * Fetches the server's settings through the app's ConfigModel, again each second, until [ready] holds and no fetch
     * of the app is left to answer: the app's own start-up fetch, asked before the test changed them, may answer last.
     */
    fun fetchSettings(ready: () -> Boolean) {
        var asked = 0L
        idleUntil {
            // A fetch done by now has handed its answer on: the looper runs it before ready() reads it.
            val answered = !settingsAsked()
            shadowOf(Looper.getMainLooper()).idle()
            if (ready()) answered
            else false.also {
                if (System.currentTimeMillis() - asked > 1_000) ConfigModel.fetchConfig().also { asked = System.currentTimeMillis() }
            }
        }
    }

    /** Whether a settings fetch of the app is still queued or on its way. */
    private fun settingsAsked() = (ApiHolder.api.callFactory() as OkHttpClient).dispatcher.run { queuedCalls() + runningCalls() }
        .any { it.request().url.encodedPath.endsWith("/home/settings") }

    /** The server serves the settings of [json] (each top-level key), fetched as [fetchSettings] does until [ready]. */
    fun serve(json: String, ready: () -> Boolean) {
        JsonParser.parseString(json).asJsonObject.entrySet().forEach { (k, v) -> Backend.get().handler<ConfigHandler>().set(k, v) }
        fetchSettings(ready)
    }

    /** Pages that earlier tests of this process left started still count as foreground for the lifecycle library: none are. */
    fun noPageStarted() = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl").run {
        getDeclaredField("mForegroundCount").apply { isAccessible = true }.setInt(getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null), 0)
    }

    /** Runs the main looper until the app starts an activity of [type] (others started meanwhile are passed over); its intent. */
    fun started(type: Class<*>): Intent {
        var found: Intent? = null
        idleUntil {
            found = generateSequence { shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity }
                .firstOrNull { it.component?.className == type.name }
            found != null
        }
        return found!!
    }

    /** Runs the main looper until [activity] shows a fragment of type T; that fragment. */
    inline fun <reified T : Fragment> shown(activity: FragmentActivity): T {
        idleUntil { activity.supportFragmentManager.fragments.any { it is T } }
        return activity.supportFragmentManager.fragments.first { it is T } as T
    }

    /** Runs the main looper until [compose] shows a node with [text] (a request's answer fills many); that node. */
    fun shown(compose: SemanticsNodeInteractionsProvider, text: String, substring: Boolean = false): SemanticsNodeInteraction {
        idleUntil { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes(atLeastOneRootRequired = false).isNotEmpty() }
        return compose.onNodeWithText(text, substring)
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
