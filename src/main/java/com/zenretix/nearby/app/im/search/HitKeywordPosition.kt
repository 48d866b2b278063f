/*
 * Holds one keyword hit's start and end offsets, both -1 by default.
 */
package com.zenretix.nearby.app.im.search

import com.zenretix.nearby.core.platform.BaseBean

data class HitKeywordPosition(
    var start: Int = -1,
    var end: Int = -1,
) : BaseBean
