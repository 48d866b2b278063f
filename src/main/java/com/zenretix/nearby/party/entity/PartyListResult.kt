package com.zenretix.nearby.party.entity

import com.zenretix.nearby.core.platform.BaseBean

/**
 * One page of a room list, with the user's own room (if any) apart.
 */
data class PartyListResult(
    var room_infos: List<PartyRoom> = emptyList(),
    var own_room: PartyRoom? = null,
    var has_next: Boolean = false
) : BaseBean
