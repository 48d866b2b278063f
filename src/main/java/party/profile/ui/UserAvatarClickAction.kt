/*
 * Click handler for a user's avatar: it logs a click event carrying the user's id, then opens
 * either that user's current room or their profile.
 */
package party.profile.ui

import com.zenretix.nearby.app.login.entity.LocalUserInfo

import analyse.EventBuilder
import app.route.RouteUri

class UserAvatarClickAction(
    private val userInfo: LocalUserInfo,
) : () -> Unit {
    override fun invoke() {
        val event = EventBuilder("click")
        event.setPageName("discover")
        event.setPageElement("avatar")
        event.putLong(userInfo.user_id, "other_user_id")
        event.track()
        // Users currently in a room are taken to that room, others to their profile
        if (userInfo.cur_room_id != 0) {
            // A nonzero cur_room_id goes into the route's query string along with source and
            // tracking user id, while the profile route below passes them as extras.
            RouteUri.buildUri("/enter/room?room_id=${userInfo.cur_room_id}&source=discover_local&tracking_user_id=${userInfo.user_id}")
                .start()
        } else {
            RouteUri.buildUri("/party/user")
                .putExtra("id", userInfo.user_id.toString())
                .putExtra("source", "discover_local")
                .start()
        }
    }
}
