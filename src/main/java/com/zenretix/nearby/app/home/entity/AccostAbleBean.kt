/*
 * Holds an accostable flag, an optional toast, daily and hourly counts defaulting to -1, and an
 * hourly-limit flag.
 */
package com.zenretix.nearby.app.home.entity

import com.zenretix.nearby.core.platform.BaseBean

data class AccostAbleBean(
    var accostable: Boolean = true,
    var toast: String? = null,
    var daily_count: Int = -1,
    var hourly_count: Int = -1,
    var is_exceeded_hourly_limit: Boolean = false
) : BaseBean
