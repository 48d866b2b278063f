/*
 * Signs in user 11 with tokens issued by the test backend. Opens MainActivity and expects a
 * HomeFragment tagged "home". Switching the tab bar to "me" should then add a ProfileFragment
 * tagged "me". The main looper is idled after each step so pending fragment transactions commit
 * before they are looked up. The After hook resets userInfo.
 */
package com.zenretix.nearby.app

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.home.HomeFragment
import app.login2.UserSession
import app.profile.ProfileFragment
import backend.BackendRule
import backend.TokenHandler
import com.zenretix.nearby.app.login.entity.JwtToken
import com.zenretix.nearby.app.login.entity.UserInfo
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** A3: a signed-in user who finished registration lands on the home tab; tapping "me" shows the profile page. */
@RunWith(AndroidJUnit4::class)
class MainTabsTest {
    @get:Rule
    val rule = BackendRule()

    @After
    fun signOut() {
        UserSession.userInfo = UserInfo()
    }

    @Test
    fun signedInUserGetsTheTabs() {
        // the tab pages' spinners animate for ever: frames run only when the test moves the clock
        ShadowChoreographer.setPaused(true)
        // The tokens come from the backend's TokenHandler for user 11, so the server accepts
        // requests that carry them.
        val tokens = rule.backend.handler<TokenHandler>().issue(11)
        UserSession.userInfo = UserInfo(user_id = 11, init_progress = 99)
        // The expiry comes back from the handler as a Long, while JwtToken takes an Int, hence
        // toInt.
        UserSession.jwtToken = JwtToken(tokens["access_token"] as String, tokens["refresh_token"] as String,
            (tokens["access_token_exp"] as Long).toInt())
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            // Fragments are found by their page tag, so the "home" and "me" checks depend on the
            // tag names the tab bar uses.
            assertTrue(activity.supportFragmentManager.findFragmentByTag("home") is HomeFragment)
            activity.binding.naviTabView.setTabByPageName("me")
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.supportFragmentManager.findFragmentByTag("me") is ProfileFragment)
        }
    }
}
