/*
 * Bundles one couple request's proposal, sender and recipient profiles and ring details with
 * whether the pair is already a couple and the is_auto flag.
 */
package com.zenretix.nearby.party.couple.entity

import com.zenretix.nearby.core.platform.BaseBean

data class RequestCoupleResultInfoBean(
    var proposal_info: ProposalInfoBean? = null,
    var from_user_info: RequestCoupleUserInfoBean? = null,
    var to_user_info: RequestCoupleUserInfoBean? = null,
    var req_ring_info: ReqRingInfo? = null,
    var is_couple: Boolean? = false, //是否是情侣
    var is_auto:Boolean = false
) : BaseBean
