/*
 * Holds the available payment methods and the last one used, both defaulting to empty.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.core.platform.BaseBean

data class PaymentInfo(
    var payment_method_list: List<PaymentMethodInfo> = emptyList(),
    var last_payment_method: String = ""
) :
    BaseBean {
}
