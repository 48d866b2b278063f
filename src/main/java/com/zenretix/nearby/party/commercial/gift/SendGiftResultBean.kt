package com.zenretix.nearby.party.commercial.gift

import com.zenretix.nearby.core.platform.BaseBean

/**
 * 送礼接口的返回
 */
data class SendGiftResultBean(
    var total_charisma: Int = 0,
    var total_gold_rebate: Int = 0,
    var group_id: String = ""
) : BaseBean
