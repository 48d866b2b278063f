/*
 * Describes a recommended party room together with profile fields of its host user.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.core.platform.BaseBean

/**
 * The ids, gender and user count default to -1, while age defaults to 0.
 */
data class RecommendPartyRoom(
    var avatar_url: String = "",
    var frame_uri: String = "",
    var gender: Int = -1,
    var nickname: String = "",
    var user_id: Long = -1,
    var virtual_user_id: Long = -1,
    var age: Int = 0,
    var room_id: Long = -1,
    var room_name: String = "",
    var room_users_num: Int = -1,
    var rec_type: String = ""
) : BaseBean
