/*
 * Generic response envelope holding an error code, a message and a nullable payload.
 */
package com.zenretix.nearby.network

import androidx.annotation.Keep

import com.zenretix.nearby.core.platform.BaseBean

@Keep
data class IResult<T>(
    var code: Int, // 错误码
    var msg: String?,
    var data: T?
) : BaseBean
