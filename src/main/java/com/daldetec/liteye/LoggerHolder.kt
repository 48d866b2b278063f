/*
 * Global logger slot; while it is null, every LitEye log call is skipped.
 */
package com.daldetec.liteye

object LoggerHolder {
    var logger: EyeLogger? = null
}
