package com.zenretix.nearby.party.commercial.gift

import com.zenretix.nearby.core.platform.BaseBean

// 礼物支持
data class GiftSupporter(
    var virtual_uid: Long = 0,
    var user_id: Long = 0,
    var nickname: String = "",
    var avatar_url: String = "",
    var frame_uri: String = "",
    var charisma_level: Int = 0,
    var charisma_icon: String = "",
    var support_charisma: Long = 0,
    var gender: Int = 0,
    var age: Int = 0
) : BaseBean
