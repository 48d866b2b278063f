/*
 * Wraps a couple request with its acceptance flag, which defaults to false.
 */
package com.zenretix.nearby.party.commercial.gift

import com.zenretix.nearby.core.platform.BaseBean

data class RequestCoupleResult(
    var request_info: RequestCoupleInfo? = null, //申请情侣信息(对象)
    var is_accepted: Boolean = false //是否已同意
) : BaseBean
