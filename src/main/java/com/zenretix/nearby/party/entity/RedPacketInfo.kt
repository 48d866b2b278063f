/*
 * Describes one red packet rain: its id, optional blessing text, coin amount and countdown.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.core.platform.BaseBean

data class RedPacketInfo(
    var red_packet_rain_id: String = "",
    var blessing: String? = null,
    var coins: Int = 0,
    var count_down: Int = 0
) :
    BaseBean
