/*
 * Singleton observer of payment events. Only for status 7 it reloads the balance, refreshes
 * diamond products and posts a RechargeResultEvent with a null argument over EventBus.
 */
package app.balance

import app.chat.conversation.RechargeResultEvent
import app.dialogs.firstrecharge.GooglePaymentManager
import com.zenretix.nearby.party.commercial.payment.PayEvent
import org.greenrobot.eventbus.EventBus

class PayStatusListener private constructor() : (PayEvent) -> Unit {
    override fun invoke(event: PayEvent) {
        if (event.status == 7) {
            AccountManager.loadBalance()
            GooglePaymentManager.refreshDiamondProducts()
            EventBus.getDefault().post(RechargeResultEvent(null))
        }
    }

    companion object {
        val instance = PayStatusListener()
    }
}
