/*
 * Bundles a user's basic info, version info, accost data and free-gift fields into one bean.
 */
package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.app.home.entity.AccostAbleBean
import com.zenretix.nearby.core.platform.BaseBean

/**
 * Only accost_info starts as a fresh AccostAbleBean; every other field starts as null.
 */
data class UserInfoAndVersion(
    var basic_info: UserInfo? = null,
    var other_info: VersionInfo? = null,
    var accost_info: AccostAbleBean? = AccostAbleBean(),
    var show_free_gift: Boolean? = null,
    var free_gift_info: FreeGiftInfo? = null
) : BaseBean
