/*
 * Holds a button's content, jump route and route parameters, each defaulting to an empty string.
 */
package com.zenretix.nearby.app.im.official

import com.zenretix.nearby.core.platform.BaseBean

data class ButtonInfo(
    var jump_route: String = "",
    var content: String = "",
    var jump_route_params: String = "",
) : BaseBean
