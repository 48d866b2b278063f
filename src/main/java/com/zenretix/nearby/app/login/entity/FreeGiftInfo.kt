/*
 * Holds an optional resource key, animation URI and image URI, all null until set.
 */
package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

data class FreeGiftInfo(
    var resource_key: String? = null,
    var animation_uri:String?=null,
    var img_uri:String?=null
):BaseBean
