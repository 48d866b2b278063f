package app.store.user

import androidx.room.TypeConverter
import app.files.JsonUtils
import com.zenretix.nearby.app.login.entity.UserInfo

/**
 * Room type converters of the chat's user database: a [UserInfo] is stored as its JSON text
 * (user_local.userInfo, user_conversation.userInfo). Null stays null both ways.
 */
class UserTypeConverters {

    @TypeConverter
    fun fromUserInfo(userInfo: UserInfo?): String? = userInfo?.let { JsonUtils.toJson(it) }

    @TypeConverter
    fun toUserInfo(json: String?): UserInfo? =
        json?.let { JsonUtils.gson.fromJson(it, UserInfo::class.java) }
}
