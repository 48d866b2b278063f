/*
 * Bundles a room's rank entries, one separate entry and a coin total, defaulting to an empty list
 * and zero.
 */
package com.zenretix.nearby.party.commercial.gift

import com.zenretix.nearby.core.platform.BaseBean

data class UserRankList(
    var room_user_rank_list: List<UserRankInfo> = kotlin.collections.emptyList(),
    var user_rank_info: UserRankInfo = UserRankInfo(),
    var room_total_consumed_coins: Long = 0
) : BaseBean
