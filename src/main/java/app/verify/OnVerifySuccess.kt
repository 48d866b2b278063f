package app.verify

import app.login2.UserStore
import com.zenretix.nearby.app.verify.viewmodels.VerifyViewModel

class OnVerifySuccess(private val viewModel: VerifyViewModel) :
    (NetResult) -> Unit {

    override fun invoke(it: NetResult) {
        UserStore.lastLoginHint.run {
            // The verified status is stored locally before the result is published, so observers
            // see updated user info.
            UserStore.userInfo.apply { photo_verify_status = 1 }
                .also { UserStore.updateUserInfo(it) }

            viewModel.verifyResult.value = true
            viewModel.submitting = false
        }
    }
}
