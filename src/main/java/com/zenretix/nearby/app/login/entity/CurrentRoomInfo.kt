/*
 * Pairs a room id with an avatar URI, defaulting to zero and empty.
 */
package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

data class CurrentRoomInfo(
    var room_id:Int=0,
    var avatar_uri:String=""
) :BaseBean
