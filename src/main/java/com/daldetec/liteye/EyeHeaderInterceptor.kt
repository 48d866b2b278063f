package com.daldetec.liteye

import cz.i0_2
import cz.y_2

class EyeHeaderInterceptor : y_2 {
    override fun intercept(chain: y_2.a_2): i0_2 {
        with(chain) {
            val builtRequest = (this as hz.g_2).e

            val request = builtRequest.b()
            val builtHeader = builtRequest.a.f()

            // Throws if no environment has been set.
            val environment = EyeIdManager.InstanceHolder.instance.environment!!

            // Host headers are added first, then cpu_abi when it is known.
            environment.getHeaders().entries.forEach {
                builtHeader.a(it.key, it.value)
            }
            CpuAbiHolder.cpuAbi?.let {
                builtHeader.a("cpu_abi", it)
            }
            request.a = builtHeader.b()
            return (this as hz.g_2).a(request.b())
        }
    }
}
