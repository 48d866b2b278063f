/*
 * Identifier record that Gson parses from the eye reply and stores as JSON under eye_id.
 */
package com.daldetec.liteye

import androidx.annotation.Keep

@Keep
data class EyeDfpId(var dfpId: String, var ver: String, var exp: Long)
