/*
 * Holds one required group_id string as a BaseBean result.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.core.platform.BaseBean

data class InviteResult(
    var group_id: String
) : BaseBean
