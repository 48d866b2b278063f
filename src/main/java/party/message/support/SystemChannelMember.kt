/*
 * RTM member with no channel and the fixed user id nimi, the id RtmMessageParser treats as the
 * system sender.
 */
package party.message.support

import io.agora.rtm.RtmChannelMember

/**
 * 系统消息成员类，为虚拟成员用于发布系统消息提示
 */
class SystemChannelMember : RtmChannelMember() {
    // 频道ID返回null，表示这是一个虚拟成员，不属于任何频道
    override fun getChannelId(): String? {
        return null
    }

    // 返回系统用户ID "nimi"
    override fun getUserId(): String {
        return "nimi"
    }
}
