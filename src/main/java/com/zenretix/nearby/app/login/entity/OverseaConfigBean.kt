/*
 * Mutable BaseBean with an enable_discover_local flag defaulting to false and a nullable
 * who_visible string.
 */
package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

data class OverseaConfigBean(
    var enable_discover_local: Boolean = false,
    var who_visible: String? = null
) : BaseBean
