/*
 * Carries a purchase result: the billing Purchase, a status code, the related PayOrder and a
 * message.
 */
package com.zenretix.nearby.party.commercial.payment

import com.android.billingclient.api.Purchase
import com.zenretix.nearby.core.platform.BaseBean

data class PayEvent(
    val purchase: Purchase? = null,
    val status: Int = -1,
    val order: PayOrder? = null,
    var message: String = ""
) : BaseBean
