/*
 * Holds a list of RankRoomInfo rankings plus one separate entry, defaulting to an empty list and a
 * default instance.
 */
package com.zenretix.nearby.party.commercial.gift

import com.zenretix.nearby.core.platform.BaseBean

data class RoomRankList(
        var room_rank_list: List<RankRoomInfo> = emptyList(),
        var room_user_rank_info: RankRoomInfo = RankRoomInfo()
) : BaseBean {
}
