/*
 * OkHttp interceptor for the eye request client. It rebuilds each request's headers with the
 * environment's headers and an optional cpu_abi header appended, then forwards the request.
 */
package com.daldetec.liteye

import okhttp3.Interceptor
import okhttp3.Response

class EyeHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        with(chain) {
            val builtRequest = request()

            val request = builtRequest.newBuilder()
            val builtHeader = builtRequest.headers.newBuilder()

            // Throws if no environment was set on the shared manager, so the host must assign one
            // before any eye request runs.
            val environment = EyeIdManager.InstanceHolder.instance.environment!!

            // Headers.Builder.add appends, so a name that is already present ends up with two
            // values.
            environment.getHeaders().entries.forEach {
                builtHeader.add(it.key, it.value)
            }
            CpuAbiHolder.cpuAbi?.let {
                builtHeader.add("cpu_abi", it)
            }
            request.headers(builtHeader.build())
            return proceed(request.build())
        }
    }
}
