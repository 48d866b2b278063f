package com.zenretix.nearby.party.commercial.gift

import com.zenretix.nearby.core.platform.BaseBean

// 礼物记录列表
data class GiftRecordList(
    val records: List<GiftRecord> = emptyList(),
    var has_next: Boolean = false
) : BaseBean
