/*
 * Process-wide CPU ABI value; when non-null, EyeHeaderInterceptor sends it as the cpu_abi header.
 */
package com.daldetec.liteye

object CpuAbiHolder {
    var cpuAbi: String? = null
}
