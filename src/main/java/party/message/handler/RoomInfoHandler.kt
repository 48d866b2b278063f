/*
 * Applies room_info updates from the host, admins or the system user to the session's current
 * room. It compares the new PartyRoom with the old one and posts chat notices for a new
 * announcement, room name or counter status. It then copies the new fields into the existing room
 * object, notifies the session listeners and posts a PartyRoomUpdateEvent on the EventBus.
 */
package party.message.handler

import android.text.TextUtils
import app.executor.AppExecutors
import app.files.JsonUtils
import app.party3.ChatManager
import app.party3.PartyRoomUpdateEvent
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.OperatorBean
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.entity.ChatMessage
import com.zenretix.nearby.party.entity.PartyRoom
import com.zenretix.nearby.party.entity.SystemMessage
import com.zenretix.nearby.party.message.RtmMessageWrapper
import party.message.support.ResourceFormatter
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.Type

class RoomInfoHandler : FilteredMessageHandler() {
    override fun getTypes(): List<String> {
        return listOf("room_info")
    }

    override fun handleMessage(session: ChatManager, wrapper: RtmMessageWrapper) {

        // The operator is optional. A missing or unparsable operator_info leaves this null, and
        // the counter notice then shows an empty nickname and user id 0.
        var operatorInfo: OperatorBean? = null
        try {
            if (wrapper.params.containsKey("operator_info")) {
                val jsonObject = wrapper.params["operator_info"]
                val jsonStr = "$jsonObject"
                operatorInfo = JsonUtils.gson.fromJson(jsonStr, OperatorBean::class.java)
            }
        } catch (ignore: Exception) {
        }

        //room info message
        val data = wrapper.data() as PartyRoom?

        val newA = data!!.announcement
        // The three flags must be computed before the copy below overwrites the old room's fields,
        // or no change would ever be seen.
        val old = session.room
        val newAnnouncement = !TextUtils.equals(newA, old.announcement)
        val newRoomName = !TextUtils.equals(data.room_name, old.room_name)
        val newCounterStatus = data.counter_status != old.counter_status
        if (newAnnouncement) {
            // A cleared or empty announcement sets the flag but posts no notice.
            if (data.announcement != null && data.announcement.length > 0) {
                val announcementMessage = ChatMessage("party_chat_announcement")
                announcementMessage.params["room"] = JsonUtils.toJson(data)
                session.addChatMessage(announcementMessage)
            }
        }
        if (newRoomName) {
            val nameMessage = ChatMessage("party_chat_name")
            val nameSystemMessage = SystemMessage()
            nameSystemMessage.message = ResourceFormatter.format(R.string.party_new_name, data.room_name)
            val highlight = SystemMessage.HighlightBean()
            highlight.text = data.room_name
            nameSystemMessage.highlights.add(highlight)
            nameMessage.what = nameSystemMessage
            session.addChatMessage(nameMessage)
        }
        if (newCounterStatus) {
            val message = ChatMessage("counter_status")
            val systemMessage = SystemMessage()
            // The notice text follows the new counter status: true picks the on text and false the
            // off text.
            val resId = if (data.counter_status) R.string.party_counter_status_on else R.string.party_counter_status_off
            systemMessage.message = ResourceFormatter.format(resId, operatorInfo?.nickname ?: "")
            val user = SystemMessage.HighlightBean()
            user.text = operatorInfo?.nickname ?: ""
            val action = SystemMessage.HighlightBean.ActionBean()
            action.data = UserInfo().also {
                // A user_id that is not a number also becomes 0 through toLongOrNull.
                it.user_id = operatorInfo?.user_id?.toLongOrNull() ?: 0L
                it.nickname = operatorInfo?.nickname ?: ""
            }
            action.link = "user_info"
            user.action = action
            systemMessage.highlights.add(user)
            message.from = UserInfo().also {
                it.nickname = operatorInfo?.nickname ?: ""
                it.user_id = operatorInfo?.user_id?.toLongOrNull() ?: 0L
            }
            message.what = systemMessage
            // The counter notice is added 500 ms later, after the room fields below have been
            // updated and the listeners told.
            AppExecutors.runDelayed({
                session.addChatMessage(message)
            }, 500L)
        }
        // Fields are written into the existing room instance, so every holder of session.room sees
        // the update and the listeners receive that same object.
        old.party_rule = data.party_rule
        old.setRoom_name(data.room_name)
        old.announcement = data.announcement
        old.background_info = data.background_info
        old.mic_layout = data.mic_layout
        old.room_level_info = data.room_level_info
        old.counter_status = data.counter_status
        for (roomListener in session.listeners) {
            roomListener.onRoomUpdated(old)
        }

        EventBus.getDefault().post(PartyRoomUpdateEvent())
    }

    override fun getOccupiedMics(): Type {
        return PartyRoom::class.java
    }
}
