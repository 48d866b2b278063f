/*
 * Mutable BaseBean nesting three optional UserAddressBase levels under a nullable country string;
 * all four fields are nullable, so readers must null-check each.
 */
package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

data class UserAddress(
    var country: String? = "",
    var region: UserAddressBase? = null,
    var province: UserAddressBase? = null,
    var mun_city: UserAddressBase? = null
) : BaseBean
