package com.zenretix.nearby.party.commercial.gift

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.core.platform.BaseBean

/**
 * 送礼结果：房间消息 "send_gift" 的数据，也用于本地播放队列和聊天消息
 */
data class SendGiftResult(
    var sender: UserInfo = UserInfo(),
    var receivers: List<ReceiverInfo> = emptyList(),
    var gift: Gift = Gift(),
    var gift_num: Int = 1,
    var charisma: Int = 0,
    var rebate: Int = 0,
    var source: Int = 0,
    var type: String = "",
    var bg_pag_url: String = "",
    var is_all_on_mic: Boolean = false,
    var is_ring: Boolean = false,
    var is_couple: Boolean = false,
    var played: Boolean = false,
    var room_user_rank: UserRankList = UserRankList()
) : BaseBean
