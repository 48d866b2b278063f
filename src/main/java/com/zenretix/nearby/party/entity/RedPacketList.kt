/*
 * Pairs an optional user with optional red packet rain details, both null unless given.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.core.platform.BaseBean

data class RedPacketList(
    var user_info: UserInfo? = null,
    var red_packet_rain_details: RedPacketInfo? = null
) : BaseBean {
}
