package com.zenretix.nearby.party.commercial.gift

import com.zenretix.nearby.core.platform.BaseBean

/**
 * 房间信息
 */
data class RoomInfo(
    var id: Long = 0L,  //房间id
    var room_name: String = "",  //房间名称
    var host_info: HostInfo = HostInfo(),  //房主信息(对象)，类型参照HostInfo
) : BaseBean
