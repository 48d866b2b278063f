/*
 * Gson reads the JSON key "phonenumfill" into a string-to-string map, which is empty by default.
 */
package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

import com.google.gson.annotations.SerializedName

data class DebugConfigBean(
    @field:SerializedName("phonenumfill")
    var phone_num_fill:Map<String,String> = mapOf()
) :BaseBean
