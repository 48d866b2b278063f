/*
 * Turns an incoming RTM message and its sender into an RtmMessageWrapper holding the decoded JSON
 * as nested maps and lists, a type string, the body and a member with lite user info. toMap and
 * toList recurse through the JSON; for a data field, toMap asks the handler registered for that
 * object's type for a Type and stores a Gson-parsed copy. handlers is declared before
 * handlersByType, so it is filled first.
 */
package party.message.support

import android.util.Base64
import com.zenretix.nearby.party.entity.ChatMessage
import com.zenretix.nearby.party.message.RtmMessageWrapper
import com.zenretix.nearby.party.message.handler.MicInfoHandler
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import party.message.handler.AdminMessageHandler
import party.message.handler.AvatarAnimHandler
import party.message.handler.BoardMessageHandler
import party.message.handler.ChatMessageHandler
import party.message.handler.CloseCounterHandler
import party.message.handler.EntryEffectHandler
import party.message.handler.FloatingSceneHandler
import party.message.handler.IgnoredMessageHandler
import party.message.handler.InviteFollowerHandler
import party.message.handler.KickMicHandler
import party.message.handler.KickOffRoomHandler
import party.message.handler.PartyChatMemberHandler
import party.message.handler.RedPacketRainHandler
import party.message.handler.RoomInfoHandler
import party.message.handler.SendGiftHandler
import app.files.JsonUtils
import app.userinfo.UserChannelMember
import org.xerial.snappy.Snappy

/**
 * RTM 文本消息解析器
 *
 * 负责将 Agora RTM 的原始消息解析为 RtmMessageWrapper。
 * 支持:
 *   1) 系统用户 "nimi" 发送的消息：先做 URL 安全的 Base64 解码，再做 snappy 解压
 *   2) 其他用户的消息：直接按普通字符串解析为 JSONObject
 */
object RtmMessageParser {

    fun parseMessage(rtmMessage: RtmMessage, rtmChannelMember: RtmChannelMember): RtmMessageWrapper {

        // 1. 解析消息体为 Map 结构，失败时为空 Map
        val dataMap: Map<String, Any?> = try {
            var text: String
            if ("nimi" == rtmChannelMember.userId) {
                val bytes: ByteArray = Base64.decode(rtmMessage.text, Base64.URL_SAFE or Base64.NO_WRAP)
                // 使用 snappy 解压
                val dst = ByteArray(Snappy.uncompressedLength(bytes, 0, bytes.size))
                Snappy.rawUncompress(bytes, 0, bytes.size, dst, 0)
                text = String(dst)
            } else {
                text = rtmMessage.text
            }

            toMap(JSONObject(text))
        } catch (e: Exception) {
            // A failure in Base64, snappy, JSON parsing or the Gson conversion inside toMap leaves
            // dataMap empty, and the wrapper is still built.
            emptyMap()
        }

        // 2. 构建 RtmMessageWrapper。生成消息类型标识（type → string，缺省为空串）
        val type = if (
            "nimi" == rtmChannelMember.userId) {
            ((dataMap["type"] as? String) ?: "")
        } else {
            rtmMessage.text
        }
        // 提取消息 body，缺省为空 Map
        var body = ChatMessage.getBody(rtmMessage)
        if (body == null) {
            body = emptyMap()
        }
        // 3. 包装成员信息（附带精简用户信息）
        val member = UserChannelMember(rtmChannelMember, ChatMessage.getLiteInfo(body, rtmChannelMember))
        return RtmMessageWrapper(rtmMessage, type, body, dataMap, member)
    }

    /**
     * 派对消息处理器，按消息类型分发
     */
    val handlers: List<MessageHandler> = listOf(

        MicInfoHandler(),

        RoomInfoHandler(),

        CloseCounterHandler(),

        KickMicHandler(),

        PartyChatMemberHandler(),

        IgnoredMessageHandler(),

        AdminMessageHandler(),

        AvatarAnimHandler(),

        InviteFollowerHandler(),

        KickOffRoomHandler(),

        ChatMessageHandler(),

        BoardMessageHandler(),

        SendGiftHandler(),

        RedPacketRainHandler(),

        EntryEffectHandler(),

        FloatingSceneHandler(),
    )

    /**
     * Example: if the handlers at positions 0 and 3 both list type x, the reversed walk writes
     * position 3 first and position 0 last, so position 0 keeps x.
     */
    val handlersByType: LinkedHashMap<String, MessageHandler> = run {
        val map = LinkedHashMap<String, MessageHandler>()
        // 逆序遍历，使列表中靠前的处理器覆盖靠后的同类型处理器
        val iterateHandlers: List<MessageHandler> = handlers.reversed()

        iterateHandlers.forEach { h ->
            h.getTypes().forEach { t ->
                map[t] = h
            }
        }
        map
    }

    /**
     * 将 JSONArray 递归转换为 List.
     */
    @Throws(JSONException::class)
    fun toList(jsonArray: JSONArray): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        // Elements keep their order; nested arrays and objects are converted recursively, and
        // other values are kept as org.json returns them.
        for (i in 0..<jsonArray.length()) {
            var value = jsonArray[i]
            if (value is JSONArray) {
                value = toList(value)
            } else if (value is JSONObject) {
                value = toMap(value)
            }

            result.add(value)
        }
        return result
    }

    @Throws(JSONException::class)
    fun toMap(jsonobj: JSONObject): HashMap<String, Any?> {
        val keys = jsonobj.keys()
        val map = HashMap<String, Any?>()

        // type is read from this object level only, so a nested object without a type key uses the
        // empty string for its data lookup.
        var type = if (jsonobj.has("type")) jsonobj.getString("type") else ""

        while (keys.hasNext()) {
            val key = keys.next()
            var value = jsonobj[key]

            // Keys holding JSON null are dropped and never appear in the map.
            if (jsonobj.isNull(key)) {
                continue
            }
            if ("data" == key) {
                // The data value is stored unconverted, so map["data"] still holds the original
                // JSONObject, JSONArray, string or primitive.
                map[key] = value
                // 按消息类型对应处理器提供的类型解析 data，结果存入 _raw_data_
                val handler = handlersByType[type]
                val actualType = handler?.getOccupiedMics()
                if (actualType == null) {
                    continue;
                }

                // A string is taken to be JSON text already, arrays and objects serialize
                // themselves, and other values go through JsonUtils.
                val jsonString = if (value is String)
                    value
                else if (value is JSONArray || value is JSONObject)
                    value.toString()
                else
                    JsonUtils.toJson(value)

                // A Gson failure here throws out of toMap and, through parseMessage's catch,
                // empties the whole dataMap.
                map["_raw_data_"] = JsonUtils.gson.fromJson(jsonString, actualType)
                map["_raw_data_source_"] = jsonString
            } else {
                if (value is JSONArray) {
                    value = toList(value)
                } else if (value is JSONObject) {
                    value = toMap(value)
                }

                map[key] = value
            }
        }

        return map
    }
}
