/*
 * Describes one user through five required fields, with received_gift_price held as a Long.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.core.platform.BaseBean

data class CloseCounterBean(
    var user_id: String,
    var virtual_uid: String,
    var nickname: String,
    var avatar_url: String,
    var received_gift_price: Long
) : BaseBean
