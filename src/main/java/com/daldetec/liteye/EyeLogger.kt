/*
 * Logging hook the host places in LoggerHolder; the tag and message are passed through as given.
 */
package com.daldetec.liteye

interface EyeLogger {
    fun log(tag: String, message: String)
}
