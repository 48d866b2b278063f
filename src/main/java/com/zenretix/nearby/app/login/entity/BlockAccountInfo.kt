package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

/**
 * 封禁账号信息（登录错误 -11104 的消息体，或 IM 命令 "ba" 的属性）；unban_ts 为秒
 */
data class BlockAccountInfo(
    var ban_reason: String? = null,
    var ban_id: String? = null,
    var unban_ts: Long = 0
) : BaseBean
