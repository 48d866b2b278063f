/*
 * Opens the contacts route at tab index 1, from the Following count.
 */
package party.profile.ui

import app.route.RouteUri

val FollowingTabClick: () -> Unit = {
    RouteUri.buildUri("/party/contacts")
        .putExtra("tab", 1)
        .start()
}
