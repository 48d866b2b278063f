package com.zenretix.nearby.app.util

import com.zenretix.nearby.core.platform.BaseBean

/**
 * Every field is required, with no default values, unlike the other beans here.
 */
data class OssToken(var SecurityToken: String, var AccessKeyId: String, var AccessKeySecret: String, var Expiration: Long) : BaseBean {

    override fun toString(): String {
        return "OssToken(SecurityToken=$SecurityToken, AccessKeyId=$AccessKeyId, AccessKeySecret=$AccessKeySecret, Expiration=$Expiration)"
    }
}
