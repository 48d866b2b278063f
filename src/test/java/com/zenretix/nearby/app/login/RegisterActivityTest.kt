/*
 * Robolectric tests of the registration wizard resuming at the step stored as the user's
 * init_progress. Each test starts signed out, signs a user in with a given progress, and launches
 * RegisterActivity. It then checks which step fragment sits in R.id.fragment_root once the main
 * looper has run. Served settings are reset after each test, so a registration variant does not
 * carry over.
 */
package com.zenretix.nearby.app.login

import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.config2.ConfigReader
import app.login.steps.BirthdayConfirmHandler
import app.login.steps.BirthdayFragment
import app.login.steps.LoginFragment
import app.login.steps.RegisterPhotoFragment
import app.login2.TestAccounts
import app.balance.TestSession.idleUntil
import app.login2.UserSession
import backend.BackendRule
import backend.UserServiceHandler
import com.zenretix.app.R
import com.zenretix.nearby.app.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.json.JSONObject
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class RegisterActivityTest {
    @get:Rule
    val server = BackendRule()

    @Before
    fun signedOut() = TestAccounts.signedOut()

    @After
    fun forgetSettings() {
        // Drops settings served by a test, such as variantTwoGoesFromBirthdayToLocation's
        // registrationProcess of 2.
        ConfigReader.cache = JSONObject()
    }

    /** B10: a user who left after the birthday step comes back to the photo step; finishing opens the tabs. */
    @Test
    fun registrationResumesAtTheSavedStepAndEndsInTheTabs() {
        // Progress 3 is the state after the birthday step, so the wizard should open at the photo
        // step.
        val user = TestAccounts.signIn("gina", progress = 3)
        ActivityScenario.launch(RegisterActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                ShadowLooper.idleMainLooper()
                assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_root) is RegisterPhotoFragment)
                activity.loginViewModel.finishRegister(true)
                // Waits for the local session to reach 99 before checking which screen started.
                idleUntil { UserSession.userInfo.init_progress == 99 }
                ShadowLooper.idleMainLooper()
                assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            }
        }
        // The server's copy of the user must also read 99, not just the local session.
        assertEquals(99, server.backend.handler<UserServiceHandler>().userInfo(user.user_id)["init_progress"])
    }

    /** B10: registration variant 2 (set before the wizard opens) has no photo step: the birthday leads to the location step. */
    @Test
    fun variantTwoGoesFromBirthdayToLocation() {
        // Served and read back before RegisterActivity launches, because the variant must be known
        // when the wizard opens.
        TestSession.serve("""{"ab_settings":{"asr":{"registrationProcess":2}}}""") { ConfigReader.getInt("ab_settings.asr.registrationProcess", 0) == 2 }
        TestAccounts.signIn("vic", progress = 2)
        ActivityScenario.launch(RegisterActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                ShadowLooper.idleMainLooper()
                // Runs the birthday step's confirm handler directly with a date, instead of going
                // through the date picker.
                BirthdayConfirmHandler(activity.supportFragmentManager.findFragmentById(R.id.fragment_root) as BirthdayFragment)("2000-01-01", 26)
                // Confirming the birthday moves progress from 2 to 3.
                idleUntil { UserSession.userInfo.init_progress == 3 }
                ShadowLooper.idleMainLooper()
                assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_root) is LoginFragment)
            }
        }
    }
}
