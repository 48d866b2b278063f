/*
 * Carries access and refresh token strings plus an integer access-token expiry, all empty or zero
 * by default.
 */
package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

data class JwtToken(
    var access_token: String = "",
    var refresh_token: String = "",
    var access_token_exp: Int = 0
) : BaseBean
