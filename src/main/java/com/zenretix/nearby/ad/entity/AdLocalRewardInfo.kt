package com.zenretix.nearby.ad.entity

import com.zenretix.nearby.core.platform.BaseBean

/** One house reward video of the "internal_reward_video" setting: the advertised app and its video file. */
data class AdLocalRewardInfo(
    var app_name: String = "",
    var bundle_id: String = "",
    var one_link: String? = null,
    var file_id: String = "",
) : BaseBean
