/*
 * Mutable BaseBean pairing an online flag with an Int last_online_ts, defaulting to false and 0.
 */
package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

data class OnlineStatus(
    var online: Boolean = false,
    var last_online_ts: Int = 0
) : BaseBean
