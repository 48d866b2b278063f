package com.zenretix.nearby.app.im.official

import com.zenretix.nearby.core.platform.BaseBean

/**
 * 官方消息中的礼物消息
 */
data class GiftMessage(
    var sender_name: String = "",
    var receiver_name: String = "",
    var gift_image_url: String = "",
    var rebate: String = "0",
    var charisma: String = "0",
) : BaseBean
