/*
 * Takes a created payment order, hides the context's loading indicator, then opens the order's
 * link_url through BasicWebActivity, using AppState's current base activity rather than the held
 * context.
 */
package app.party2

import android.content.Context

import app.camera.hideLoading
import app.di.AppState

import com.zenretix.nearby.app.BasicWebActivity
import com.zenretix.nearby.party.commercial.payment.PayOrder

class PaymentOrderHandler(private val context: Context) : (PayOrder) -> Unit {
    override fun invoke(order: PayOrder) {
        context.hideLoading()
        BasicWebActivity.open(AppState.getCurrentBaseActivity(), order.link_url)
    }
}
