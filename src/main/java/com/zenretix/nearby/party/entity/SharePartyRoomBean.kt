/*
 * Carries sender and receiver ids, a conversation id and party-room details as a BaseBean.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.core.platform.BaseBean

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class SharePartyRoomBean(
    var sender_id:String = "",
    var sender_hx_id:String = "",
    var receiver_id:String = "",
    var receiver_hx_id:String = "",
    var conversation_id:String = "",
    var room_id:String = "",
    var is_virtual:Boolean = false,
    var is_support_share_party_room:Boolean = false,
    var room_owner_avatar:String="",
    var room_name:String = ""
):BaseBean
