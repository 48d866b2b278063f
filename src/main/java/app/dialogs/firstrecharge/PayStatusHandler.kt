/*
 * Handles PayEvents by opening RechargeDialogFragment on the current base activity for status 1
 * only; other statuses, or no current activity, do nothing.
 */
package app.dialogs.firstrecharge

import app.files.DialogUtils
import app.di.AppState
import com.zenretix.nearby.party.commercial.payment.PayEvent

object PayStatusHandler : (PayEvent) -> Unit {
    override fun invoke(event: PayEvent) {
        if (event.status==1) {
            AppState.getCurrentBaseActivity()?.let {
                DialogUtils.showDialogSafely(
                    it,
                    RechargeDialogFragment()
                )
            }
        }

    }
}
