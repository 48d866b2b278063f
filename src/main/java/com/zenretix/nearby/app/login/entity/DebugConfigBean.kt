package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

import ki.c_2

/**
 * The annotation key differs from the property name; defaults to empty map.
 */
data class DebugConfigBean(
    @field:c_2("phonenumfill")
    var phone_num_fill:Map<String,String> = mapOf()
) :BaseBean
