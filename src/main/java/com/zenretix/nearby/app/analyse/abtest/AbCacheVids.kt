/*
 * Pairs a reassignable mutable list of integer vids with a Long time.
 */
package com.zenretix.nearby.app.analyse.abtest

import com.zenretix.nearby.core.platform.BaseBean

data class AbCacheVids(
    var vids: MutableList<Int>,
    var time: Long
) : BaseBean
