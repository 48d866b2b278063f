/*
 * Wraps a peer id as an RtmChannelMember whose channel id is always null, so direct peer messages
 * can go through the same parser as channel messages.
 */
package app.party3

import io.agora.rtm.RtmChannelMember

internal class PeerChannelMember(private val peerId: String) : RtmChannelMember() {
    override fun getUserId(): String {
        return peerId
    }

    override fun getChannelId(): String? {
        return null
    }
}
