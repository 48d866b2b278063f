package com.zenretix.nearby.party.commercial.gift

import com.zenretix.nearby.core.platform.BaseBean

/**
 * Every field is nullable despite its 0 or empty-string default, so callers must handle null as
 * well as the default.
 */
data class RequestCoupleInfo(
    var proposal_id: Long? = 0,  //ID
    var from_uid: Long? = 0,  //申请人UID
    var from_nickname: String? = "",  //申请人昵称
    var from_avatar_url : String? = "", //申请人头像
    var to_uid: Long? = 0,  //申请给的用户UID
    var to_nickname: String? = "",  //对方昵称
    var to_avatar_url : String? = "", //对方头像
    var req_ring_key: String? = "",  //requested ring key
    var req_ring_image_url: String? = "", //requested ring image url
    var region: String? = "",  //当前用户region
    var status: Int? = 0,  //申请处理状态
    var wear_ring_key: String? = "", //佩戴的戒指ringKey
    var create_at: Long? = 0,  //申请日期
    var update_at: Long? = 0,
    var form_ts: Long? = 0
) : BaseBean
