package com.zenretix.nearby.party.commercial.gift

import com.zenretix.nearby.core.platform.BaseBean

// 礼物支持值列表
data class GiftSupportList(
    val supporters: List<GiftSupporter> = emptyList(),
    var has_next: Boolean = false
) : BaseBean
