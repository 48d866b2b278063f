package com.zenretix.nearby.party.entity

import com.zenretix.nearby.app.login.entity.UserVip
import com.zenretix.nearby.core.platform.BaseBean

/**
 * One page of notifications, with the reader's VIP state (non-VIP readers see them blurred).
 */
data class NotificationListResult(
    var records: List<NotificationInfo> = emptyList(),
    var user_vip: UserVip = UserVip()
) : BaseBean
