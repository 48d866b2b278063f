/*
 * Mutable BaseBean pairing a nullable address_code with a nullable address_name, each defaulting
 * to empty.
 */
package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

data class UserAddressBase(
    var address_code: String? = "",
    var address_name: String? = ""
) : BaseBean
