/*
 * Bundles login results: JWT tokens, user profile, HX token, and an OpenIM token that alone may be
 * null.
 */
package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

data class LoginInfo(
    var jwt_token: JwtToken = JwtToken(),
    var user_profile: UserInfo = UserInfo(),
    var user_hx_token: HXToken = HXToken(),
    var user_openim_token: OpenIMToken? = OpenIMToken()
) : BaseBean
