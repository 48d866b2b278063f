/*
 * Turns a "send_gifts" payload into "party_gifts" chat messages that are both queued in
 * GiftPlayQueue and added to the chat, then passes room_user_rank to every session listener. A
 * blind gift with receivers is split into one message per receiver per received gift. Any other
 * gift yields a single message addressed to the first receiver.
 */
package party.message.handler

import app.party3.ChatManager
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.commercial.gift.ReceiverInfo
import com.zenretix.nearby.party.commercial.gift.SendGiftResult
import com.zenretix.nearby.party.entity.ChatMessage
import com.zenretix.nearby.party.message.RtmMessageWrapper
import app.gift.GiftPlayQueue
import java.lang.reflect.Type

class SendGiftHandler : FilteredMessageHandler() {
    override fun getTypes(): List<String> {
        return listOf("send_gifts")
    }

    override fun getOccupiedMics(): Type? {
        return SendGiftResult::class.java
    }

    override fun handleMessage(session: ChatManager, wrapper: RtmMessageWrapper) {
        val result = wrapper.data() as SendGiftResult? ?: return
        // A blind gift with an empty receivers list falls through to the single-message path.
        if (result.gift.is_blind_gift && result.receivers.size > 0) {
            // A blind gift produces one chat message per gift actually received by each receiver
            for (receiver in result.receivers) {
                for (gift in receiver.receiver_gift_info_list) {
                    // Each pass sets gift, count, charisma, rebate and played on result.copy()
                    // rather than on result. Two receivers holding three gifts each give six
                    // messages, all with is_all_on_mic false.
                    val cloneResult = result.copy()
                    cloneResult.gift = gift
                    cloneResult.gift_num = gift.num
                    cloneResult.charisma = gift.charisma
                    cloneResult.rebate = gift.rebate_max
                    cloneResult.played = gift.played
                    cloneResult.is_all_on_mic = false

                    val message = ChatMessage("party_gifts")
                    message.formatContent.put("data", cloneResult)
                    message.formatContent.put("from", cloneResult.sender)
                    val info = UserInfo()
                    info.user_id = receiver.user_id
                    info.nickname = receiver.nickname
                    info.charisma = receiver.charisma
                    info.avatar_url = receiver.avatar_url
                    info.charisma_icon = receiver.charisma_icon
                    message.formatContent.put("to", info)
                    message.formatContent.put("is_blind_gift", true)
                    GiftPlayQueue.enqueue(message)
                    session.addChatMessage(message)
                }
            }
        } else {
            val message = ChatMessage("party_gifts")
            message.formatContent.put("data", result)
            message.formatContent.put("from", result.sender)
            val info = UserInfo()
            // With no receivers, "to" holds a UserInfo with none of the receiver fields set, not
            // null.
            val receiver: ReceiverInfo? = result.receivers.firstOrNull() as ReceiverInfo?
            if (receiver != null) {
                info.user_id = receiver.user_id
                info.nickname = receiver.nickname
                info.charisma = receiver.charisma
                info.avatar_url = receiver.avatar_url
                info.charisma_icon = receiver.charisma_icon
            }

            message.formatContent.put("to", info)
            GiftPlayQueue.enqueue(message)
            session.addChatMessage(message)
        }

        // Runs on both paths, after every message has been queued and added.
        val currentUserRankData = result.room_user_rank
        for (listener in session.listeners) {
            listener.onRankUpdate(currentUserRankData)
        }
    }
}
