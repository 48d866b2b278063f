/*
 * Mutable profile record for a sender, holding uid, avatar, nickname, gender, age and a nullable
 * charisma icon, each with a default value.
 */
package com.zenretix.nearby.party.couple.entity

import com.zenretix.nearby.core.platform.BaseBean

data class SenderInfo(
    var uid: Long = 0,
    var avatar: String = "",
    var nickname: String = "",
    var gender: Int = 0,
    var age: Int = 0,
    var charisma_icon: String? = "",
) : BaseBean
