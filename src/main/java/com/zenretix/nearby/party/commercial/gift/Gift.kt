/*
 * Holds one gift's display, pricing and reward values as a data class, with a default for every
 * constructor field so any of them may be omitted.
 */
package com.zenretix.nearby.party.commercial.gift

import com.zenretix.nearby.core.platform.BaseBean

data class Gift( // 礼物
    val unique_key: String = "",
    val name: String = "",
    var image_url: String = "",
    var animation_url: String = "",
    var price: Int = 0,
    var consume_units: List<Int>? = emptyList(),
    var played: Boolean = false,
    var resource_type: Int = 0,
    var intimacy: Long = 0,
    var obtain_by: Int = 0,
    var event_name: String? = "",
    var num: Int = 0,
    var charisma: Int = 0, // 魅力值
    var rebate_min: Int = 0, // 返点最小值
    var rebate_max: Int = 0, // 返点最大值
    var banner: Banner? = null,
    var is_blind_gift: Boolean = false, // 是否盲盒礼物
    var corner_mark: String = "",
    var source: String? = "",
    var is_free: Boolean = false,
    var is_show: Boolean = false,
    var send_when_unshow: Boolean = false,
) : BaseBean {
    /**
     * Declared in the body, so copy, equals, hashCode and toString ignore it.
     */
    var sendCount = 0

    fun isPlayAnimType(): Boolean {
        return true
    }

    /**
     * True only for a positive num; a num of 0 or below gives false.
     */
    fun showLightBg() = num > 0
}
