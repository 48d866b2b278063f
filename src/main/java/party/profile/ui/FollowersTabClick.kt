/*
 * Opens the contacts route at tab index 2, from the Followers count.
 */
package party.profile.ui

import app.route.RouteUri

val FollowersTabClick: () -> Unit = {
    RouteUri.buildUri("/party/contacts")
        .putExtra("tab", 2)
        .start()
}
