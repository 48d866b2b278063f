/*
 * Bundles the user, red packet rain details, settlement receivers, rain lists and a message; every
 * field is nullable and defaults to null.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.core.platform.BaseBean

class RainParams(
    var user_info: UserInfo? = null,
    var red_packet_rain_details: RedPacketInfo? = null,
    var settlement_receiver_info_list: List<SettlementUserInfo>? = null,
    var red_packet_rain_info_list: List<RedPacketList>? = null,
    var message: String? = null
):BaseBean{
}
