/*
 * Mutable BaseBean linking a Long image_id to a String file_id, defaulting to 0 and empty.
 */
package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

data class ProfileImage(
    var image_id: Long = 0L,
    var file_id: String = ""
) : BaseBean
