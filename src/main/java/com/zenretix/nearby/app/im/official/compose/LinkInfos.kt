/*
 * Holds a link URL together with its start and end offsets in text.
 */
package com.zenretix.nearby.app.im.official.compose

import com.zenretix.nearby.core.platform.BaseBean

data class LinkInfos(
    val url: String,
    val start: Int,
    val end: Int,
) : BaseBean
