/*
 * Handles a click by an action code fixed at construction, casting the stored BaseActivity to the
 * type that code expects. A mismatched pair throws ClassCastException at click time.
 */
package com.zenretix.nearby.app

import android.text.TextUtils
import android.view.View
import com.zenretix.nearby.app.login.phone.VerifyCodeActivity
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel
import com.zenretix.nearby.compat.BaseActivity
import app.login.viewmodel.BlockAccountErrorCallback
import app.login.viewmodel.LoginRequestCoroutine
import app.login.viewmodel.PhoneLoginSuccessCallback
import app.camera.showToast
import com.blankj.utilcode.util.KeyboardUtils

// Action 0 closes a BasicWebActivity; any other action submits the code typed into a VerifyCodeActivity.
class ActivityClickListener(
    private val activity: BaseActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val act = activity as BasicWebActivity
                act.finish()
            }
            else -> {
                val act = activity as VerifyCodeActivity
                // An empty field only shows a toast; no request is sent.
                if (TextUtils.isEmpty(act.binding.code.text.toString())) {
                    showToast("Verify code is null")
                } else {
                    // Keyboard is hidden and loading shown before the request starts.
                    KeyboardUtils.hideSoftInput(act.binding.code)
                    act.showLoading(true)
                    val loginViewModel = act.viewModel
                    val string = act.binding.code.text.toString()
                    // Runs the login coroutine with the typed code, passing
                    // PhoneLoginSuccessCallback and BlockAccountErrorCallback as the success and
                    // error handlers.
                    loginViewModel.requestWithResult(
                        { LoginRequestCoroutine(loginViewModel, string).invokeSuspend() },
                        PhoneLoginSuccessCallback(loginViewModel),
                        BlockAccountErrorCallback
                    )
                }
            }
        }
    }
}
