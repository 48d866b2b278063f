package com.zenretix.nearby.ad.entity

import com.zenretix.nearby.core.platform.BaseBean

/** Whether the rewarded ad of one placement key is shown to this user. */
data class AdMobConf(
    var enable_admob_visibility: Boolean = false,
) : BaseBean
