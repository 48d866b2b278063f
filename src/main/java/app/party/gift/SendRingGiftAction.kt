/*
 * Success callback for sending one ring gift: it tracks an analytics event, closes the loading
 * dialog, writes back the selected gift and reports the send through the view model. When the view
 * model's source is "voice_room" it stops there. For any other source it also builds a local
 * SendGiftResult for the first received user and enqueues a "party_gifts" ChatMessage on
 * GiftPlayQueue. Both branches read source, so it must be set before this runs.
 */
package app.party.gift

import analyse.EventBuilder
import app.dialog.LoadingDialog
import app.gift.GiftPlayQueue
import app.party3.PartyRoomManager
import app.login2.VirtualUserModel
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.commercial.gift.Gift
import com.zenretix.nearby.party.commercial.gift.ReceiverInfo
import com.zenretix.nearby.party.commercial.gift.SendGiftResult
import com.zenretix.nearby.party.entity.ChatMessage

class SendRingGiftAction(val viewModel: PartyGiftViewModel, val userInfos: List<UserInfo>?, val gold: Int, val gift: Gift, val index: Int, val dialog: LoadingDialog) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        val d = viewModel
        if (d.source == "voice_room") {
            EventBuilder("voice_room").putString("action", "send_ring").run {
                putString("room_id", PartyRoomManager.getInstance().room?.room?.id)
                // The other user is the first entry of userInfos, or an empty string when that
                // list is null or empty.
                putString("other_user_id", userInfos?.firstOrNull()?.user_id?.toString()
                    ?: "")
                putInt(gold, "gold")
                putInt(1, "gift_num")
                putString("gift_id", gift.unique_key)
                putInt(index, "idx")
                putString("gift_type", "ring")
                putString("type", "single")
                // source records whether the send began from the mini profile or from the gift
                // menu.
                putString("source", if (d.fromMiniProfile) "voice_mini_profile" else "gift_menu")
                track()
            }
        } else {
            EventBuilder("click").run {
                setPageName(d.source)
                setPageElement("send_ring")
                putInt(gold, "gold")
                putInt(1, "gift_num")
                putString("gift_id", gift.unique_key)
                putString("other_user_id", userInfos?.firstOrNull()?.user_id?.toString() ?: "")
                putString("hx_username", userInfos?.firstOrNull()?.hx_username ?: "")
                putInt(index, "idx")
                putString("gift_type", "ring")
                putString("type", "single")
                track()
            }
        }
        dialog.dismissAllowingStateLoss()
        // getSelectedGift() is written back into selectedGift before reportSendGiftEvent runs.
        d.selectedGift.value = d.getSelectedGift()
        d.getSelectedGift()
        d.reportSendGiftEvent()
        if (d.source == "voice_room") {
            return
        }
        val sendGiftResult = SendGiftResult()
        sendGiftResult.sender = VirtualUserModel.getUserInfo()
        val receiverInfoList = ArrayList<ReceiverInfo>()
        ReceiverInfo().apply {
            // The receiver comes from receivedUsers, not userInfos; when there is no user it falls
            // back to id 0 and an empty name and avatar.
            user_id = d.receivedUsers.value?.firstOrNull()?.user_id ?: 0L
            nickname = d.receivedUsers.value?.firstOrNull()?.nickname ?: ""
            avatar_url = d.receivedUsers.value?.firstOrNull()?.avatar_url ?: ""
        }.also {
            receiverInfoList.add(0, it)
        }
        sendGiftResult.receivers = receiverInfoList
        sendGiftResult.gift = gift
        sendGiftResult.gift_num = 1
        sendGiftResult.source = 1
        sendGiftResult.is_ring = true

        ChatMessage("party_gifts").also {
            var formatContent3 = it.formatContent
            formatContent3.put("data", sendGiftResult)
            var formatContent4 = it.formatContent
            formatContent4.put("from", sendGiftResult.sender)
            var formatContent5 = it.formatContent
            var userInfo = UserInfo()
            // receivers holds exactly the one entry added above, so this copy always runs; the
            // charisma fields come from that ReceiverInfo, which is not assigned them here.
            var firstOrNull: ReceiverInfo? = sendGiftResult.receivers.firstOrNull()
            if (firstOrNull != null) {
                run {
                    userInfo.user_id = firstOrNull.user_id
                    userInfo.nickname = firstOrNull.nickname
                    userInfo.charisma = firstOrNull.charisma
                    userInfo.avatar_url = firstOrNull.avatar_url
                    userInfo.charisma_icon = firstOrNull.charisma_icon
                }
            }
            formatContent5.put("to", userInfo)
            // The message is enqueued only after "data", "from" and "to" have all been put into
            // formatContent.
            GiftPlayQueue.enqueue(it)
        }
    }
}
