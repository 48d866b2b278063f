/*
 * Holds a title's name, image URI and unique key; obtain_by defaults to 1 and event_name is
 * nullable.
 */
package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

data class DressTitleBean(
    var name: String = "",
    var img_uri: String = "",
    var unique_key: String = "",
    var obtain_by: Int = 1,
    var event_name: String? = ""
):BaseBean
