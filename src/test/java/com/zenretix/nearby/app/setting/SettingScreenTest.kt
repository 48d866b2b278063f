package com.zenretix.nearby.app.setting

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.config2.SettingsReader
import app.dialog.CommonDialog
import app.executor.RouterInit
import app.home.NimiApi
import app.login2.TestAccounts
import app.login2.UserSession
import app.net.ApiHolder
import backend.BackendRule
import backend.NimiApiHandler
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.BasicWebActivity
import com.zenretix.nearby.app.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** L2, L4 to L7: the settings screen's rows open the blocklist, the help centre, the legal pages and account deletion; log out asks first. */
// a phone-sized screen: on the default small one the log-out button lies over the last row
@Config(qualifiers = "w360dp-h780dp")
@RunWith(AndroidJUnit4::class)
class SettingScreenTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<NimiApp>()

    private fun settings(check: (SettingActivity) -> Unit) {
        TestSession.signIn("settings-screen")
        Robolectric.buildActivity(SettingActivity::class.java).setup().use {
            ShadowLooper.idleMainLooper()
            check(it.get())
        }
    }

    /** Taps the row and returns the web page it opens. */
    private fun webPageOf(row: String): String? {
        compose.onNodeWithText(row).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BasicWebActivity::class.java.name, started.component?.className)
        return started.getStringExtra("url")
    }

    /** L2: Blocklist lists the users blocked by name; Unblock, confirmed, takes the user off the server's list and the page. */
    @Test
    fun blocklistListsTheBlockedAndUnblocks() {
        val blocked = TestAccounts.signIn("Blocked Bo").user_id
        settings {
            // Blocked before (from the user's card).
            runBlocking { ApiHolder.api.create(NimiApi::class.java).updateBlacklist(mapOf("user_id" to blocked, "source" to 1)) }
            compose.onNodeWithText("Blocklist").performClick()
            Robolectric.buildActivity(BlockActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { page ->
                TestSession.idleUntil { shown("Blocked Bo") }
                compose.onNodeWithText("Unblock").performClick()
                TestSession.shown<CommonDialog>(page.get()).requireView().findViewById<View>(R.id.ok).performClick()
                TestSession.idleUntil { shown("No Blocked users") }
                assertFalse(shown("Blocked Bo"))
            }
        }
        assertEquals(emptySet<Long>(), server.backend.handler<NimiApiHandler>().blacklists[UserSession.userInfo.user_id].orEmpty())
    }

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    // L4
    @Test
    fun helpCenterOpensTheFeedbackPage() = settings {
        assertEquals("https://h5.portal.example/feedback/?immersion=1", webPageOf("Help Center"))
    }

    // L5: About opens the legal pages' screen; each of its rows opens its page.
    @Test
    fun aboutListsTheLegalPages() = settings {
        compose.onNodeWithText("About NIMI").performClick()
        val about = shadowOf(app).nextStartedActivity
        assertEquals(AboutNimiActivity::class.java.name, about.component?.className)
        Robolectric.buildActivity(AboutNimiActivity::class.java, about).setup().use {
            ShadowLooper.idleMainLooper()
            assertEquals("https://h5.portal.example/terms_of_service.html?title=Terms%20of%20Service&locale=CN&theme=0",
                webPageOf("Terms of Service"))
            assertEquals("https://h5.portal.example/privacy_policy.html", webPageOf("Privacy Policy"))
        }
    }

    // L6: the deletion page; the server's settings trust its host, so the page gets the app's web bridge.
    @Test
    fun deleteAccountOpensTheDeletionPageWithTheBridge() = settings {
        // the settings' trusted hosts, read by the start-up work of the first idle pass (the start-up fetch may come later)
        TestSession.fetchSettings { "h5.webapp.example" in SettingsReader.getStringList("trust_host") }
        RouterInit.init()
        compose.onNodeWithText("Delete Account").performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals("https://h5.webapp.example/delete-account/index.html", page.getStringExtra("url"))
        Robolectric.buildActivity(BasicWebActivity::class.java, page).setup().use {
            assertNotNull(shadowOf(it.get().requireViewById<WebView>(R.id.web_view)).getJavascriptInterface("NimiBridge"))
        }
    }

    // L7: Cancel keeps the session; Confirm ends it, closes settings and returns to the start screen.
    @Test
    fun logOutAsksThenSignsOut() = settings { activity ->
        fun answer(button: Int) {
            compose.onNodeWithText("Log out").performClick()
            ShadowLooper.idleMainLooper()
            val dialog = TestSession.shown<CommonDialog>(activity)
            assertEquals("Do you want to log out?", dialog.requireView().findViewById<TextView>(R.id.title).text)
            dialog.requireView().findViewById<View>(button).performClick()
            ShadowLooper.idleMainLooper()
        }
        answer(R.id.cancel)
        assertTrue(UserSession.isLoggedIn2())
        assertFalse(activity.isFinishing)
        answer(R.id.ok)
        assertFalse(UserSession.isLoggedIn2())
        assertTrue(activity.isFinishing)
        val start = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, start.component?.className)
        assertEquals("logout", start.getStringExtra("from"))
    }
}
