package app.dispatch2

import callbacks.CallbackGroup
import validation.ObjectValidator

// Runs one of several deferred calls, chosen by kind, on the stored payload.
class ForwardTask(val payload: Any?, val kind: Int) : Runnable {
    /**
     * The payload must have the type its kind expects or the cast throws; kinds other than 0 to 3
     * take the last branch.
     */
    override fun run() {
        when (kind) {
            0 -> NetCallback.dispatch((payload as BaseDialogFragment.PendingCall).target)
            1 -> (payload as CallbackGroup.Callback).execute()
            2 -> {
                ObjectValidator.validate(payload)
                // This path always ends in a NullPointerException.
                throw NullPointerException()
            }
            3 -> com.applovin.impl.mediation.g_2.l(payload as com.applovin.impl.mediation.g_2)
            else -> com.applovin.impl.sdk.j_2.q(payload as com.applovin.impl.sdk.j_2)
        }
    }
}
