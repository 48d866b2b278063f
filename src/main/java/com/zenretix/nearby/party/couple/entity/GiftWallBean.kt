/*
 * Describes one gift wall entry: who sent the gift, which gift it was, and when it was sent.
 */
package com.zenretix.nearby.party.couple.entity

import com.zenretix.nearby.core.platform.BaseBean
import com.zenretix.nearby.party.commercial.gift.Gift

data class GiftWallBean(


    var sender_info : SenderInfo? = null,     //礼物发送者的信息
    var gift_info: Gift? = null,    //礼物的简要信息

    var sent_ts : Long? = 0L  //赠送的时间

) : BaseBean
