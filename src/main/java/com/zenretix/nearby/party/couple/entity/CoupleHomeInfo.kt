/*
 * Holds the couple home page data: both users, love_val, form_at, the gift and ring walls, the
 * worn ring and the recommended users. Lists default to empty, while the user infos and wear_ring
 * may be null.
 */
package com.zenretix.nearby.party.couple.entity

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.login.entity.WearRingBean
import com.zenretix.nearby.core.platform.BaseBean

data class CoupleHomeInfo(
    var from_user_info: UserInfo? = null,
    var other_user_info: UserInfo? = null,
    var love_val: Long? = 0,
    var form_at: Long? = 0,
    var gift_wall: List<GiftWallBean> = emptyList(),
    var ring_wall: List<RingWallBean> = emptyList(),
    var wear_ring: WearRingBean? = null,
    var recommend_user_list: List<ConfessUserInfo> = emptyList(),
) : BaseBean
