/*
 * Describes one payment method by its icon, name and an integer supplier code.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.core.platform.BaseBean

data class PaymentMethodInfo(
    var icon: String = "",
    var name: String = "",
    var supplier: Int = 3
) : BaseBean {
}
