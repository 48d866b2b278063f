/*
 * Bundles what entering a party room returns: room, mic list and token must be given, while
 * activity info and user rank default to new instances.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.core.platform.BaseBean
import com.zenretix.nearby.party.commercial.gift.UserRankList

data class EnterPartyResult(
    var room_info: PartyRoom,
    var mic_infos: List<PartyMicInfo>,
    var token: TokenBean,
    val activity_info: EnterPartyActivityInfo = EnterPartyActivityInfo(),
    var room_user_rank:UserRankList= UserRankList()
) : BaseBean
