/*
 * Wraps one required UserInfo as a BaseBean message payload.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.core.platform.BaseBean

data class InviteFollowerMessage(
    var user_info: UserInfo
) : BaseBean
