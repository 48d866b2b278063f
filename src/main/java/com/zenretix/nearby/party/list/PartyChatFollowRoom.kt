/*
 * A data bean of user and room fields, each defaulted so any can be left unset, with nameWithFlag
 * deriving a display name.
 */
package com.zenretix.nearby.party.list

import com.zenretix.nearby.core.platform.BaseBean

data class PartyChatFollowRoom(
    var avatar_url: String = "",
    var gender: Int = 1,
    var nickname: String = "",
    var user_id: String = "",
    var age: Int = 0,
    var room_id: String = "",
    var room_users_num: Int = 0,
    var rec_type: String = "",
    var frame_uri: String = "",
    var country: String = "",
    var local_country: String = ""
) : BaseBean {
    val nameWithFlag: String
        get() {
            // A hidden country yields the bare nickname; otherwise the prefixed flag comes from
            // local_country, not country.
            if (!app.files.CountryUtils.isCountryVisible(country, local_country)) return nickname
            return app.files.CountryUtils.countryCodeToFlagEmoji(local_country) + nickname
        }
}
