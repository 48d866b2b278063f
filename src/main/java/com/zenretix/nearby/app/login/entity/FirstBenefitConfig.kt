package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

//首充礼包信息
data class FirstBenefitConfig(
    var enable_first_recharge_pack:Boolean=false,
    //是否完成首充
    var is_finish_first_recharge: Boolean = true,
    //是否进入过房间
    var is_enter_room: Boolean = false
):BaseBean
