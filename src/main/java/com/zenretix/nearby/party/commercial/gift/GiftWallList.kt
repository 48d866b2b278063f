package com.zenretix.nearby.party.commercial.gift

import com.zenretix.nearby.core.platform.BaseBean

// 礼物墙
data class GiftWallList(
    val gifts: List<Gift> = emptyList()
) : BaseBean
