package com.zenretix.nearby.app.setting

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.dialog.CommonDialog
import app.login2.UserSession
import backend.BackendRule
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.BasicWebActivity
import com.zenretix.nearby.app.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** L4 to L7: the settings screen's rows open the help centre, the legal pages and account deletion; log out asks first. */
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
        Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().use {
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

    // L6
    @Test
    fun deleteAccountOpensTheDeletionPage() = settings {
        assertEquals("https://h5.webapp.example/delete-account/index.html", webPageOf("Delete Account"))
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
