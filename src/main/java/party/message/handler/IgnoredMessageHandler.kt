/*
 * Claims the risk-report and party-over message types and does nothing with them, so they are
 * consumed with no effect and declare no payload type.
 */
package party.message.handler

import app.party3.ChatManager
import com.zenretix.nearby.party.message.RtmMessageWrapper
import java.lang.reflect.Type

class IgnoredMessageHandler : FilteredMessageHandler() {

    override fun getTypes(): List<String> {
        return listOf(
            "party_chat_risk_report",
            "party_chat_party_is_over"
        )
    }

    override fun getOccupiedMics(): Type? {
        return null
    }

    override fun handleMessage(session: ChatManager, wrapper: RtmMessageWrapper) {
        // Nothing to do for these message types
    }
}
