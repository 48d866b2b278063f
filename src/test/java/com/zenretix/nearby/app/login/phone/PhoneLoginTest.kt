package com.zenretix.nearby.app.login.phone

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.login2.TestAccounts
import app.balance.TestSession.idleUntil
import app.login2.UserSession
import backend.BackendRule
import backend.UserServiceHandler
import com.zenretix.nearby.app.login.RegisterActivity
import com.zenretix.nearby.app.login.country.CountrySelectActivity
import com.zenretix.nearby.app.login.entity.JwtToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class PhoneLoginTest {
    @get:Rule
    val server = BackendRule()

    private val number = "+63 9171234567"

    @Before
    fun signedOut() = TestAccounts.signedOut()

    /** Types a Philippine number on the first screen; returns what "next" started. */
    private fun enterNumber(phone: String): Intent? = ActivityScenario.launch(PhoneLoginActivity::class.java).use { scenario ->
        var next: Intent? = null
        scenario.onActivity {
            it.dialCode = 63
            it.binding.phone.setText(phone)
            it.binding.next.performClick()
            ShadowLooper.idleMainLooper()
            next = shadowOf(it).nextStartedActivity
        }
        next
    }

    /** On the second screen, sends [code] made from the one the server texted, then runs [then]. */
    private fun verify(next: Intent, code: (String) -> String, then: (VerifyCodeActivity) -> Unit) =
        ActivityScenario.launch<VerifyCodeActivity>(next).use { scenario ->
            val users = server.backend.handler<UserServiceHandler>()
            lateinit var activity: VerifyCodeActivity
            scenario.onActivity { activity = it }
            idleUntil { users.smsCode(number) != null }
            activity.binding.code.setText(code(users.smsCode(number)!!))
            activity.binding.next.performClick()
            then(activity)
        }

    /** B7/B8: number, texted code, a new account: the session is kept and the registration wizard starts. */
    @Test
    fun phoneAndSmsCodeSignANewUserInAndStartRegistration() {
        val next = enterNumber("9171234567")!!
        assertEquals(VerifyCodeActivity::class.java.name, next.component!!.className)
        verify(next, { it }) { activity ->
            idleUntil { UserSession.isLoggedIn2() }
            ShadowLooper.idleMainLooper()
            assertEquals(RegisterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        val stored = UserSession.loadJson(JwtToken::class.java, "jwt_info") as JwtToken
        assertEquals(UserSession.jwtToken.access_token, stored.access_token)
        assertEquals(0, UserSession.userInfo.init_progress)
    }

    @Test
    fun wrongCodeShowsTheServerErrorAndSignsNobodyIn() {
        verify(enterNumber("9171234567")!!, { ((it.toInt() + 1) % 1_000_000).toString().padStart(6, '0') }) {
            idleUntil { ShadowToast.getTextOfLatestToast() == "Invalid verification code" }
            assertFalse(UserSession.isLoggedIn2())
        }
    }

    @Test
    fun invalidNumberIsRefusedBeforeAnyCodeIsAsked() {
        assertNull(enterNumber("12"))
        assertEquals("Invalid phone number.Please check your number and region code", ShadowToast.getTextOfLatestToast())
    }

    /** B9: the dial-code button opens the country list; the country picked there sets the number's dial code. */
    @Test
    fun pickedCountrySetsTheDialCode(): Unit = ActivityScenario.launch(PhoneLoginActivity::class.java).use { scenario ->
        scenario.onActivity { phone ->
            phone.binding.countrySelect.performClick()
            val pick = shadowOf(phone).nextStartedActivityForResult
            val countries = Robolectric.buildActivity(CountrySelectActivity::class.java, pick.intent).setup().get()
            val list = countries.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as RecyclerView
            val row = (list.adapter as CountrySelectActivity.CountryAdapter).countries.indexOfFirst { it.name == "Philippines" }
            list.scrollToPosition(row)
            ShadowLooper.idleMainLooper()
            list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            assertEquals(Activity.RESULT_OK, shadowOf(countries).resultCode)
            shadowOf(phone).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(countries).resultIntent)
            assertEquals(63, phone.dialCode)
            assertEquals("+63", phone.binding.countrySelect.text.toString())
        }
    }
}
