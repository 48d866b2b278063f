package com.zenretix.nearby.app.util

import com.zenretix.nearby.core.platform.BaseBean

/**
 * The url is required and has no default.
 */
data class UploadImageInfo(var url: String) : BaseBean {
    override fun toString(): String {
        return "UploadImageInfo(url=$url)"
    }
}
