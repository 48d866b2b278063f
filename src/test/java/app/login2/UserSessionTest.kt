package app.login2

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.AccountManager
import app.files.JsonUtils
import app.balance.TestSession.idleUntil
import backend.BackendRule
import backend.BalanceHandler
import com.zenretix.app.R
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.ui.SimpleRoundProgress
import com.zenretix.nearby.app.login.entity.JwtToken
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class UserSessionTest {
    @get:Rule
    val server = BackendRule()

    @Before
    fun signedOut() = TestAccounts.signedOut()

    /** B1: signed out, the start screen shows the login; a registered user's Google sign-in opens the tabs in place of the task. */
    @Test
    fun registeredUserSignsInToTheTabs() {
        TestAccounts.signIn("erin")
        TestAccounts.signedOut()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity {
                ShadowLooper.idleMainLooper()
                val login = it.supportFragmentManager.findFragmentById(R.id.fragment_root) as LoginFragment
                shadowOf(it).clearNextStartedActivities()
                ViewModelProvider(login)[LoginViewModel::class.java].handleGoogleCredential("erin", "Erin", true, false)
                idleUntil { UserSession.isLoggedIn2() }
                val next = shadowOf(it).nextStartedActivity
                assertEquals(MainActivity::class.java.name, next.component!!.className)
                assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
            }
        }
        assertEquals("Erin", UserSession.userInfo.nickname)
        assertEquals(UserSession.jwtToken.access_token, (UserSession.loadJson(JwtToken::class.java, "jwt_info") as JwtToken).access_token)
    }

    /** B14: a failed token refresh (1002) ends the session, in memory and stored, and returns to the start screen. */
    @Test
    fun forcedLogoutClearsTheSessionAndReturnsToTheStartScreen() {
        TestAccounts.signIn("dana")
        UserSession.getLoginStore().putString("jwt_info", JsonUtils.toJson(UserSession.jwtToken))
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity {
                shadowOf(it).clearNextStartedActivities()
                UserSession.postError(1002, "token expired")
                ShadowLooper.idleMainLooper()
                val next = shadowOf(it).nextStartedActivity
                assertEquals(MainActivity::class.java.name, next.component!!.className)
                assertEquals("token expired", next.getStringExtra("message"))
            }
        }
        assertFalse(UserSession.isLoggedIn2())
        assertNull(UserSession.loadJson(JwtToken::class.java, "jwt_info"))
    }

    /** B14: a logout forgets the party profile the party tab loaded, so the next account's party tab loads its own. */
    @Test
    fun logoutForgetsThePartyProfile() {
        val dana = TestAccounts.signIn("dana")
        // What the party tab keeps once its fetch of the party profile answered.
        VirtualUserModel.userInfo = dana
        VirtualUserModel.dressLoaded = true
        UserSession.postError(1002, "token expired")
        ShadowLooper.idleMainLooper()
        TestAccounts.signIn("erin")
        assertFalse(VirtualUserModel.dressLoaded)
        assertNotEquals(dana.user_id, VirtualUserModel.getUserInfo().user_id)
    }

    /** B14: a logout forgets the wallet balance shown, so the next account's wallet does not show the last one's. */
    @Test
    fun logoutForgetsTheBalance() {
        val dana = TestAccounts.signIn("dana")
        server.backend.handler<BalanceHandler>().add(dana.user_id, 500)
        AccountManager.loadBalance()
        idleUntil { AccountManager.balanceLiveData.value?.balance == 500 }
        UserSession.postError(1002, "token expired")
        ShadowLooper.idleMainLooper()
        assertNull(AccountManager.balanceLiveData.value)
    }

    /** B14: an update of the session's user (as a profile edit makes) refreshes the "me" tab's profile-completion ring. */
    @Test
    fun updatedUserRefreshesTheMeTabsRing() {
        TestAccounts.signIn("ivy")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity {
                ShadowLooper.idleMainLooper()
                val ring = it.binding.naviTabView.profileProgress
                UserSession.updateUserInfo(UserSession.userInfo.copy(bio = "Hi"))
                ShadowLooper.idleMainLooper()
                assertEquals(10, SimpleRoundProgress::class.java.getDeclaredField("progress").apply { isAccessible = true }.getInt(ring))
            }
        }
    }
}
