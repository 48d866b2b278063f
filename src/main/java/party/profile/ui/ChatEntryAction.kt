/*
 * Handles a tap on a user from the local discover list: it logs a click event carrying that user's
 * id, then opens a chat with them by route.
 */
package party.profile.ui

import analyse.EventBuilder
import app.route.RouteUri
import com.zenretix.nearby.app.login.entity.LocalUserInfo

class ChatEntryAction(private val userInfo: LocalUserInfo) :
    Function0<Unit> {
    override fun invoke() {
        val eventBuilder = EventBuilder("click")
        eventBuilder.setPageName("discover")
        eventBuilder.setPageElement("contacts")
        eventBuilder.putLong(userInfo.user_id, "other_user_id")
        eventBuilder.track()
        // For a user_id of 42 this builds
        // "/enter/chat?user_id=42&from_source=discover_local&chat_type=2".
        val uriStr = "/enter/chat?" +
                "user_id=" +
                userInfo.user_id +
                "&from_source=discover_local&chat_type=2"
        RouteUri.buildUri(uriStr).start()
    }

}
