/*
 * Holds a token string and its expiry timestamp, which is zero when unset.
 */
package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

data class HXToken(
    var token: String = "",
    var expiry_ts: Long = 0
):BaseBean
