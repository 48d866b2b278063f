/*
 * Holds a room's level, its icon and experience progress; level defaults to 1 and experience to 0.
 */
package com.zenretix.nearby.party.commercial.gift

import com.zenretix.nearby.core.platform.BaseBean

data class RoomLevelInfo(
    var cur_exp: Int = 0,  //当前等级已达到的经验值
    var level_max_exp: Int = 0,  //当前等级的经验值上限
    var level: Int = 1,  //房间等级
    var level_icon: String = ""  //房间等级图标
) : BaseBean
