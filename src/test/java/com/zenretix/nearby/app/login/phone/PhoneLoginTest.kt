/*
 * Robolectric tests of phone sign-in: number entry, the texted code, country and dial-code choice,
 * and a new user's full walk through the registration wizard to the tabs. enterNumber() drives the
 * first screen and returns the intent it started. verify() feeds that intent to the code screen,
 * waits for the code the backend texted, and sends a code derived from it. Every test starts
 * signed out; the wizard test then taps each step through Compose nodes, answering the date
 * picker, gallery and location permission itself.
 */
package com.zenretix.nearby.app.login.phone

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.login2.TestAccounts
import app.balance.TestSession
import app.balance.TestSession.idleUntil
import app.login.steps.BirthdayFragment
import app.login.steps.FilterFragment
import app.login.steps.LoginFragment
import app.login.steps.NicknameFragment
import app.login.steps.RegisterFragment
import app.login.steps.RegisterPhotoFragment
import app.login2.UserSession
import backend.BackendRule
import backend.UserServiceHandler
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.zenretix.app.R
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.app.login.RegisterActivity
import com.zenretix.nearby.app.login.country.CountrySelectActivity
import com.zenretix.nearby.app.login.entity.JwtToken
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDatePickerDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class PhoneLoginTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The number as the backend keys its texted codes; the screens type "9171234567" with dial
     * code 63 set separately.
     */
    private val number = "+63 9171234567"

    @Before
    fun signedOut() = TestAccounts.signedOut()

    /** Types a Philippine number on the first screen; returns what "next" started. */
    private fun enterNumber(phone: String): Intent? = ActivityScenario.launch(PhoneLoginActivity::class.java).use { scenario ->
        var next: Intent? = null
        scenario.onActivity {
            // Set directly rather than chosen from the country list, so the typed number is read
            // as Philippine.
            it.dialCode = 63
            it.binding.phone.setText(phone)
            it.binding.next.performClick()
            ShadowLooper.idleMainLooper()
            // Stays null when "next" starts nothing, as for a refused number.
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
            // The code screen asks the server to text a code. This waits until one is stored for
            // the number, then reads it.
            idleUntil { users.smsCode(number) != null }
            activity.binding.code.setText(code(users.smsCode(number)!!))
            activity.binding.next.performClick()
            then(activity)
        }

    /** B7/B8: number, texted code, a new account: the session is kept, through the registration wizard to the tabs. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun phoneAndSmsCodeSignANewUserInAndStartRegistration() {
        val next = enterNumber("9171234567")!!
        assertEquals(VerifyCodeActivity::class.java.name, next.component!!.className)
        lateinit var wizard: Intent
        // The identity function sends the texted code unchanged.
        verify(next, { it }) { activity ->
            idleUntil { UserSession.isLoggedIn2() }
            ShadowLooper.idleMainLooper()
            wizard = shadowOf(activity).nextStartedActivity
            assertEquals(RegisterActivity::class.java.name, wizard.component!!.className)
        }
        // The token saved under "jwt_info" must match the one in the live session.
        val stored = UserSession.loadJson(JwtToken::class.java, "jwt_info") as JwtToken
        assertEquals(UserSession.jwtToken.access_token, stored.access_token)
        // A new account starts at progress 0, so the wizard begins at its first step.
        assertEquals(0, UserSession.userInfo.init_progress)
        ActivityScenario.launch<RegisterActivity>(wizard).use { scenario ->
            lateinit var activity: RegisterActivity
            scenario.onActivity { activity = it }
            /** Taps "Next"; runs until the wizard shows [step], or the session has ended. */
            fun next(step: KClass<*>) {
                compose.onNodeWithText("Next").performClick()
                // Also stops on sign-out, so a failed step ends the wait and the assertion below
                // names the step that was not reached.
                idleUntil { !UserSession.isLoggedIn2() || step.isInstance(activity.supportFragmentManager.findFragmentById(R.id.fragment_root)) }
                assertTrue("signed out before ${step.simpleName}", UserSession.isLoggedIn2())
            }
            // Choosing a gender lets "Next" go on to the nickname step.
            compose.onNodeWithText("Female").performClick()
            next(NicknameFragment::class)
            compose.onNode(hasSetTextAction()).performTextInput("Pia")
            next(BirthdayFragment::class)
            // the date picker opens by itself
            ShadowLooper.idleMainLooper()
            (ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2000, 0, 1) }
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The date set above is 1 January 2000, since DatePickerDialog counts months from
            // zero.
            next(RegisterPhotoFragment::class)
            // the photo slot opens the gallery (which takes no tap in the first 600 ms after the device starts); the
            // gallery answers with the picked photo and closes; the photo is uploaded
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // Taps the first clickable node in the tree, which must be the photo slot.
            compose.onAllNodes(hasClickAction()).onFirst().performClick()
            val photo = File(activity.cacheDir, "picked.png")
            // A 3×4 PNG is written to the cache, so the upload has a real file to read.
            photo.outputStream().use { Bitmap.createBitmap(3, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            SelectorProviders.getInstance().run {
                // Hands the picked photo to the selector's result listener, as the gallery does
                // when it closes; destroy() then clears the selector's state.
                selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { cutPath = photo.path }))
                destroy()
            }
            // Progress 5 shows that the photo was uploaded.
            idleUntil { UserSession.userInfo.init_progress == 5 }
            next(FilterFragment::class)
            next(LoginFragment::class)
            // the location step asks for location at once; allowed, it goes on by itself
            idleUntil { shadowOf(activity).lastRequestedPermission != null }
            val asked = shadowOf(activity).lastRequestedPermission
            // Grants the permissions both on the shadow application and through the activity's
            // result callback, as a user allowing them would.
            shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
            idleUntil { activity.supportFragmentManager.findFragmentById(R.id.fragment_root) is RegisterFragment }
            // Skips the last step, which ends the wizard.
            compose.onNodeWithText("later").performClick()
            assertEquals("login", TestSession.started(MainActivity::class.java).getStringExtra("from"))
        }
        assertTrue(UserSession.isLoggedIn2())
        // Finishing the wizard sets progress to 99.
        assertEquals(99, UserSession.userInfo.init_progress)
    }

    @Test
    fun wrongCodeShowsTheServerErrorAndSignsNobodyIn() {
        // Adds one to the texted code modulo a million and pads to six digits, so the result
        // always differs from it: "123456" becomes "123457", and "999999" wraps to "000000".
        verify(enterNumber("9171234567")!!, { ((it.toInt() + 1) % 1_000_000).toString().padStart(6, '0') }) {
            idleUntil { ShadowToast.getTextOfLatestToast() == "Invalid verification code" }
            assertFalse(UserSession.isLoggedIn2())
        }
    }

    @Test
    fun invalidNumberIsRefusedBeforeAnyCodeIsAsked() {
        // "12" is refused on the first screen: nothing starts, so no code is asked for.
        assertNull(enterNumber("12"))
        assertEquals("Invalid phone number.Please check your number and region code", ShadowToast.getTextOfLatestToast())
    }

    /** B9: with no SIM country to go by, the number keeps the default dial code. */
    @Test
    fun withoutASimTheDefaultDialCodeStays(): Unit = ActivityScenario.launch(PhoneLoginActivity::class.java).use { scenario ->
        scenario.onActivity { assertEquals("+86", it.binding.countrySelect.text.toString()) }
    }

    /** B9: the dial-code button opens the country list; the country picked there sets the number's dial code. */
    @Test
    fun pickedCountrySetsTheDialCode(): Unit = ActivityScenario.launch(PhoneLoginActivity::class.java).use { scenario ->
        scenario.onActivity { phone ->
            phone.binding.countrySelect.performClick()
            // The intent started for a result is replayed to the country screen and later used to
            // route its result back.
            val pick = shadowOf(phone).nextStartedActivityForResult
            val countries = Robolectric.buildActivity(CountrySelectActivity::class.java, pick.intent).setup().get()
            // The country list is expected as the first child of the content view.
            val list = countries.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as RecyclerView
            val row = (list.adapter as CountrySelectActivity.CountryAdapter).countries.indexOfFirst { it.name == "Philippines" }
            // Scrolls to the row and lets layout run, so that a view holder exists for it;
            // findViewHolderForAdapterPosition returns null for rows not laid out.
            list.scrollToPosition(row)
            ShadowLooper.idleMainLooper()
            list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            assertEquals(Activity.RESULT_OK, shadowOf(countries).resultCode)
            // Returns the country screen's result to the phone screen under the same request as
            // pick.
            shadowOf(phone).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(countries).resultIntent)
            // Philippines gives dial code 63, shown with a plus sign.
            assertEquals(63, phone.dialCode)
            assertEquals("+63", phone.binding.countrySelect.text.toString())
        }
    }
}
