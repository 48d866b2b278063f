package com.zenretix.nearby.party.commercial.gift

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.core.platform.BaseBean

// 礼物记录
data class GiftRecord(
    var sender: Long = 0,
    var receiver: Long = 0,
    var gift_info: Gift = Gift(),
    var sender_info: UserInfo = UserInfo(),
    var receiver_info: UserInfo = UserInfo(),
    var create_ts: Long = 0,
    var num: Int = 0
) : BaseBean
