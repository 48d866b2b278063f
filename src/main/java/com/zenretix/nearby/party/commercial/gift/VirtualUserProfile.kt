/*
 * Holds the profile details used by rank entries: two ids, nickname, image strings, charisma,
 * gender and age, each defaulting to empty or zero.
 */
package com.zenretix.nearby.party.commercial.gift

import com.zenretix.nearby.core.platform.BaseBean

data class VirtualUserProfile(
    var virtual_uid: Long = 0L,
    var user_id: Long = 0L,
    var nickname: String = "",
    var charisma_icon: String = "",
    var support_charisma: Long = 0L,
    var frame_uri: String = "",
    var avatar_url: String = "",
    var gender: Int = 0,
    var age: Int = 0
) : BaseBean
