/*
 * Describes a first-recharge reward; every field has a default, so it can be built with no
 * arguments.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.core.platform.BaseBean

data class FirstRechargeInfo(
    var reward_num:Int = 0,
    var reward_type:Int = 0,
    var reward_id:String = "",
    var rward_name:String = "",
    var reward_url:String = "",
    var reward_day:Int = 0,
) : BaseBean
