/*
 * Nullable products and user_vip fields, defaulting to an empty list and a new UserVip.
 */
package com.zenretix.nearby.app.vip.entity

import com.zenretix.nearby.app.login.entity.UserVip
import com.zenretix.nearby.core.platform.BaseBean

data class VIPPackageListResult(
    var products: List<VIPPackageResult>? = emptyList(),
    var user_vip: UserVip? = UserVip(),
) : BaseBean
