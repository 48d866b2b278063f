/*
 * Persists PayOrder objects as JSON in the default MMKV store under keyPrefix plus an account id,
 * reads them back, and deletes them by payment order id.
 */
package app.dialogs.firstrecharge

import app.files.JsonUtils
import app.login2.UserSession
import com.tencent.mmkv.MMKV
import com.zenretix.nearby.party.commercial.payment.PayOrder

class OrderDetailStore {

    val mmkv by lazy { MMKV.defaultMMKV() }
    val keyPrefix = "order_detail_"

    /** 以 obfuscatedAccountId（userId_订单号）为键保存发起支付时的订单 */
    fun cache(accountId: String, order: PayOrder) {
        mmkv.edit().putString(keyPrefix + accountId, JsonUtils.toJson(order)).apply()
    }

    fun find(accountId: String): PayOrder? {
        // A missing key returns null before any JSON parsing.
        val json = mmkv.getString(keyPrefix + accountId, null) ?: return null
        return JsonUtils.gson.fromJson(json, PayOrder::class.java)
    }

    fun clearOrder(paymentOrderId: String) {
        // The key is rebuilt from the current session's user id, so this only removes orders
        // cached under that user's id and this order id.
        mmkv.edit().remove(keyPrefix + UserSession.getUserId() + "_" + paymentOrderId).apply()
    }
}
