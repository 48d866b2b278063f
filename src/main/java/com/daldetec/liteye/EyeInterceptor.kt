package com.daldetec.liteye

import android.text.TextUtils
import cz.i0_2
import cz.y_2

class EyeInterceptor : y_2 {
    override fun intercept(chain: y_2.a_2): i0_2 {
        with(chain) {
            val successRequestBuilder = (this as hz.g_2).e.b()
            try {
                with(EyeIdManager.InstanceHolder.instance) {
                    // Refreshes only when an id exists and has expired. Without an environment the
                    // current time counts as 0.
                    if (!TextUtils.isEmpty(this.dfpId)
                        && ((this.environment?.getCurrentTime() ?: 0L) - this.expireTime) > 0
                    ) {
                        this.retryCount = 0
                        this.fetchEyeToken()
                    }
                    // Prefers dfpId and uses fallbackId until a fetch succeeds. If both are empty,
                    // no X-DFPID header is added.
                    val currenId = if (TextUtils.isEmpty(this.dfpId)) this.fallbackId else this.dfpId
                    currenId?.let {
                        successRequestBuilder.a("X-DFPID", it)
                    }
                    this.fetchSiua()?.let {
                        successRequestBuilder.a("X-SIUA", it)
                    }
                }
            } catch (e: Exception) {
                // Header errors are only logged, so the request proceeds with whatever headers
                // were already added.
                LoggerHolder.logger?.log(
                    "EyeInterceptor",
                    "injectSafeHeader ==> ${e.message}"
                )
            }
            return (this as hz.g_2).a(successRequestBuilder.b())
        }

    }
}
