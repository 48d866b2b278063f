package party.profile.ui

import app.route.RouteUri

/**
 * Opens contacts on tab 1, matching the Following label it is attached to.
 */
val FollowingTabClick: () -> Unit = {
    RouteUri.buildUri("/party/contacts")
        .putInt("tab", 1)
        .open()
}
