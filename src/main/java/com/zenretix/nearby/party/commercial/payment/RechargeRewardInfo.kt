/*
 * Tracks a recharge reward's charm threshold and diamond amount, plus whether it is unlocked or
 * used.
 */
package com.zenretix.nearby.party.commercial.payment

import com.zenretix.nearby.core.platform.BaseBean

data class RechargeRewardInfo(
    var need_charm: Int = 0,  // 需要魅力值
    var reward_gold: Int = 0,     //奖励钻石数量
    var is_unlocked: Boolean = false,
    var is_used: Boolean = false

) : BaseBean
