/*
 * Pairs a room with its coin income, participant count and own rank, which defaults to 51.
 */
package com.zenretix.nearby.party.commercial.gift

import com.zenretix.nearby.core.platform.BaseBean

data class RankRoomInfo(
	var room_info: RoomInfo = RoomInfo(),
	var coins: Long = 0, //收入
	var user_num: Int = 0, //参与用户总数
	var user_rank: Int = 51,//我的排名
) : BaseBean
