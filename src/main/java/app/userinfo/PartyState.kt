package app.userinfo

import app.executor.AppExecutors
import app.files.JsonUtils
import app.login2.UserSession
import app.login2.VirtualUserModel
import app.party3.ChannelListenerAdapter
import app.party3.PartyRoomManager
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.entity.ChatMessage
import com.zenretix.nearby.party.entity.MicStatus
import com.zenretix.nearby.party.entity.PartyRoom
import com.zenretix.nearby.party.message.RtmMessageWrapper
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream
import party.message.support.RtmMessageParser

/**
 * The RTM side of one party room: its channel, members, seats and chat messages.
 */
class PartyState(val room: PartyRoom) {

    interface Listener {
        fun onMicStatusesUpdated(micStatuses: ArrayList<MicStatus>)
    }

    var channel: RtmChannel? = null
    val members = HashMap<String, RtmChannelMember>()
    var memberCount = 0
    val listeners = ArrayList<ChannelListenerAdapter>()

    /** One empty seat per seat of the layout, as PartyAvatarLayout resets it. */
    val micList = ArrayList<MicStatus>().apply {
        repeat(if (room.mic_layout == "classic_15") 15 else if (room.mic_layout == "team_11") 11 else 10) {
            add(MicStatus())
        }
    }
    val micListeners = ArrayList<Listener>()
    var micSynced = false
    val messages = ArrayList<ChatMessage>()
    /** The sender's own info on the messages of this room (the chat input sets it before a send). */
    var currentUser: UserInfo? = null

    val channelListener = object : RtmChannelListener {
        override fun onMessageReceived(message: RtmMessage, fromMember: RtmChannelMember) {
            AppExecutors.runOnMain(DispatchMessageTask(RtmMessageParser.parseMessage(message, fromMember)))
        }

        override fun onMemberJoined(member: RtmChannelMember) {
            AppExecutors.runOnMain {
                members[member.userId] = member
                memberCount = members.size
                listeners.forEach { it.onMemberJoined(member) }
            }
        }

        override fun onMemberLeft(member: RtmChannelMember) {
            AppExecutors.runOnMain {
                members.remove(member.userId)
                memberCount = members.size
                listeners.forEach { it.onMemberLeft(member) }
            }
        }

        override fun onMemberCountUpdated(count: Int) {}

        override fun onAttributesUpdated(attributes: MutableList<RtmChannelAttribute>) {}

        override fun onBannedByServer() {}
    }

    fun addMemberListener(listener: ChannelListenerAdapter) {
        listeners.add(listener)
    }

    fun removeMemberListener(listener: ChannelListenerAdapter) {
        listeners.remove(listener)
    }

    fun addChatListener(listener: Listener) {
        micListeners.add(listener)
    }

    fun removeChatListener(listener: Listener) {
        micListeners.remove(listener)
    }

    /** The seat the user sits on, or -1. */
    fun selfSeatIndex(): Int = micList.indexOfFirst { it.userInfo?.virtual_id == UserSession.getVirtualId() }

    /**
     * Sends [message] with [params] as its gzipped JSON body, tagged with the room and the sender's profile; with
     * [addLocal] the message is also shown in the user's own chat and returned. Null when no channel is joined.
     */
    fun sendMessage(message: RtmMessage, params: Map<*, *>, addLocal: Boolean): ChatMessage? {
        val channel = channel ?: return null
        val userInfo = currentUser ?: VirtualUserModel.getUserInfo()
        val body = HashMap<String, String>()
        params.forEach { (key, value) -> if (key != null && value != null) body[key.toString()] = value.toString() }
        body["chatroom"] = room.id
        body["param_from_info"] = JsonUtils.toJson(userInfo)
        val out = ByteArrayOutputStream()
        GZIPOutputStream(out).use { it.write(JsonUtils.toJson(body).toByteArray()) }
        message.rawMessage = out.toByteArray()
        channel.sendMessage(message, QuietMessageCallback())
        if (!addLocal) return null
        val chat = ChatMessage(
            RtmMessageWrapper(message, message.text, body, HashMap(), UserChannelMember(SelfChannelMember(this), userInfo))
        )
        PartyRoomManager.getInstance().room?.addChatMessage(chat)
        return chat
    }
}
