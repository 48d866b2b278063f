/*
 * Carries content, a mutable list of integer indexes, a route type and a nullable user, all
 * required when constructed.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.core.platform.BaseBean

data class ReplaceInfo(
    var content: String,
    var index: MutableList<Int>,
    var routeType: String,
    var user_info: UserInfo?
) : BaseBean
