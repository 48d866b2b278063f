/*
 * Holds one ring record as mutable fields with defaults, so any property can be left out at
 * construction; only the last three fields are nullable.
 */
package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

data class WearRingBean (
    var unique_key  : String = "",
    var region      : String = "",
    var name    : String = "",
    var image_url : String = "",
    var animation_url: String = "",
    var is_show    : Boolean = false,
    var obtain_by   : Int = 0,
    var sort_val    : Int = 0,
    var love_val    : Int = 0,
    var price       : Int = 0,
    var event_name  : String? = "",
    var create_ts   : Long? = 0,
    var update_ts   : Long? = 0,
) : BaseBean
