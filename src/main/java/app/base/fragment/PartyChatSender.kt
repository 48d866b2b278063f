/*
 * Sends a normal party chat message to the current room and records that a send happened. It
 * returns at once when the room manager has no room; otherwise it creates an RTM message of type
 * party_chat_normal, puts the input text under the content key and passes both to the room state's
 * sendMessage. After the send it raises the per-room counter in sentCounts and adds the send time
 * to the shared ChatRuntimeState task queue, so every call that gets past the room check leaves
 * both records behind.
 */
package app.base.fragment

import android.text.SpannableStringBuilder
import android.text.TextUtils
import app.userinfo.ChatRuntimeState
import io.agora.rtm.RtmMessage
import java.util.regex.Pattern
import app.login2.VirtualUserModel
import app.party3.PartyRoomManager
import app.party3.VoiceEngineHolder

object PartyChatSender {

    // Number of messages sent per party room id
    val sentCounts = HashMap<String, Int>()

    fun sendChatMessage(inputText:String) {
        val roomController = PartyRoomManager.getInstance().room ?: return
        val sessionFields = hashMapOf<String, Any>("source" to "party_im")
        sessionFields.put("from", VirtualUserModel.getUserInfo().user_id)
        sessionFields.put("party_id", roomController.room.id)

        val contentWithPlaceholders = StringBuilder(inputText).toString()
        var strippedContent: CharSequence = contentWithPlaceholders
        if (!TextUtils.isEmpty(contentWithPlaceholders)) {
            // Remove the mention placeholders from the text
            val ssb = SpannableStringBuilder(contentWithPlaceholders)
            val SPECIFIED_PP3 = "@\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)"
            val pattern = Pattern.compile(SPECIFIED_PP3)
            val matcher = pattern.matcher(contentWithPlaceholders)
            var prevOffset = 0
            while (matcher.find()) {
                val group1 = matcher.group(1)
                val group2 = matcher.group(2)
                if (!TextUtils.isEmpty(group1) && !TextUtils.isEmpty(group2)) {
                    val replaceStr = ""
                    ssb.replace(matcher.start() - prevOffset, matcher.end() - prevOffset, replaceStr)
                    prevOffset += matcher.end() - matcher.start()
                }
            }
            strippedContent = ssb
        }
        val content = strippedContent.toString()
        val textContentOrigin = StringBuilder(inputText).toString()
        val textContent = textContentOrigin
        val topicProvider = roomController.roomState
        val messageData: MutableMap<String, String> = HashMap<String, String>()
        val message: RtmMessage = VoiceEngineHolder.getInstance().createRtmClient().createMessage("party_chat_normal")
        // A missing current user on the room state is filled from VirtualUserModel before sending;
        // an existing one is left as it is.
        if (topicProvider.currentUser == null) {
            topicProvider.currentUser = VirtualUserModel.getUserInfo()
        }
        messageData["content"] = textContent
        topicProvider.sendMessage(message, messageData, true)
        // The first send in a room stores 1; later sends read the stored count and add one, so a
        // stored 3 becomes 4.
        if (sentCounts.containsKey(roomController.room.id)) {
            val count = sentCounts.get(roomController.room.id)!! + 1
            sentCounts.put(roomController.room.id, count)
        } else {
            sentCounts.put(roomController.room.id, 1)
        }
        // Each send appends its wall-clock time in milliseconds to the shared queue.
        ChatRuntimeState.INSTANCE.taskQueue.add(System.currentTimeMillis())
    }

}
