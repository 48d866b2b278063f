package com.zenretix.nearby.party.entity

import com.zenretix.nearby.core.platform.BaseBean

/**
 * 玩法活动信息
 */
data class EnterPartyActivityInfo(
    /***
     *  今日已领取次数
     */
    var daily_enter_rewards: Int = 0
) : BaseBean
