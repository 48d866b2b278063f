/*
 * Holds a payment order id with its product id, source and link URL.
 */
package com.zenretix.nearby.party.commercial.payment

import com.zenretix.nearby.core.platform.BaseBean

data class PayOrder(
    var payment_order_id: String = "",
    var product_id: String = "",
    var source: String = "",
    var link_url: String = ""
) : BaseBean
