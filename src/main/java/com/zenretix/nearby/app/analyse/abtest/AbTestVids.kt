/*
 * Pairs a reassignable mutable list of integer vids with string-keyed ab_settings.
 */
package com.zenretix.nearby.app.analyse.abtest

import com.zenretix.nearby.core.platform.BaseBean

data class AbTestVids(
    var vids: MutableList<Int>,
    var ab_settings: Map<String, Any>
) : BaseBean
