/*
 * Mutable BaseBean holding a token string and a Long expiry_ts, defaulting to empty and 0.
 */
package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

data class OpenIMToken(
    var token: String = "",
    var expiry_ts: Long = 0L
) : BaseBean
