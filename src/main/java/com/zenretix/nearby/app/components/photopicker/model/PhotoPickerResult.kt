/*
 * Carries one picked file's absolute path, an original flag defaulting to true, and an optional
 * MIME type and duration.
 */
package com.zenretix.nearby.app.components.photopicker.model

import com.zenretix.nearby.core.platform.BaseBean

data class PhotoPickerResult(
    val absoluteFilePath: String,
    val isOriginal: Boolean = true,
    val mimeType: String? = null,
    val duration: Long? = null
): BaseBean
