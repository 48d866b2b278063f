/*
 * Serializable error record that pairs a code and an editable message with its cause.
 */
package com.zenretix.nearby.network

import androidx.annotation.Keep

import com.zenretix.nearby.core.platform.BaseBean

@Keep
data class LitNetError(val code: Int, var message: String?, val throwable: Throwable) : BaseBean
