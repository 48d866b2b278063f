package app.login.viewmodel

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel

/**
 * Hands the FCM token, once Firebase has it, to the view model to register it for this device.
 */
class FcmTokenCompleteListener(private val viewModel: LoginViewModel) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            viewModel.uploadFcmToken(task.result)
        }
    }
}
