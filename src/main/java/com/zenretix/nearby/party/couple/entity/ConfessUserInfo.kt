/*
 * User summary listed in the couple page's recommendations; gender defaults to -1, and the strings
 * default to empty.
 */
package com.zenretix.nearby.party.couple.entity

import com.zenretix.nearby.core.platform.BaseBean

data class ConfessUserInfo(
    var user_id: Long = 0,
    var name: String = "",
    var age: Int = 0,
    var gender: Int = -1,
    var avatar_uri: String = "",
    var frame_uri: String = ""
) : BaseBean
