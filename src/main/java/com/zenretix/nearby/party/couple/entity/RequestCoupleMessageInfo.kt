/*
 * Groups the sender, receiver and ring fields of one couple request message as a mutable data
 * bean.
 */
package com.zenretix.nearby.party.couple.entity

import com.zenretix.nearby.core.platform.BaseBean

/**
 * Any argument left out defaults to an empty string, not null.
 */
data class RequestCoupleMessageInfo(
    var req_id: String? = "",
    var receiver_uid: String? = "",
    var ring_img_uri: String? = "",
    var receiver_name: String? = "",
    var ring_name: String? = "",
    var sender_name: String? = "",
    var sender_uid: String? = "",
    var ring_animation_uri: String? = "",
) : BaseBean
