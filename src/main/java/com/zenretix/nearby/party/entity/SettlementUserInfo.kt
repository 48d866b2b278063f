/*
 * A plain class, so equality is by identity; user defaults to null and coins to zero.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.core.platform.BaseBean

class SettlementUserInfo(

    var user_info: UserInfo? = null,

    var coins: Int = 0
) : BaseBean {
}
