/*
 * Records one proposal between two users: its ID, both user IDs, the ring keys involved, the
 * region, a status code and timestamps.
 */
package com.zenretix.nearby.party.couple.entity

import com.zenretix.nearby.core.platform.BaseBean

/**
 * Numeric fields default to 0 and string fields to empty, but all of them are nullable.
 */
data class ProposalInfoBean(
    var proposal_id :Long ?=0,
    var from_uid :Long ?=0, //发起人
    var to_uid: Long ? =0, //接受人
    var req_ring_key:String? ="", //此次求婚的ringkey
    var region:String? = "", //求婚发生的region
    var status:Int?=0, //当前求婚的状态

    var  wear_ring_key: String? = "", //佩戴的戒指

    var create_at :Long? = 0,
    var update_at :Long? =0,
    var form_ts: Long? =0 ,
    var pair_id :String? =""
) : BaseBean
