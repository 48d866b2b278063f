/*
 * Holds one mutable vip flag, defaulting to true, as a BaseBean data class.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.core.platform.BaseBean

data class VIPRedDot(
    var vip: Boolean = true
) : BaseBean
