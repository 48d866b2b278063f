/*
 * One price option, pairing an amount with a day count.
 */
package com.zenretix.nearby.party.feature.store

import com.zenretix.nearby.core.platform.BaseBean

data class Price(
    var price: Int = 0,
    var day: Int = 0
) : BaseBean
