/*
 * Bridges billing purchase queries and JSON parsing: query results go to handlePurchases, which
 * consumes each eligible purchase through GooglePaymentManager while a user is logged in, and JSON
 * parsing is handed to EventSerializer.
 */
package app.billing

import android.util.JsonReader
import app.dialogs.firstrecharge.GooglePaymentManager
import app.login2.UserSession
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import org.json.JSONObject

class PurchaseHandler : EventSerializer.Parser, PurchasesResponseListener {

    /**
     * Parsing is delegated entirely to EventSerializer.parse.
     */
    override fun parse(reader: JsonReader): Any? {
        return EventSerializer.parse(reader)
    }

    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) {
        handlePurchases(result, purchases)
    }

    companion object {

        @JvmStatic
        fun concat(s1: String, s2: String): String {
            return StringBuilder(s1).append(s2).toString()
        }

        @JvmStatic
        fun handlePurchases(result: BillingResult, purchases: List<Purchase>) {
            // Purchases with purchaseState 4 are skipped
            purchases.filter { JSONObject(it.originalJson).optInt("purchaseState", 1) != 4 }.forEach {

                // Login is checked for each purchase, so with no session nothing is consumed.
                if (UserSession.isLoggedIn2()) {
                    GooglePaymentManager.consumePurchase(it, GooglePaymentManager.loadOrder(it))

                }
            }
        }
    }
}
