/*
 * A Runnable that hands one parsed RTM message to PartyMessageUtils.dispatchRtmMessage on
 * whichever thread runs it.
 */
package app.party3

import app.userinfo.PartyMessageUtils
import com.zenretix.nearby.party.message.RtmMessageWrapper

internal class MessageDispatchTask(private val wrapper: RtmMessageWrapper) : Runnable {
    override fun run() {
        PartyMessageUtils.dispatchRtmMessage(wrapper)
    }
}
