package billing

import billingclient.BillingResultListener
import com.android.billingclient.api.c_2

class BillingErrorForwarder : BillingResultListener {
    override fun onResult(result: c_2) {
        // Every registered listener receives the result, in registration order.
        BillingManager.listeners.forEach {
                listener -> listener.onError(result)
        }
    }
}
