/*
 * Pairs a tag id with its tag name, both empty strings by default.
 */
package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

data class NewUserTag(
    var tag_id: String = "",
    var tag_name: String = ""
): BaseBean
