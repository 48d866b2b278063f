/*
 * Bundles a message's content and type with an optional UserInfo, ReplaceInfo list, party_id and
 * icon; only content and type are non-null, and every argument must be passed.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.core.platform.BaseBean

data class CompatViewMessage(
    var content: String,
    var user_info: UserInfo?,
    var type: String,
    var replace: List<ReplaceInfo>?,
    var party_id: String?,
    var icon: String?
) : BaseBean
