/*
 * Holds one user's profile as read from server data, with Gson mapping the `virtual_uid` key onto
 * `virtualShowId`, plus values derived from those fields for display. Distance text and metres are
 * worked out on first read against `CurrentLocationHolder` and then kept in their backing fields.
 * Chatting and online state come from `cur_room`, `online_status` and a remote config flag.
 * `infoProcess` turns filled-in fields into a profile completion score, and `addressString` feeds
 * one of its steps.
 */
package com.zenretix.nearby.app.login.entity

import app.config2.ConfigModel
import app.files.CountryUtils
import app.login2.UserSession
import com.zenretix.nearby.app.home.entity.AccostAbleBean
import com.zenretix.nearby.core.platform.BaseBean
import com.zenretix.nearby.party.commercial.gift.Gift
import com.zenretix.nearby.party.couple.entity.CoupleHomeInfo
import com.zenretix.nearby.utils.location.lbs.LocationInfo
import com.google.gson.annotations.SerializedName
import nearby.location.DistanceFormatter
import app.location.CurrentLocationHolder

data class UserInfo(
    var user_id: Long = 0,
    var gender: Int = -1,
    var nickname: String = "",
    var age: Int = 0,
    var bio: String = "",
    var relationship_goal: NewUserTag? = NewUserTag(),
    var relationship_status: NewUserTag? = NewUserTag(),
    var created_ts: Long = 0,
    var country: String = "",
    var local_country: String = "",
    var hx_username:String="",
    var birthday:String="",
    var init_progress:Int=0,
    var recent_status:Int=0,
    var avatar_url:String="",
    var background_id:String="",
    var profile_images: List<ProfileImage>? = listOf(),
    var tags_json: List<UserTag> = listOf(),
    var personality_tags: List<NewUserTag>? = listOf(),
    var user_address: UserAddress? = UserAddress(),
    var online_status:OnlineStatus=OnlineStatus(),
    var location:UserLocation = UserLocation(),
    var height :Int =0,
    var is_banned:Boolean=false,
    var add_bio:String="",
    var is_following:Boolean = false,
    var following:Int =0,
    var followed:Int =0,
    var friend_num:Int =0,
    var frame_uri:String="",
    var dress : UserDressBean?=UserDressBean(),
    var block_status: Int = 0,
    @field:SerializedName("virtual_uid") var virtualShowId: Long = 0L,
    var charisma: Int = 0,
    var charisma_level: Int = 0,
    var charisma_icon: String = "",
    var music_on:Boolean=false,
    var gift_wall: List<Gift> = listOf(),
    var gift_wall_v2: List<Gift> = listOf(),
    var total_gift_num: Long? = 0L,
    var lit_gift_num: Long? = 0L,
    var star_annual_rank: Int? = 0,
    var next_charisma: Int? = 0,
    var max_charisma_level: Int? = 0,
    var charisma_background: String? = null,
    var charisma_supporters: List<UserInfo> = listOf(),
    var photo_verify_status: Int = 0,
    var city: String = "",
    var base_info_can_update: BaseInfoCanUpdateBean? = BaseInfoCanUpdateBean(),
    var accost_info: AccostAbleBean? = AccostAbleBean(),
    var couple_info: CoupleHomeInfo? = null,
    var user_vip: UserVip? = null,
    var is_ad: Boolean = false,
    var is_virtual: Boolean = true,
    var received_gift_price: Long = 0,
    var avatar_review_status: Int = 0,
    var avatar_reject_reason: Int = 0,
    var cur_room: CurrentRoomInfo? = CurrentRoomInfo(),
    var is_agent:Boolean=false,
    var gift_price: Int = 0,
    var rate_call_price: Int = 0,
    var user_level_image_ability: UserLevelImageAbility? = null,
) : BaseBean {
    // Null when there is no couple info or it has no other user.
    val couple_user_info: UserInfo?
        get() {
            return couple_info?.other_user_info
        }

    // Filled once, on the first read while empty, and then reused. With no current location it
    // stores "-- km", which stays cached, so a location found later does not update it.
    // Coordinates that do not parse become 0.0. A successful format also stores the metre value in
    // `distanceInt`, so both come from one call.
    var distance: String = ""
        get() {
            if (field.isEmpty()) {
                val myLoc = CurrentLocationHolder.currentLocation
                if (myLoc == null) {
                    field = "-- km"
                } else {
                    val r = DistanceFormatter.formatDistance(
                        this.location,
                       LocationInfo(myLoc.latitude.toDoubleOrNull() ?: 0.0, myLoc.longitude.toDoubleOrNull() ?: 0.0, 0L)
                    )
                    distanceInt = r.second
                    field = r.first
                }
            }
            return field
        }

    // -1 means not yet computed. Unlike `distance`, it stays -1 when there is no location, so each
    // later read tries again.
    var distanceInt: Int = -1
        get() {
            if (field == -1) {
                val myLoc = CurrentLocationHolder.currentLocation
                if (myLoc != null) {
                    field = DistanceFormatter.distanceMeters(
                        this.location,
                        LocationInfo(myLoc.latitude.toDoubleOrNull() ?: 0.0, myLoc.longitude.toDoubleOrNull() ?: 0.0, 0L)
                    )
                }
            }
            return field
        }

    // Shows chatting only when the config flag `enable_show_room_in_real` is on and the user is in
    // a room with a positive id. `isChattingVirtual` skips the flag check.
    val isChatting: Boolean
        get() {
            if (ConfigModel.userConfig.enable_show_room_in_real) {
                if (cur_room != null && cur_room!!.room_id > 0) {
                    return true
                }
            }
            return false
        }


    val isChattingVirtual: Boolean
        get() {
            if (cur_room != null && cur_room!!.room_id > 0) {
                return true
            }
            return false
        }


    // A user in a room counts as not online here, even if `online_status` says online.
    val isUserOnline: Boolean
        get() = !isChatting && online_status.online

    // Compares only the fields checked below: age, avatar, nickname, frame and charisma icon. A
    // null argument gives false.
    fun isLiteEquals(userInfo: UserInfo?): Boolean {
        return userInfo != null
                && age == userInfo.age
                && avatar_url == userInfo.avatar_url
                && nickname == userInfo.nickname
                && frame_uri == userInfo.frame_uri
                && charisma_icon == userInfo.charisma_icon
    }

    val isOnline :Boolean
        get() = online_status.online

    // If `max_charisma_level` is null, this is always false.
    val isMaxLevel: Boolean
        get() = charisma_level == max_charisma_level

    // `virtual_id` is just `user_id` as text. So this matches either on the numeric id or on that
    // text against `UserSession.getVirtualId()`.
    val isMe: Boolean
        get() = UserSession.userInfo.user_id == this.user_id || this.virtual_id == UserSession.getVirtualId()

    val isGirl: Boolean
        get() = this.gender == 0

    val virtual_id: String
        get() = user_id.toString()

    // Ranks 0 to 100 show as a number, ranks above 100 show "No.100+", and a null or negative rank
    // shows "-".
    val giftRecordRankInfo: String
        get() = if (star_annual_rank != null && star_annual_rank!! >= 0) {
            val rank = star_annual_rank
            if (rank!! <= 100) {
                "Ranking: No.$rank"
            } else {
                "Ranking: No.100+"
            }
        } else {
            "Ranking:-"
        }

    // Zero or negative height, the default, shows as "-- cm".
    fun heightString(): String {
        if (height <= 0) {
            return "-- cm"
        } else {
            return String.format("%d cm", height)
        }
    }


    // Checked in order: chatting wins over online, then offline. `criteriaVirtual` does the same
    // but uses the room check without the config flag.
    val criteria: String
        get() = if (isChatting) "chatting" else if (isOnline) "online" else "offline"

    val criteriaVirtual: String
        get() = if (isChattingVirtual) "chatting" else if (isOnline) "online" else "offline"

    // Any value other than 1 or 0 gives an empty string, including the default -1.
    val genderDesc: String
        get() = when (this.gender) {
            1 -> "boy"
            0 -> "girl"
            else -> ""
        }

    // `country` and `local_country` both decide whether the flag is shown, but only
    // `local_country` picks the flag emoji.
    fun getNameWithFlag(appendName: String): String {
        if (CountryUtils.isCountryVisible(this.country, this.local_country)) {
            return CountryUtils.countryCodeToFlagEmoji(this.local_country) + appendName
        } else {
            return appendName
        }
    }

    // Adds a fixed weight for each completed item. Example: 3 photos with ids give 10 + 2×8 = 26,
    // a verified photo adds 10 and a bio adds 10, for 46. The number of photos has no cap, so the
    // total is not limited by this code.
    val infoProcess: Int
        get() {
            var infoProcess = 0
            var realPhotoCount = 0

            //上传真实照片：第一张占10%，之后每张占8%
            if (profile_images != null) {
                // Only images with a non-empty `file_id` count as uploaded.
                for (item in profile_images!!.filter { it.file_id.isNotEmpty() }) {
                    realPhotoCount++
                }
            }
            if (realPhotoCount == 0) {
                infoProcess += 0
            } else if (realPhotoCount == 1) {
                infoProcess += 10
            } else {
                infoProcess += 10 + (realPhotoCount - 1) * 8
            }

            //头像审核过后，占10%
            if (photo_verify_status == 2) {
                infoProcess += 10
            }

            //完善个性描述，占10%
            if (bio.isNotEmpty()) {
                infoProcess += 10
            }

            //选择自己的兴趣标签，占5%
            if (tags_json.isNotEmpty()) {
                infoProcess += 5
            }

            // The goal and status tags each add 5 only when their `tag_name` is non-empty.
            if (relationship_goal != null && !relationship_goal!!.tag_name.isNullOrEmpty()) {
                infoProcess += 5
            }

            if (relationship_status != null && !relationship_status!!.tag_name.isNullOrEmpty()) {
                infoProcess += 5
            }

            //选择个性标签，占5%
            if (!personality_tags.isNullOrEmpty()) {
                infoProcess += 5
            }

            //选择常驻地址，占5%
            if (!addressString.isNullOrEmpty()) {
                infoProcess += 5
            }

            //完善身高，占5%
            if (height > 0) {
                infoProcess += 5
            }

            return infoProcess
        }

    // Returns null unless the region name is present. The province is appended after a space and
    // the city after a comma. For example, region R, province P and city C give "R P,C". With no
    // province the result is "R,C".
    val addressString :String?
        get() {
            if(user_address == null){
                return null
            }
            if(user_address?.region?.address_name.isNullOrEmpty()){
                return null
            }
            var addressStr = user_address?.region?.address_name
            if((user_address?.province?.address_name?.length ?: 0) > 0){
                addressStr += " " + user_address?.province?.address_name
            }
            if((user_address?.mun_city?.address_name?.length ?: 0) > 0){
                addressStr += "," + user_address?.mun_city?.address_name
            }
            return addressStr
        }

    // A null `next_charisma` counts as 0, so the result can be negative.
    val nextLevelValue: Int
        get() = (next_charisma ?: 0) - charisma
}
