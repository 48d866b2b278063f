/*
 * Pairs a room_id string with its TokensInfo in a read-only BaseBean data class, and both must be
 * given.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.core.platform.BaseBean

data class VirtualParty(val room_id: String, val tokens: TokensInfo) : BaseBean
