package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

/**
 * Which base-info fields the user may still change; a null flag counts as not changeable.
 */
data class BaseInfoCanUpdateBean(
    var nick_name: Boolean? = null,
    var gender: Boolean? = null,
    var birthday: Boolean? = null
) : BaseBean
