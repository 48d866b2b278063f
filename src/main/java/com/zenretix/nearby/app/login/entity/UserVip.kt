package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

/**
 * 用户的 VIP 信息
 */
data class UserVip(
    var user_id: Long = 0,
    var expiry: Long = 0,
    var is_active_vip: Boolean = false,
    var current_active_days: Int = 0,
    var is_show_vip_popup_on_nearby: Boolean = false,
    var purchase_days: Int = 0
) : BaseBean
