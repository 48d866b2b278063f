/*
 * Holds a host's identity and display fields, each defaulting to zero or empty, as a BaseBean.
 */
package com.zenretix.nearby.party.commercial.gift

import com.zenretix.nearby.core.platform.BaseBean

data class HostInfo(
	var virtual_uid: Long = 0,
	var user_id: Long = 0,
	var nickname: String = "",
	var avatar_url: String = "",
	var gender: Int = 0,
	var age: Int = 0,
) : BaseBean
