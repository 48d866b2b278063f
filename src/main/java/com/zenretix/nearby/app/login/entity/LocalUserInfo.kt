/*
 * Holds a user's profile fields, with gender defaulting to -1 rather than zero, and builds a
 * display name that may carry a country flag.
 */
package com.zenretix.nearby.app.login.entity

import app.files.CountryUtils
import com.zenretix.nearby.core.platform.BaseBean

data class LocalUserInfo(
    var country: String = "",
    var local_country: String = "",
    var user_id: Long = 0L,
    var gender: Int = -1,
    var nickname: String = "",
    var age: Int = 0,
    var birthday: String = "",
    var avatar_url: String = "",
    var online_status: OnlineStatus = OnlineStatus(),
    var cur_room_id: Int = 0,
    var frame_uri: String = "",
    var virtual_uid: Long = 0L
) : BaseBean {
    // Prefixes the nickname with the local country's flag when it should be shown.
    fun getNameWithFlag(): String {
        // Whether the flag shows depends on both country and local_country, but the emoji itself
        // is built from local_country alone.
        return if (CountryUtils.isCountryVisible(country, local_country)) {
            CountryUtils.countryCodeToFlagEmoji(local_country) + nickname
        }
        else {
            // Otherwise the bare nickname is returned, which stays empty when none was set.
            nickname
        }
    }
}
