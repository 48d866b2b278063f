/*
 * Host hooks: an availability gate for SIUA, a clock compared with expireTime, extra request
 * headers and a Context.
 */
package com.daldetec.liteye

import android.content.Context

interface EyeEnvironment {
    fun isAvailable(): Boolean

    fun getCurrentTime(): Long

    fun getHeaders(): LinkedHashMap<String, String>

    fun context(): Context
}
