package com.zenretix.nearby.app.login

import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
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

    /** B10: a user who left after the birthday step comes back to the photo step; finishing opens the tabs. */
    @Test
    fun registrationResumesAtTheSavedStepAndEndsInTheTabs() {
        val user = TestAccounts.signIn("gina", progress = 3)
        ActivityScenario.launch(RegisterActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                ShadowLooper.idleMainLooper()
                assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_root) is RegisterPhotoFragment)
                activity.loginViewModel.finishRegister(true)
                idleUntil { UserSession.userInfo.init_progress == 99 }
                ShadowLooper.idleMainLooper()
                assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            }
        }
        assertEquals(99, server.backend.handler<UserServiceHandler>().userInfo(user.user_id)["init_progress"])
    }
}
