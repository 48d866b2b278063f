package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

/**
 * 用户经纬度
 */
data class UserLocation(
    var longitude: String = "",
    var latitude: String = ""
) : BaseBean
