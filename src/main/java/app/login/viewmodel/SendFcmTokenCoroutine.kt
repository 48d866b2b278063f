/*
 * Suspend step that requests the Firebase Messaging token and passes the finished task to
 * FcmTokenCompleteListener.
 */
package app.login.viewmodel

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel

class SendFcmTokenCoroutine(
    private val viewModel: LoginViewModel
) {

    suspend fun invokeSuspend() {
        // The catch covers only exceptions thrown while starting the request; a failed token task
        // goes to the listener.
        try {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(FcmTokenCompleteListener(viewModel))
        } catch (e: Exception) {
            Log.d(
                "LoginViewModel",
                "sendFcmTokenToServer error, msg:" + e.localizedMessage
            )
        }
    }
}
