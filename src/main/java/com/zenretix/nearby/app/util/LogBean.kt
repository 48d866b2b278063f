package com.zenretix.nearby.app.util

import com.zenretix.nearby.core.platform.BaseBean

data class LogBean(var tag: String = "",
                   var msg: String = "",
                   var logType: Int = android.util.Log.VERBOSE,
                   var next: LogBean? = null) : BaseBean {

    /**
     * Includes next, so the text covers the whole remaining chain.
     */
    override fun toString(): String {
        return "LogBean(tag=$tag, msg=$msg, logType=$logType, next=$next)"
    }
}
