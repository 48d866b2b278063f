/*
 * Handles a successful gift send. It logs an analytics event, closes the loading dialog, records
 * the sent gift, takes the captured total gold off the local balance, and posts EventBus events
 * for mic positions and the sent gift. Outside the voice room it also queues the gift animation.
 * When the server returns a group id, it also sends a Hyphenate custom group message with the gift
 * details. Receivers, total gold, gift, index and the all-on-mic flag are captured at
 * construction. The gift count and selected gift are read from the view model when invoke runs.
 */
package app.party.gift

import analyse.EventBuilder
import app.balance.AccountManager
import app.dialog.LoadingDialog
import app.files.JsonUtils
import app.gift.GiftPlayQueue
import app.hilt.gift.GiftSentEvent
import app.party3.PartyRoomManager
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.hyphenate.easeui.utils.EaseSmileUtils
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.commercial.gift.Gift
import com.zenretix.nearby.party.commercial.gift.SendGiftResult
import com.zenretix.nearby.party.commercial.gift.SendGiftResultBean
import org.json.JSONObject
import party.profile.ui.MicPositionComposables
import app.login2.UserSession
import org.greenrobot.eventbus.EventBus

/**
 * Callback for gift send result.
 */
class SendGiftResultCallback(
    private val viewModel: PartyGiftViewModel,
    private val capturedReceivers: List<UserInfo>?,
    private val capturedTotalGold: Int,
    private val capturedGift: Gift,
    private val capturedIndex: Int,
    private val capturedAllOnMic: Boolean,
    private val loadingDialog: LoadingDialog,
) : Function1<SendGiftResultBean, Unit> {
    override fun invoke(result: SendGiftResultBean) {
        // The voice-room branch logs the room id, the all-on-mic or single type and the entry
        // point. The other branch logs a click on virtual_detail with the receiver's Hyphenate
        // username and always uses type single.
        if (viewModel.source == "voice_room") {
            val event = EventBuilder("voice_room").putString("action", "send_gift")
            val roomId = PartyRoomManager.getInstance().room?.room?.id
            event.putString("room_id", roomId)
            // Only the first captured receiver is logged, as an empty string when the list is null
            // or empty.
            event.putString("other_user_id", capturedReceivers?.firstOrNull()?.user_id?.toString() ?: "")
            // putInt takes the value first and the key second, the reverse of putString.
            event.putInt(capturedTotalGold, "gold")
            event.putInt(viewModel.getSelectedGiftNum(), "gift_num")
            event.putString("gift_id", capturedGift.unique_key)
            event.putInt(capturedIndex, "idx")
            event.putString("gift_type", "gift")
            event.putString("type", if (capturedAllOnMic) "all_on_mic" else "single")
            event.putString("source", if (viewModel.fromMiniProfile) "voice_mini_profile" else "gift_menu")
            event.track()
        } else {
            val event = EventBuilder("click")
            event.setPageName("virtual_detail")
            event.setPageElement("send_gift")
            event.putInt(capturedTotalGold, "gold")
            event.putInt(viewModel.getSelectedGiftNum(), "gift_num")
            event.putString("gift_id", capturedGift.unique_key)
            event.putString("other_user_id", capturedReceivers?.firstOrNull()?.user_id?.toString() ?: "")
            event.putString("hx_username", capturedReceivers?.firstOrNull()?.hx_username ?: "")
            event.putInt(capturedIndex, "idx")
            event.putString("gift_type", "gift")
            event.putString("type", "single")
            event.track()
        }
        loadingDialog.dismissAllowingStateLoss()
        // sentGift takes the gift selected now, which can differ from capturedGift if the
        // selection changed during the request.
        viewModel.sentGift.value = viewModel.getSelectedGift()
        viewModel.getSelectedGift()
        viewModel.reportSendGiftEvent()
        // The debit uses the total captured before sending, not a figure from the result; a
        // 50-gold total lowers the balance by 50.
        AccountManager.addBalance(-capturedTotalGold)
        val giftNum = viewModel.getSelectedGiftNum()
        if (viewModel.source != "voice_room") {
            val giftMessageBean: SendGiftResult = viewModel.createSendGiftResult(capturedGift, result, giftNum = viewModel.getSelectedGiftNum())
            val msg = viewModel.buildGiftMessage(giftMessageBean)
            GiftPlayQueue.enqueue(msg)
            // The group chat message goes out only when the server returns a non-empty group_id.
            if (result.group_id.isNotEmpty()) {
                val message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
                val body = EMCustomMessageBody("gift")
                // All values are strings: numbers are turned into text, and the receiver name and
                // id come from the first receiver or are null.
                val params: MutableMap<String?, String?> = mutableMapOf(
                    Pair("sender_name", giftMessageBean.sender.nickname),
                    Pair("sender_user_id", giftMessageBean.sender.user_id.toString() + ""),
                    Pair("receiver_name", giftMessageBean.receivers.firstOrNull()?.nickname),
                    Pair("receiver_user_id", giftMessageBean.receivers.firstOrNull()?.user_id?.toString()),
                    Pair("gift_image_url", capturedGift.image_url),
                    Pair("animation_url", capturedGift.animation_url),
                    Pair("gift_name", capturedGift.name),
                    Pair("gift_num", giftNum.toString() + ""),
                    Pair("rebate", result.total_gold_rebate.toString() + ""),
                    Pair("charisma", result.total_charisma.toString() + ""))
                body.setParams(params)
                message.addBody(body)
                message.setTo(result.group_id)
                message.setChatType(EMMessage.ChatType.GroupChat)
                val sender: UserInfo = UserSession.userInfo
                message.setAttribute("sendUserInfo", JsonUtils.toJson(sender))
                // The push extension repeats the sender nickname and the smiley-converted message
                // digest under both em_ and hx_ keys. It is built after the body and recipient are
                // set on the message.
                val jsonObject = JSONObject()
                jsonObject.put("em_push_name", sender.nickname)
                jsonObject.put("em_push_content", EaseSmileUtils.getSmiledText(NimiApp.appInstance,
                    EaseCommonUtils.getMessageDigest(message, NimiApp.appInstance)))
                jsonObject.put("hx_push_title", sender.nickname)
                jsonObject.put("hx_sender_avatar_url", sender.avatar_url)
                jsonObject.put("hx_push_content", EaseSmileUtils.getSmiledText(NimiApp.appInstance,
                    EaseCommonUtils.getMessageDigest(message, NimiApp.appInstance)))
                message.setAttribute("em_apns_ext", jsonObject)
                // On success this callback posts the chat refresh event.
                message.setMessageStatusCallback(HxCustomMessageCallback())
                EMClient.getInstance().chatManager().sendMessage(message)
            }
        }
        // Both events are posted on every success, including in the voice room.
        EventBus.getDefault().post(MicPositionComposables())
        EventBus.getDefault().post(GiftSentEvent())
    }
}
