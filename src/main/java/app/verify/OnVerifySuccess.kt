/*
 * On a successful verification, sets photo_verify_status to 1 on the session's user info and
 * stores it through UserSession.updateUserInfo. It then sets verifyResult to true and clears
 * submitting. The response value is ignored.
 */
package app.verify

import app.login2.UserSession
import com.zenretix.nearby.app.verify.viewmodels.VerifyViewModel

class OnVerifySuccess(private val viewModel: VerifyViewModel) :
    (Any) -> Unit {

    override fun invoke(it: Any) {
        UserSession.lastLoginHint.run {
            UserSession.userInfo.apply { photo_verify_status = 1 }
                .also { UserSession.updateUserInfo(it) }

            viewModel.verifyResult.value = true
            viewModel.submitting = false
        }
    }
}
