/*
 * Refreshes the account balance and the diamond product list on every resume. Being a stateless
 * object, one instance can observe any number of owners.
 */
package com.zenretix.nearby.party.dialogs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.balance.AccountManager
import app.dialogs.firstrecharge.GooglePaymentManager

/**
 * 红包雨配置弹窗生命周期观察者。
 *
 * 在 [Lifecycle.Event.ON_RESUME] 时刷新 VIP 权益与支付相关数据。
 */
internal object RedPacketRainConfigObserver : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // The balance load comes before the product refresh. Other events do nothing.
            AccountManager.loadBalance()
            GooglePaymentManager.refreshDiamondProducts()
        }
    }
}
