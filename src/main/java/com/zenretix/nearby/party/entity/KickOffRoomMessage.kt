package com.zenretix.nearby.party.entity

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.core.platform.BaseBean

/**
 * "kick_off_room": who was put out of the room, for how long ([limit_time], shown to them), and whether it was the
 * room's owner.
 */
data class KickOffRoomMessage(
    var user_info: UserInfo? = null,
    var limit_time: String? = null,
    var is_owner: Boolean = false
) : BaseBean
