/*
 * Runs a Google sign-in inside a dismissible fragment and closes itself once an outcome is known.
 * On view creation it picks one of two routes: the view model's credential flow, which reports
 * failures through onError, or the GoogleSignIn intent flow, whose result arrives in
 * onActivityResult and goes on to the view model through handleSignInAccount. Either route ends in
 * the view model's two flows, which are observed once in onViewCreated. A successful LoginInfo is
 * handed to UserSession with the source "GO", and an error is shown as a toast. Failures in either
 * route also show a LoginFailureFragment or a plain failure message, depending on a setting.
 */
package app.login2

import analyse.EventBuilder
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.credentials.exceptions.GetCredentialException
import androidx.fragment.app.viewModels
import app.camera.FlowObserver
import app.camera.showToast
import app.config2.SettingsReader
import app.di.AppState
import app.files.AppLog
import app.files.DialogUtils
import app.files.ToastUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.zenretix.nearby.app.login.entity.LoginInfo
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel
import com.zenretix.nearby.network.LitNetError

class GoogleLoginFragment : Hilt_GoogleLoginFragment() {
    /**
     * Only read in onViewCreated: while it is false and the setting is on, the view-model route is
     * chosen over the intent route.
     */
    var googleSignInStarted = false
    private val viewModel: LoginViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // The composition is released when the view leaves the window, not only when the
            // fragment's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent(block)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The setting defaults to true, so with no configured value the view-model route runs;
        // when the setting is false the intent flow in startGoogleSignIn is used instead.
        if (SettingsReader.getBoolean("google_login.getSignInWithGoogleOption", true) && !googleSignInStarted) {
            viewModel.startGoogleSignIn(false, ::onError, false, this)
        } else {
            startGoogleSignIn()
        }
        // Both sign-in routes deliver their result here, so success is handled in one place:
        // UserSession persists the session and navigates, and then the fragment closes.
        FlowObserver.observe(this, viewModel.loginInfoLiveData) { info: LoginInfo ->
            UserSession.onLoginSuccess(requireContext(), info, "GO")
            dismissAllowingStateLoss()
        }
        // An error with code -11104 closes the fragment without a toast; any other error toasts
        // its message when the message is non-null.
        FlowObserver.observe(this, viewModel.error) { it: LitNetError ->
            if (it.code != -11104) {
                it.message?.let { str ->
                    showToast(str)
                }
            }
            dismissAllowingStateLoss()
        }
    }

    /**
     * Given to the view model as its failure callback. The toast is posted through the current
     * base activity, so no toast appears when there is none.
     */
    private fun onError(e: GetCredentialException) {
        val activity = AppState.getCurrentBaseActivity()
        activity?.runOnUiThread {
            e.message?.let { showToast(it) }
        }
        // With the setting on (the default), the failure dialog receives type "GO" and the
        // exception message as its reason; otherwise LoginFailedRunnable runs on the UI thread.
        if (SettingsReader.getBoolean("login_settings.enableLoginQuestion", true)) {
            val loginFailureDialogFragment = LoginFailureFragment()
            loginFailureDialogFragment.arguments = bundleOf("type" to "GO", "reason" to e.message)
            DialogUtils.showDialogSafely(activity, loginFailureDialogFragment)
        } else {
            activity?.runOnUiThread(LoginFailedRunnable())
        }
        dismissAllowingStateLoss()
    }

    private val GOOGLE_LOGIN_SERVER_ID = "YOUR_GOOGLE_SERVER_CLIENT_ID"
    /**
     * Asks for a server auth code and the email, then starts Google's sign-in activity with
     * request code 100, which onActivityResult matches.
     */
    fun startGoogleSignIn() {
        val googleSignInOptions: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(GOOGLE_LOGIN_SERVER_ID)
                .requestEmail()
                .build()
        val client = GoogleSignIn.getClient(requireActivity(), googleSignInOptions)
        val signInIntent = client.signInIntent
        startActivityForResult(signInIntent, 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes go only to the superclass.
        if (requestCode == 100) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in failed; its status code is logged,
                // shown in the toast, passed as the dialog reason and tracked.
                val account = task.getResult(ApiException::class.java)
                handleSignInAccount(account)
            } catch (e: ApiException) {
                AppLog.logAt("GoogleLogin", arrayOf("signInResult:failed code=" + e.statusCode), 2)
                showToast("sign in error [" + e.statusCode + "]")
                if (SettingsReader.getBoolean("login_settings.enableLoginQuestion", true)) {
                    val fragment = LoginFailureFragment()
                    fragment.arguments = bundleOf("type" to "GO", "reason" to e.statusCode.toString())
                    DialogUtils.showDialogSafely(requireActivity(), fragment)
                } else {
                    ToastUtils.showToast(
                        requireActivity(),
                        "Login failed, please try again",
                        0,
                        0,
                        0
                    )
                }
                // The fragment is dismissed before the failure event is sent; the event carries
                // the numeric status code under "reason".
                dismissAllowingStateLoss()
                // 失败
                EventBuilder("login").run {
                    putString("action", "third_party_fail")
                    putString("type", "GO")
                    putInt(e.statusCode, "reason")
                    track()
                }

            }
        }
    }

    /**
     * Tracks a success event, then passes the auth code and display name to the view model with
     * null values turned into empty strings; the login result comes back through
     * loginInfoLiveData.
     */
    fun handleSignInAccount(account: GoogleSignInAccount) {
        // 成功
        EventBuilder("login").run {
            putString("action", "third_party_success")
            putString("type", "GO")
            track()
        }
        viewModel.handleGoogleCredential(account.serverAuthCode ?: "", account.displayName ?: "", false, false)

    }
}
