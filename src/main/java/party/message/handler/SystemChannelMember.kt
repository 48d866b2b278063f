/*
 * RTM channel member with no channel id whose user id is always nimi.
 */
package party.message.handler

import io.agora.rtm.RtmChannelMember

class SystemChannelMember : RtmChannelMember() {
    override fun getChannelId(): String? {
        return null
    }

    override fun getUserId(): String {
        return "nimi"
    }
}
