/*
 * Applies "mic_info" messages to the current chat session. Messages for another room, or that look
 * stale next to the session's last update, are dropped. Otherwise the new mic list is stored on
 * the room, and its status map is passed to the session tagged with the message seq.
 */
package com.zenretix.nearby.party.message.handler

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import app.files.AppLog
import app.party3.ChatManager
import party.message.handler.FilteredMessageHandler
import com.zenretix.nearby.party.entity.PartyMicInfo
import com.zenretix.nearby.party.entity.PartyRoom
import com.zenretix.nearby.party.message.RtmMessageWrapper
import java.lang.reflect.Type
import kotlin.math.abs

class MicInfoHandler : FilteredMessageHandler() {
    override fun getTypes(): List<String> {
        return listOf("mic_info")
    }

    override fun getOccupiedMics(): Type {
        return object : TypeToken<List<PartyMicInfo>?>() {
        }.type
    }

    override fun handleMessage(session: ChatManager, wrapper: RtmMessageWrapper) {
        // A missing or non-Int room_id becomes 0. It is compared as text, so room_id 123 matches a
        // room id of "123".
        val newRoomId: Int = (wrapper.get<Any>("room_id") as? Int) ?: 0
        val roomId: String? = session.room.id
        if (!TextUtils.equals(newRoomId.toString(), roomId)) {
            return
        }

        val seq: Int = wrapper.get<Int?>("seq")!!

        val seqLong = seq.toLong()
        val lastUpdateTime: Long = session.lastUpdateTime
        // seq 比上次更新的旧且相差不大时，忽略这条旧消息
        if (seqLong < lastUpdateTime && abs((seqLong - lastUpdateTime)) < 10000) {
            AppLog.logMessage("MicInfoHandler", "ignore old seq:$seqLong")
            return
        }

        val micInfos: MutableList<PartyMicInfo>? = wrapper.data<MutableList<PartyMicInfo>?>()
        session.room.mic_info = micInfos
        session.updateMicStatus(seqLong, PartyRoom.toMicStatusMap(micInfos))
    }
}
