/*
 * Pairs a required UserInfo with a nullable party_id, and both properties stay mutable.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.core.platform.BaseBean

data class AdminMessage(
    var user_info: UserInfo,
    var party_id: String?
): BaseBean
