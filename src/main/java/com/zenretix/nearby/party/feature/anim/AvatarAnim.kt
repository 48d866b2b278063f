/*
 * Plain data holder for an avatar animation: dynamic and static image strings, sticker name and
 * optional local animation bean.
 */
package com.zenretix.nearby.party.feature.anim

import com.oblavex.party.lotteryanim.AvatarAnimBean
import com.zenretix.nearby.core.platform.BaseBean

data class AvatarAnim(
    var dynamic_image: String = "",
    var static_image: String = "",
    var sticker_name: String = "",
    var localAnimBean: AvatarAnimBean? = null
) : BaseBean
