/*
 * Opens the recharge purchase route with the gift-balance source, from GiftPanel's balance row.
 */
package app.benefit

import app.route.RouteUri

object RechargeAction : () -> Unit {
    override fun invoke() {
        // 默认跳充值
        RouteUri.buildUri("/recharge/buy")
            .putExtra("source", "voice_gift_balance")
            .start(null)
    }
}
