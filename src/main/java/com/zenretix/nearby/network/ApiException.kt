/*
 * Runtime exception that carries a numeric error code and, optionally, the raw response text; the
 * two-argument constructor leaves response null.
 */
package com.zenretix.nearby.network

import androidx.annotation.Keep

@Keep
class ApiException : RuntimeException {

    var errorCode: Int = 0
        private set
    var response: String? = null
        private set

    constructor(code: Int, msg: String?) : super(msg) {
        this.errorCode = code
    }

    constructor(code: Int, msg: String?, response: String?) : super(msg) {
        this.errorCode = code
        this.response = response
    }
}
