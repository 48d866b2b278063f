/*
 * Handles a started voice call room. It opens the voice call screen, schedules VoiceCallStarter on
 * the main thread with the peer's id and 31000 ms, logs a click_call event, and sends an invite
 * into the current conversation. Peers whose bean reports voice call support get a custom
 * voice_call message carrying the room id, owner avatar and name; the others get a plain text
 * invite. Both messages carry the sender's profile JSON and push fields and differ only in their
 * status callback. Nothing runs when the activity has no userInfo.
 */
package app.chat2

import analyse.EventBuilder
import app.executor.AppExecutors
import app.files.JsonUtils
import app.login2.VirtualUserModel
import app.route.RouteUri
import app.voicecall.VoiceCallStarter
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.hyphenate.easeui.utils.EaseSmileUtils
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.party.entity.StartVoiceCallBean
import org.json.JSONObject

class  VoiceCallSender (private val activity: ChatActivity) : Function1<StartVoiceCallBean, Unit>{
    override fun invoke(it: StartVoiceCallBean) {
        if (activity.userInfo == null) {
            return
        }
        // isVirtual comes from chatModel().group, and start is given a null context.
        RouteUri.buildUri("/voice/call").putExtra("userInfo", activity.userInfo).putExtra("isVirtual", activity.chatModel().group).start(null)
        // A missing user id falls back to "0".
        AppExecutors.runOnMain(VoiceCallStarter(activity.userInfo?.user_id?.toString() ?: "0", 31000L))
        // Group chats log under "message" with criteriaVirtual and group_id, and one-to-one chats
        // log under "im" with criteria. For example, group true gives event name "message" with
        // group_id added.
        EventBuilder(if (activity.chatModel().group) "message" else "im").also {
            it.putString("action", "click_call")
            it.putString("hx_username", activity.userInfo?.hx_username ?: "")
            it.putString("criteria", if (activity.chatModel().group) activity.userInfo?.criteriaVirtual else activity.userInfo?.criteria)
            if (activity.chatModel().group) {
                it.putString("group_id", activity.groupId)
            }
        }.track()
        var message: EMMessage
        // The branch follows the room bean's is_support_voice_call flag.
        if (it.is_support_voice_call) {
            message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
            // The custom event is "voice_call", and its params carry the room id, owner avatar,
            // room name and source "call_shared_room".
            val customMessageBody = EMCustomMessageBody("voice_call")
            customMessageBody.setParams(mapOf("room_id" to it.room_id,
                "room_owner_avatar" to it.room_owner_avatar,
                "room_name" to it.room_name,
                "source" to "call_shared_room"))

            message.addBody(customMessageBody)
            message.setTo(activity.chatModel().conversationId)
            // A chatType of 1 sends as a one-to-one chat; any other value sends as a group chat.
            message.setChatType(if (activity.chatModel().chatType == 1) EMMessage.ChatType.Chat else EMMessage.ChatType.GroupChat)
            // sendUserInfo holds the sender's serialized profile and em_apns_ext holds the push
            // fields. The push content is the digest of this message, so the body must be added
            // before this step.
            VirtualUserModel.getUserInfo().let { userInfo ->
                message.setAttribute("sendUserInfo", JsonUtils.toJson(userInfo))
                val jSONObject = JSONObject()
                jSONObject.put("em_push_name", userInfo.nickname)
                jSONObject.put("em_push_content", EaseSmileUtils.getSmiledText(
                    NimiApp.context, EaseCommonUtils.getMessageDigest(message, NimiApp.context)))
                jSONObject.put("hx_push_title", userInfo.nickname)
                jSONObject.put("hx_sender_avatar_url", userInfo.avatar_url)
                jSONObject.put("hx_push_content", EaseSmileUtils.getSmiledText(NimiApp.context, EaseCommonUtils.getMessageDigest(message, NimiApp.context)))
                message.setAttribute("em_apns_ext", jSONObject)
            }
            // The custom branch uses SendHxMessageSuccessCallBack, while the text branch uses
            // SendHxMessageSuccessNotifier.
            message.setMessageStatusCallback(SendHxMessageSuccessCallBack())
            EMClient.getInstance().chatManager().sendMessage(message)
        } else {
            // Used when is_support_voice_call is false; the text embeds the room name so the
            // invite still reads as a plain message.
            val codeMsg = "[Inviting you join voice room：${it.room_name}][Both app versions require 2.21.0 and above]"
            message = EMMessage.createSendMessage(EMMessage.Type.TXT)
            message.addBody(EMTextMessageBody(codeMsg))

            message.setTo(activity.chatModel().conversationId)
            message.setChatType(if (activity.chatModel().chatType == 1) EMMessage.ChatType.Chat else EMMessage.ChatType.GroupChat)
            // Same sender and push attributes as the custom branch, with the digest taken from the
            // text body.
            VirtualUserModel.getUserInfo().let { userInfo ->
                message.setAttribute("sendUserInfo", JsonUtils.toJson(userInfo))
                val jSONObject = JSONObject()
                jSONObject.put("em_push_name", userInfo.nickname)
                jSONObject.put("em_push_content", EaseSmileUtils.getSmiledText(
                    NimiApp.context, EaseCommonUtils.getMessageDigest(message, NimiApp.context)))
                jSONObject.put("hx_push_title", userInfo.nickname)
                jSONObject.put("hx_sender_avatar_url", userInfo.avatar_url)
                jSONObject.put("hx_push_content", EaseSmileUtils.getSmiledText(NimiApp.context, EaseCommonUtils.getMessageDigest(message, NimiApp.context)))
                message.setAttribute("em_apns_ext", jSONObject)
            }
            message.setMessageStatusCallback(SendHxMessageSuccessNotifier())
            EMClient.getInstance().chatManager().sendMessage(message)
        }
    }
}
