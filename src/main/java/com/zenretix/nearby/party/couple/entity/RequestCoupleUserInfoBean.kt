/*
 * One user's profile for a couple request, filling both the sender and recipient slots of
 * RequestCoupleResultInfoBean.
 */
package com.zenretix.nearby.party.couple.entity

import com.zenretix.nearby.core.platform.BaseBean

/**
 * All fields are nullable but default to zero, empty or false, so callers must still handle
 * explicit nulls.
 */
data class RequestCoupleUserInfoBean(
    var virtual_uid: Long? = 0,
    var user_id: Long? = 0,
    var gender: Int? = 0,
    var nickname: String? = "",
    var birthday: String? = "",
    var avatar_url: String? = "",
    var bio: String? = "",
    var age: Int? = 0,
    var hx_username: String? = "",
    var created_ts: Long? = 0L,
    var frame_uri: String? = "",
    var user_id_str: String? = "",
    var region: String? = "",
    var is_single: Boolean? = false,
    var cp_uid: Long? = 0L
) : BaseBean
