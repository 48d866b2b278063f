/*
 * A VIP-limit flag and an integer limit type, defaulting to false and 0.
 */
package com.zenretix.nearby.app.vip.entity

import com.zenretix.nearby.core.platform.BaseBean

data class VIPAccostableInfo(
    var is_vip_limit: Boolean = false,
    var limit_type: Int = 0,
) : BaseBean
