/*
 * Mutable record of one ring entry between from_uid and to_uid, holding the ring's key, name,
 * image, count, price, intimacy, obtain_by and event name. Every field has a default value.
 */
package com.zenretix.nearby.party.couple.entity

import com.zenretix.nearby.core.platform.BaseBean

data class RingWallBean(
    var from_uid: Long = 0,
    var to_uid: Long = 0,
    var region: String? = "",
    var ring_key: String? = "",
    var ring_name: String? = "",
    var ring_image: String? = "",
    var num: Long = 0,
    var price: Long = 0,
    var intimacy: Long = 0,
    var obtain_by: Int = 0,
    var event_name: String = ""
) : BaseBean
