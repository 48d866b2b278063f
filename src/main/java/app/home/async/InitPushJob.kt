/*
 * Requests the Firebase messaging token and passes the result to a completion listener that is
 * given the home view model.
 */
package app.home.async

import com.google.firebase.messaging.FirebaseMessaging
import com.zenretix.nearby.app.home.viewmodels.HomeViewModel
import app.analytics.ErrorLogger
import java.lang.ref.WeakReference

class InitPushJob(
    private val viewModel: HomeViewModel
) {

    fun run() {
        try {
            // The listener holds the view model only through a weak reference, so it does not stop
            // the model from being garbage collected.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(
                FcmTokenListener().also { listener ->
                    listener.modelRef = WeakReference(viewModel)
                }
            )
        } catch (e: Exception) {
            // An exception thrown while starting the request is logged and not rethrown.
            ErrorLogger.log("initPushJob error, msg:", e.localizedMessage, "HomeViewModel")
        }
    }
}
