/*
 * Carries a user's address list and dimension, defaulting to empty and zero.
 */
package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

data class UserAddressResult(
    var address_dimension: Int = 0,
    var addresses: List<UserAddressBase> = emptyList()
) : BaseBean
