/*
 * Carries the data of a gift send: the sender, a list of receivers and a single receiver, the Gift
 * with its count, two levels, a type and a room id.
 */
package com.zenretix.nearby.party.commercial.gift

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.core.platform.BaseBean

/**
 * Fields left unpassed take defaults: gift_num and charisma_level start at 1, and the strings
 * start empty.
 */
data class SendFloatingResult(
        var sender: UserInfo = UserInfo(),
        var receivers: List<UserInfo> = emptyList(),
        var receiver: UserInfo = UserInfo(),
        var type: String = "",
        var gift: Gift = Gift(),
        var gift_num: Int = 1,
        var charisma_level: Int = 1,
        var float_level: FloatingLevelInfo = FloatingLevelInfo(),
        var room_id: String = ""
) : BaseBean {
}
