package com.zenretix.nearby.app.home.entity

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.core.platform.BaseBean

/** One page of the nearby users. */
data class UserList(
    var user_infos: List<UserInfo> = emptyList(),
    var has_next: Boolean = false,
) : BaseBean
