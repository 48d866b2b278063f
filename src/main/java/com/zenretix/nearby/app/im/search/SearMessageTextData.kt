/*
 * Pairs message text with its list of HitKeywordPosition ranges, both empty by default.
 */
package com.zenretix.nearby.app.im.search

import com.zenretix.nearby.core.platform.BaseBean

data class SearMessageTextData(
    var messageText: String = "",
    var hitKeywordPositionList: List<HitKeywordPosition> = mutableListOf(),
) : BaseBean
