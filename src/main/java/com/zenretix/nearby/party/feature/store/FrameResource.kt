/*
 * A store frame item whose remainTimes turns expire_at, in epoch seconds, into a rough countdown
 * label.
 */
package com.zenretix.nearby.party.feature.store

import com.zenretix.nearby.core.platform.BaseBean
import app.ntp.TimeUtils

data class FrameResource(
    var name: String = "",
    var image_url: String = "",
    var animation_url: String = "",
    var extra_uri: String = "",
    var obtain_by: Int = 0,
    var price_arr: List<Price> = listOf(),
    var price: Int? = 0,
    var event_name: String = "",
    var unique_key: String = "",
    var expire_at: Long = 0,
    var is_wearing: Boolean = false,
    var file_path: String? = "",
    var file_path_list: List<String>? = listOf(),
    var num: Int? = 0,
    var display_duration: Long = 1300
) : BaseBean {

    val remainTimes: String
        get() {
            val left = expire_at - TimeUtils.nowSeconds()
            // Uses integer division, so 90000 seconds left gives "1 d", exactly 86400 gives "24
            // h", 3599 gives "59 min", and an expired frame gives zero or negative minutes.
            return if (left > 24 * 60 * 60) {
                "${left / (24 * 60 * 60)} d"
            } else if (left >= 60 * 60) {
                "${left / (60 * 60)} h"
            } else {
                "${left / 60} min"
            }
        }
}
