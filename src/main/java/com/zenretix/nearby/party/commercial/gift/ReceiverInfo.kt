/*
 * Holds one receiver's identity, display, rebate and charisma values plus received gifts; the
 * non-null gift list defaults to empty.
 */
package com.zenretix.nearby.party.commercial.gift

import com.zenretix.nearby.core.platform.BaseBean

data class ReceiverInfo(
	var user_id: Long = 0,
	var nickname: String = "",
	var avatar_url: String = "",
	var charisma_icon: String = "",
	var rebate: Int = 0,
	var charisma: Int = 0,
	var receiver_gift_info_list: List<Gift> = emptyList()
): BaseBean
