/*
 * Reward fields whose defaults are true for is_limit_reached and has_transaction, zero for the
 * three counts and an empty placement.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.core.platform.BaseBean

data class RewardInfo(
    var placement: String = "",
    var is_limit_reached: Boolean = true,
    var coins: Int = 0,
    var coin_tier: Int = 0,
    var reward_percentage: Int = 0,
    var has_transaction: Boolean = true
) : BaseBean
