/*
 * One user's ranking entry: a profile, a coin count and a rank, each defaulted, with the rank
 * starting at 101.
 */
package com.zenretix.nearby.party.commercial.gift

import com.zenretix.nearby.core.platform.BaseBean

data class UserRankInfo(
    var virtual_user_profile: VirtualUserProfile = VirtualUserProfile(),
    var coins: Long = 0,
    var user_rank: Int = 101
) : BaseBean
