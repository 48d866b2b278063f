package app.tasks2

import com.android.billingclient.api.BillingResult
import com.appsflyer.internal.AFb1vSDK
import com.appsflyer.internal.AFd1jSDK
import app.tasks2.m0_2
import app.files.AppLog
import app.files.JsonUtils
import app.dialogs.firstrecharge.GooglePaymentManager

class PaymentCallbacks(
    @JvmField val owner: Any?
) : y3.b_2.c_2,
    AFd1jSDK.AFa1zSDK,
    c8.g_2 {

    /**
     * billingResult is not read here; only the list is serialized to JSON and logged under the
     * PaymentManager tag.
     */
    override fun a(billingResult: BillingResult, list: List<*>) {
        val manager = GooglePaymentManager
        val logData = JsonUtils.toJson(list)
        val args = arrayOf(logData)
        val tag = "PaymentManager"
        AppLog.log(tag, args)
    }

    override fun onConfigurationChanged(changed: Boolean) {
        AFb1vSDK.f(owner as AFb1vSDK, changed)
    }

    override fun c(completer: y3.b_2.a_2): Any {
        val deferrableSurface = owner as m0_2
        // f is written while holding the lock on a.
        synchronized(deferrableSurface.a) {
            deferrableSurface.f = completer
        }
        return "DeferrableSurface-close($deferrableSurface)"
    }
}
