/*
 * Screen that sends an SMS code as soon as it opens and completes a phone login from the view
 * model's result. The view model does the requests, and the activity only reacts: it enables the
 * resend button, hands a login result to UserSession and closes, or clears loading and shows an
 * error. The code field gets focus on every resume, and the keyboard is hidden when the screen is
 * destroyed.
 */
package com.zenretix.nearby.app.login.phone

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.camera.FlowObserver
import app.camera.showToast
import app.executor.AppExecutors
import app.login2.UserSession
import app.net.withMain
import com.blankj.utilcode.util.KeyboardUtils
import com.zenretix.app.databinding.ActivityVerifyCodeBinding
import com.zenretix.nearby.app.ActivityClickListener
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel
import kotlinx.coroutines.launch

class VerifyCodeActivity : Hilt_VerifyCodeActivity() {

    lateinit var binding: ActivityVerifyCodeBinding
    val viewModel by viewModels<LoginViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // dark status bar icons
        val decorView = window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        binding = ActivityVerifyCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setupActionBar(this@VerifyCodeActivity)

        with(binding) {
            // Starts disabled because a code request is fired below without a tap, so resend only
            // becomes possible once that request's callback runs.
            getCode.isEnabled = false
            next.setOnClickListener(ActivityClickListener(this@VerifyCodeActivity, 1))
            // A new code can be asked for once the last request has finished.
            getCode.setOnClickListener {
                getCode.isEnabled = false
                viewModel.getSmsCode { getCode.isEnabled = true }
            }
        }
        // This first request runs in onCreate, so the screen sends a code as soon as it is
        // created, even before the user touches anything.
        viewModel.getSmsCode { binding.getCode.isEnabled = true }

        FlowObserver.observe(this, viewModel.loginInfoLiveData) { loginInfo ->
            lifecycleScope.launch {
                withMain({
                    hideLoading()
                    UserSession.onLoginSuccess(this@VerifyCodeActivity, loginInfo, "PH")
                    // Loading is hidden and the login handed to UserSession before the screen
                    // closes.
                    finish()
                }, this)
            }
        }

        // Every error clears the loading indicator, whatever its code, so a failed request never
        // leaves the screen blocked.
        FlowObserver.observe(this, viewModel.error) { e ->
            hideLoading()
            // -11104 is shown without a toast
            if (e.code != -11104) {
                e.message?.showToast()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides any soft keyboard still open for this activity's window as it goes away.
        KeyboardUtils.hideSoftInput(this)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the code field takes focus again after returning from another
        // screen.
        AppExecutors.runOnMain {
            binding.code.requestFocus()
        }
    }
}
