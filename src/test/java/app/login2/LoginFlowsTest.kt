package app.login2

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.balance.TestSession.idleUntil
import app.config2.ConfigReader
import app.files.DialogUtils
import app.files.RequestPermissionDialog
import app.locationdialog.LocationGainFailDialog
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import app.config2.SettingsReader
import app.files.KvStore
import backend.BackendRule
import backend.UserServiceHandler
import com.facebook.AccessToken
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import wk.ChatMessageListener
import com.facebook.FacebookActivity
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginClient
import com.zenretix.app.R
import com.zenretix.app.tiktokapi.TikTokEntryActivity
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.app.login.RegisterActivity
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import com.facebook.login.LoginFragment as FacebookResult

/** Login screens and sign-ins; the sign-in services are stand-ins here: a test starts where the service answers the app. */
@RunWith(AndroidJUnit4::class)
class LoginFlowsTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun signedOut() = TestAccounts.signedOut()

    @After
    fun forgetSettings() {
        SettingsReader.cache = JSONObject()
        ConfigReader.cache = JSONObject()
    }

    private val events get() = ThinkingAnalyticsSDK.sharedInstance(ApplicationProvider.getApplicationContext(), null, null).events

    /** The Google button's sign-in dialog, where the server's switch sends it to Google's account picker (the other
     *  branch's credential request gets no answer here: this device has no credential provider). */
    private fun googleDialog(activity: MainActivity): GoogleLoginFragment {
        TestSession.serve("""{"google_login":{"getSignInWithGoogleOption":false}}""") { !SettingsReader.getBoolean("google_login.getSignInWithGoogleOption", true) }
        compose.onAllNodesWithText("Continue with Google").onFirst().performClick()
        ShadowLooper.idleMainLooper()
        return TestSession.shown(activity)
    }

    /** MainActivity as a signed-out user starts it: the login screen. */
    private fun onLoginScreen(block: (MainActivity) -> Unit) = ActivityScenario.launch(MainActivity::class.java).use { scenario ->
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        ShadowLooper.idleMainLooper()
        block(activity)
    }

    /** B3/B5: the buttons follow login_settings.enableLogin; Facebook's opens its sign-in, whose token signs the account in. */
    @Test
    fun facebookButtonSignsTheFacebookAccountIn() {
        TestSession.serve("""{"login_settings":{"enableLogin":"TT,FB"}}""") { SettingsReader.getString("login_settings.enableLogin", "") == "TT,FB" }
        // What facebook-core's own start-up provider does in a merged manifest.
        TestSession.startFacebookSdk()
        onLoginScreen { activity ->
            // the header's Google button stays; the list has no Google entry, TikTok above Facebook
            assertEquals(1, compose.onAllNodesWithText("Continue with Google").fetchSemanticsNodes().size)
            val tiktok = compose.onNodeWithText("Continue with Tiktok").fetchSemanticsNode().boundsInRoot.top
            assertTrue(tiktok < compose.onNodeWithText("Continue with Facebook").fetchSemanticsNode().boundsInRoot.top)
            compose.onNodeWithText("Continue with Facebook").performClick()
            ShadowLooper.idleMainLooper()
            val dialog = TestSession.shown<FacebookLoginFragment>(activity)
            val signIn = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(FacebookActivity::class.java.name, signIn.component!!.className)
            // Facebook's answer: a token for the request it was given
            val request = signIn.getBundleExtra(FacebookResult.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(FacebookResult.EXTRA_REQUEST)!!
            val token = AccessToken("fb-token-1", "0", "fb-user-1", listOf("public_profile"), null, null, null, null, null, null)
            dialog.onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), Activity.RESULT_OK,
                Intent().putExtra(FacebookResult.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)))
            idleUntil { UserSession.isLoggedIn2() }
            ShadowLooper.idleMainLooper()
            assertEquals(RegisterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        assertEquals(2, KvStore.store.getInt("login_type", -1))
    }

    /** TikTok's redirect back to the app with the authorization [code]. */
    private fun tiktokAnswers(code: String) = Robolectric.buildActivity(TikTokEntryActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), TikTokEntryActivity::class.java)
            .setData(Uri.parse("https://login.example/?code=$code&state=s"))).setup().get()

    /** B6: TikTok's redirect brings the authorization code back: the TikTok account is signed in and registration starts. */
    @Test
    fun tiktokRedirectSignsTheTiktokAccountIn() {
        val activity = tiktokAnswers("tt-code-1")
        idleUntil { activity.isFinishing }
        assertTrue(UserSession.isLoggedIn2())
        assertEquals(RegisterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(3, KvStore.store.getInt("login_type", -1))
    }

    /** B13: a banned account's sign-in is refused: the ban notice shows the ban, and nobody is signed in. */
    @Test
    fun bannedAccountGetsTheBanNotice() {
        server.backend.handler<UserServiceHandler>().bans["GO:zed"] = mapOf("ban_id" to "B-7", "ban_reason" to "Age: under 18", "unban_ts" to 0)
        onLoginScreen { activity ->
            val login = activity.supportFragmentManager.findFragmentById(R.id.fragment_root) as LoginFragment
            ViewModelProvider(login)[LoginViewModel::class.java].handleGoogleCredential("zed", "Zed", true, false)
            TestSession.shown<BlockMinorAccountDialog>(activity)
            compose.onNodeWithText("BAN_ID B-7").assertExists()
        }
        assertFalse(UserSession.isLoggedIn2())
    }

    /** B13: the IM's ban command for an underage account ends the session; the login screen then shows the ban notice. */
    @Test
    fun imBanOfAMinorSignsOutAndShowsTheNotice() {
        TestAccounts.signIn("bea")
        ChatMessageListener().onCmdMessageReceived(listOf(EMMessage.createReceiveMessage(EMMessage.Type.CMD).apply {
            addBody(EMCmdMessageBody("ba"))
            setAttribute("msg", "")
            setAttribute("ban_reason", "underage")
            setAttribute("ban_id", "B-9")
            setAttribute("unban_ts", 0L)
        }))
        ShadowLooper.idleMainLooper()
        assertFalse(UserSession.isLoggedIn2())
        onLoginScreen { activity ->
            TestSession.shown<BlockMinorAccountDialog>(activity)
            compose.onNodeWithText("BAN_ID B-9").assertExists()
        }
    }

    /** F8: a device ban without a message, after an expired call invitation in the same batch, still ends the session. */
    @Test
    fun deviceBanAfterAnExpiredInviteSignsOut() {
        TestAccounts.signIn("bea")
        ChatMessageListener().onCmdMessageReceived(listOf(
            EMMessage.createReceiveMessage(EMMessage.Type.CMD).apply {
                addBody(EMCmdMessageBody("InviteCall"))
                setAttribute("endTs", System.currentTimeMillis() / 1000 - 60)
            },
            EMMessage.createReceiveMessage(EMMessage.Type.CMD).apply { addBody(EMCmdMessageBody("bd")) }))
        ShadowLooper.idleMainLooper()
        assertFalse(UserSession.isLoggedIn2())
    }

    /** B2: a guest (registration variant 2, no photo) gets the upload-photo dialog; the uploaded photo joins the profile. */
    @Test
    fun guestsPhotoJoinsTheProfile() {
        TestSession.serve("""{"ab_settings":{"asr":{"registrationProcess":2}}}""") { ConfigReader.getInt("ab_settings.asr.registrationProcess", 0) == 2 }
        val me = TestAccounts.signIn("guest").user_id
        assertTrue(UserSession.needsProfileImage())
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                ShadowLooper.idleMainLooper()
                // what the room, chat and detail entries show a guest
                val guest = GuestFragment()
                DialogUtils.showDialog(activity, guest)
                ShadowLooper.idleMainLooper()
                // the photo picker's answer, as UploadPicView hands it on
                var added = ""
                ViewModelProvider(guest)[LoginViewModel::class.java].updatePicInfo(0, -1L, "photos/guest.jpg", mutableIntStateOf(1), "nearby_guest") { _, image -> added = image.file_id }
                idleUntil { added == "photos/guest.jpg" }
            }
        }
        assertFalse(UserSession.needsProfileImage())
        assertEquals("photos/guest.jpg", server.backend.handler<UserServiceHandler>().userInfo(me)["avatar_url"])
    }

    /** B4: the Google button opens Google's account picker; the account it answers with signs in. */
    @Test
    fun googleAccountPickerSignsTheAccountIn() = onLoginScreen { activity ->
        val dialog = googleDialog(activity)
        assertEquals(SignInHubActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
        // Google's answer: an account with a server auth code
        dialog.handleSignInAccount(GoogleSignInAccount.zab("""{"id":"g1","displayName":"Gail","serverAuthCode":"go-code-1",
            "expirationTime":${Long.MAX_VALUE / 2000},"grantedScopes":[],"obfuscatedIdentifier":"g1"}""")!!)
        idleUntil { UserSession.isLoggedIn2() }
        ShadowLooper.idleMainLooper()
        assertEquals(RegisterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(1, KvStore.store.getInt("login_type", -1))
        assertFalse(dialog.isAdded)
    }

    /** B1/B4: the login screen's own Google request (Credential Manager) signs in the account the device's provider answers with. */
    @Test
    @Config(shadows = [GoogleCredentials::class])
    fun googleCredentialSignsTheAccountIn() {
        GoogleCredentials.idToken = "ada"
        onLoginScreen { activity ->
            idleUntil { UserSession.isLoggedIn2() }
            ShadowLooper.idleMainLooper()
            assertEquals(RegisterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        assertEquals("Ada", UserSession.userInfo.nickname)
        assertEquals(1, KvStore.store.getInt("login_type", -1))
    }

    /** B12: a failed Google sign-in asks why; the chosen reason is reported with the failure, and the questionnaire closes. */
    @Test
    fun failedSignInAsksWhyAndReportsTheAnswer() = onLoginScreen { activity ->
        googleDialog(activity).onActivityResult(100, Activity.RESULT_CANCELED, null)
        ShadowLooper.idleMainLooper()
        val questionnaire = TestSession.shown<LoginFailureFragment>(activity)
        compose.onNodeWithText("No problem, I canceled logging in by myself").performClick()
        compose.onNodeWithText("Try Again").performClick()
        ShadowLooper.idleMainLooper()
        val answer = events.last { it.name == "click" }.properties
        assertEquals("No problem, I canceled logging in by myself", answer.getString("reason"))
        assertEquals("login_failure_questionnaire", answer.getString("page_name"))
        // Google's status code of the failed sign-in (an internal error: no answer came back)
        assertEquals("8", answer.getString("failed_reason"))
        assertFalse(questionnaire.isAdded)
    }

    /** B12: "Other reason" needs at least 10 characters, and what was typed goes with the answer. */
    @Test
    @Config(qualifiers = "w360dp-h900dp")
    fun otherReasonNeedsTenCharacters() = onLoginScreen { activity ->
        // as Facebook's cancelled sign-in shows it
        val questionnaire = LoginFailureFragment().apply { arguments = bundleOf("type" to "FB", "reason" to "cancel") }
        DialogUtils.showDialogSafely(activity, questionnaire)
        ShadowLooper.idleMainLooper()
        compose.onNodeWithText("Other reason").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("too short")
        compose.onNodeWithText("Try Again").performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(questionnaire.isAdded)
        compose.onNode(hasSetTextAction()).performTextInput("!")
        compose.onNodeWithText("Try Again").performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("too short!", events.last { it.name == "click" }.properties.getString("text"))
        assertFalse(questionnaire.isAdded)
    }

    /** B15: the registration's location step asks for location at once; a refusal brings the location-failed prompt. */
    @Test
    fun refusedLocationBringsTheFailurePrompt() {
        TestAccounts.signIn("lou", progress = 5)
        ActivityScenario.launch(RegisterActivity::class.java).use { scenario ->
            lateinit var activity: RegisterActivity
            scenario.onActivity { activity = it }
            ShadowLooper.idleMainLooper()
            // the steps before it done
            activity.stepIndex = activity.steps.indexOfFirst { it.second == app.login.steps.LoginFragment::class }
            activity.showCurrentStep()
            compose.waitForIdle()
            ShadowLooper.idleMainLooper()
            assertTrue(activity.supportFragmentManager.fragments.any { it is RequestPermissionDialog })
            val asked = shadowOf(activity).lastRequestedPermission
            assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in asked.requestedPermissions)
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
            ShadowLooper.idleMainLooper()
            assertTrue(activity.supportFragmentManager.fragments.any { it is LocationGainFailDialog })
            assertEquals("authority_dismiss", events.last { it.name == "authority" }.properties.getString("action"))
            // without location the wizard stays on the location step
            assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_root) is app.login.steps.LoginFragment)
        }
    }
}
