/*
 * Adds device id headers to each outgoing request. X-DFPID comes from the stored id or fallbackId,
 * and X-SIUA comes from the provider; a refresh starts when the stored id has expired.
 */
package com.daldetec.liteye

import android.text.TextUtils
import okhttp3.Interceptor
import okhttp3.Response

class EyeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        with(chain) {
            val successRequestBuilder = request().newBuilder()
            try {
                with(EyeIdManager.InstanceHolder.instance) {
                    // Refreshes only when an id exists and the current time is past expireTime.
                    // For example, time 1000 with expireTime 900 gives 100 > 0 and refreshes; a
                    // missing environment counts as time 0.
                    if (!TextUtils.isEmpty(this.dfpId)
                        && ((this.environment?.getCurrentTime() ?: 0L) - this.expireTime) > 0
                    ) {
                        // Resetting the count gives each expiry a fresh three retries.
                        this.retryCount = 0
                        this.fetchEyeToken()
                    }
                    val currenId = if (TextUtils.isEmpty(this.dfpId)) this.fallbackId else this.dfpId
                    currenId?.let {
                        successRequestBuilder.addHeader("X-DFPID", it)
                    }
                    this.fetchSiua()?.let {
                        successRequestBuilder.addHeader("X-SIUA", it)
                    }
                }
            } catch (e: Exception) {
                // Any failure is logged and the request still proceeds with the headers that were
                // added before it.
                LoggerHolder.logger?.log(
                    "EyeInterceptor",
                    "injectSafeHeader ==> ${e.message}"
                )
            }
            return proceed(successRequestBuilder.build())
        }

    }
}
