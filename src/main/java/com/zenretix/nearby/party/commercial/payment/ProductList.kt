/*
 * Groups diamond products with the user's charm and a reward-enabled flag.
 */
package com.zenretix.nearby.party.commercial.payment

import com.zenretix.nearby.core.platform.BaseBean

data class ProductList(
    var products: List<DiamondProduct>,
    var user_charm: Int = 0,
    var enable_reward: Boolean = false
) : BaseBean
