/*
 * Holds a user's dress settings as strings plus nullable path and title lists, which default to
 * empty rather than null.
 */
package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

data class UserDressBean(
    var room_bubble: String = "",
    var profile_card: String = "",
    var profile_card_file_path: String? = "",
    var profile_card_file_path_list: List<String>? = emptyList(),
    var titles: MutableList<DressTitleBean>? = mutableListOf()
) : BaseBean
