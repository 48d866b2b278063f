/*
 * Routes four red-packet-rain message types, but only once RedPacketRainConfig reports the feature
 * open. A start stores the blessing and posts a start RainRequest, a screen message adds a chat
 * line, and a countdown notifies every session listener. A settlement posts a result RainRequest
 * and, when there are receivers, adds a result chat message; settlements are deduplicated by rain
 * id in RedPacketRainDialog.rainParamsCache.
 */
package party.message.handler

import org.greenrobot.eventbus.EventBus
import app.party3.ChatManager
import app.party3.RainRequest
import com.zenretix.nearby.party.dialogs.RedPacketRainDialog
import com.zenretix.nearby.party.entity.ChatMessage
import com.zenretix.nearby.party.entity.RainParams
import com.zenretix.nearby.party.message.RtmMessageWrapper
import app.files.AppLog
import java.lang.reflect.Type

class RedPacketRainHandler : FilteredMessageHandler() {
    override fun getTypes(): List<String> {
        return listOf(
            "red_packet_rain", "settlement_red_packet_rain_v1",
            "count_down_red_packet_rain", "screen_message_gift_red_packet_rain"
        )
    }

    override fun getOccupiedMics(): Type? {
        return RainParams::class.java
    }

    override fun handleMessage(session: ChatManager, wrapper: RtmMessageWrapper) {
        val rainParamsCache = RedPacketRainDialog.rainParamsCache
        // The closed check runs before the payload is read, so nothing is logged or cached while
        // the feature is off.
        if (!RedPacketRainDialog.RedPacketRainConfig.isOpen()) {
            return
        }
        val rainParams = wrapper.data() as RainParams?
        if (rainParams == null) return
        AppLog.logAt("RedPacketRainHandler", arrayOf("RedPacketRainHandler handle, type : " + wrapper.type), 2)
        val type = wrapper.type!!
        // String.valueOf on a null id yields "null", so every settlement without details shares
        // the key "null" rather than getting an empty one.
        val messageKey = java.lang.String.valueOf(rainParams.red_packet_rain_details?.red_packet_rain_id)

        when (type) {
            "red_packet_rain" -> {
                RedPacketRainDialog.blessing = rainParams.red_packet_rain_details?.blessing

                EventBus.getDefault().post(RainRequest(rainParams, "start"))
            }

            "screen_message_gift_red_packet_rain" -> {
                val screen = ChatMessage("red_packet_rain_message")
                screen.params.put("content", rainParams.message)
                screen.setFrom(rainParams.user_info)
                session.addChatMessage(screen)
            }

            "count_down_red_packet_rain" -> {
                for (listener in session.listeners) {
                    listener.onRainUpdated(rainParams)
                }
            }

            "settlement_red_packet_rain_v1" -> {
                if (messageKey.isEmpty()) return

                // Each settlement is handled only once
                if (rainParamsCache.containsKey(messageKey)) return

                val result = ChatMessage("red_packet_rain_result")
                result.formatContent.put("rain_params", rainParams)
                // The key is cached before the receiver-list check, so a settlement with no
                // receivers still blocks later ones with the same id.
                rainParamsCache.put(messageKey, rainParams)

                EventBus.getDefault().post(RainRequest(rainParams, "result"))
                if (rainParams.settlement_receiver_info_list != null &&
                    rainParams.settlement_receiver_info_list!!.isNotEmpty()
                )
                    session.addChatMessage(result)
            }

        }

    }
}
