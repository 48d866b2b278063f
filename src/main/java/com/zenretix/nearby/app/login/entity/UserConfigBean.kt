/*
 * Groups per-user feature switches, each defaulting to false, with nested first-recharge and
 * overseas settings objects built from their own defaults.
 */
package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class UserConfigBean(
    var enable_nearby_skywheel: Boolean = false,
    var enable_room_level: Boolean = false,
    var enable_invite_call: Boolean = false,
    var disable_gold_235: Boolean = false,
    var first_recharge_pack_config: FirstBenefitConfig = FirstBenefitConfig(),
    var show_room_in_real_switch: Boolean = false,
    var enable_show_room_in_real: Boolean = false,
    var oversea_config: OverseaConfigBean = OverseaConfigBean()
) : BaseBean
