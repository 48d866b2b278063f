/*
 * Carries a room's id, name, owner avatar and two flags as a BaseBean; no parameter has a default.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.core.platform.BaseBean

data class StartVoiceCallBean(
    var room_id:String,
    var is_virtual:Boolean,
    var is_support_voice_call:Boolean,
    var room_owner_avatar:String,
    var room_name:String
):BaseBean
