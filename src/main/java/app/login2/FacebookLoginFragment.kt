/*
 * Starts a Facebook sign-in as soon as the fragment's view exists and turns the outcome into app
 * state. onViewCreated creates a CallbackManager, registers a callback with LoginManager, then
 * starts the read-permission login. The SDK result comes back through onActivityResult, which
 * forwards it to that manager. On success the access token goes to LoginViewModel, whose
 * login-info and error flows are observed here. Login info is handed to UserSession and the
 * fragment closes; cancel or SDK errors log an event, show a failure dialog or toast, and close.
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
import androidx.fragment.app.viewModels
import app.camera.FlowObserver
import app.camera.showToast
import app.config2.SettingsReader
import app.files.DialogUtils
import app.files.ToastUtils
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel

class FacebookLoginFragment : Hilt_FacebookLoginFragment() {

    private val viewModel: LoginViewModel by viewModels()

    //CallbackManagerImpl
    private var callbackManager: CallbackManager? = null

    /**
     * Forwards activity results to the Facebook SDK so the registered callback fires.
     * callbackManager is null until onViewCreated, so earlier results are dropped by the safe
     * call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent(content)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new manager is made on each view creation, before the callback is registered on it and
        // before login starts, so onActivityResult has a manager to route the result through.
        callbackManager = CallbackManager.Factory.create()
        // Read once per view creation and captured by the callback below. It picks between the
        // failure dialog and a plain toast for both cancel and error, with true passed as the
        // default.
        val loginQuestionEnabled: Boolean = SettingsReader.getBoolean("login_settings.enableLoginQuestion", true)
        val instance = LoginManager.getInstance()
        val callback = object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                EventBuilder("login")
                    .putString("action", "third_party_success")
                    .putString("type", "FB")
                    .track()
                // Success does not close the fragment here. Closing waits for the view model to
                // emit login info or an error, observed below.
                viewModel.handleFbOAuthResponse(result.accessToken)

            }

            override fun onCancel() {
                EventBuilder("login")
                    .putString("action", "third_party_fail")
                    .putString("type", "FB")
                    .putString("reason", "cancel")
                    .track()
                if (loginQuestionEnabled) {
                    DialogUtils.showDialogSafely(
                        requireActivity(),
                        LoginFailureFragment().apply {
                            arguments = bundleOf(
                                "type" to "FB",
                                "reason" to "cancel"
                            )
                        }
                    )
                } else {
                    ToastUtils.showToast(
                        requireActivity(),
                        "Login failed, please try again",
                        0,
                        0,
                        0
                    )
                }
                // Closing runs after either branch, whether the dialog or the toast was shown.
                this@FacebookLoginFragment.dismiss()
            }

            override fun onError(error: FacebookException) {
                EventBuilder("login")
                    .putString("action", "third_party_fail")
                    .putString("type", "FB")
                    .putString("reason", error.message)
                    .track()
                // An error with no message shows no toast here. It still gets the dialog, with a
                // null reason, or the fallback toast.
                error.message?.let {
                    showToast(it)
                }
                if (loginQuestionEnabled) {
                    DialogUtils.showDialogSafely(
                        requireActivity(),
                        LoginFailureFragment().apply {
                            arguments = bundleOf(
                                "type" to "FB",
                                "reason" to error.message
                            )
                        }
                    )
                } else {
                    ToastUtils.showToast(
                        requireActivity(),
                        "Login failed, please try again",
                        0,
                        0,
                        0
                    )
                }
                this@FacebookLoginFragment.dismiss()
            }
        }

        instance.registerCallback(callbackManager, callback)

        // Asks only for the public_profile permission. This runs after registerCallback, so the
        // outcome reaches the callback above.
        instance.logInWithReadPermissions(
            fragment = this,
            permissions = listOf("public_profile")
        )

        // Login info, produced by handleFbOAuthResponse, is recorded through UserSession with "FB"
        // as its origin before the fragment closes. dismissAllowingStateLoss does not throw if the
        // state has already been saved.
        FlowObserver.observe(this, viewModel.loginInfoLiveData) {
            UserSession.onLoginSuccess(
                context = requireContext(),
                loginInfo = it,
                loginFrom = "FB"
            )
            dismissAllowingStateLoss()
        }

        FlowObserver.observe(this, viewModel.error) {
            // Errors with code -11104 skip the toast. Every error, toast or not, still closes the
            // fragment.
            if (it.code != -11104) {
                it.message?.let {
                    showToast(it)
                }
            }
            dismissAllowingStateLoss()
        }

    }
}
