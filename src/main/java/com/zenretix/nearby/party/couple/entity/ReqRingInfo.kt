/*
 * Holds one ring's record as a mutable data bean that implements BaseBean.
 */
package com.zenretix.nearby.party.couple.entity

import com.zenretix.nearby.core.platform.BaseBean

/**
 * Every property is nullable but has a default of empty, false or zero, so the class can be built
 * with no arguments.
 */
data class ReqRingInfo(
    var unique_key: String? = "",
    var region: String? = "",
    var name: String? = "",
    var image_url: String? = "",
    var animation_url: String? = "",
    var is_show: Boolean? = false,
    var obtain_by: Int? = 0,
    var sort_val: Int? = 0,
    var love_val: Int? = 0,
    var price: Int? = 0,
    var event_name: String? = "",
    var create_ts: Long? = 0,
    var update_ts: Long? = 0
) : BaseBean
