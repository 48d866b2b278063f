/*
 * Pairs an optional RTM member with user info, reporting empty ids when member is null.
 */
package app.userinfo

import com.zenretix.nearby.app.login.entity.UserInfo
import io.agora.rtm.RtmChannelMember

/**
 * rtm的member对象 + 家园的用户信息
 */
class UserChannelMember(val member: RtmChannelMember?, @JvmField val userInfo: UserInfo?) :
    RtmChannelMember() {

    override fun getChannelId()= member?.channelId?:""

    override fun getUserId()= member?.userId?:""
}
