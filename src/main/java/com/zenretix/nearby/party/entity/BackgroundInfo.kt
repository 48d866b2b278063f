/*
 * Holds two string properties, and each can be left out at construction because it has a default.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.core.platform.BaseBean

data class BackgroundInfo(
    var background_name: String = "",
    var animation_url: String = "",
) : BaseBean
