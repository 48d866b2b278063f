/*
 * Opens the contacts route at tab index 0, from the Friends count.
 */
package party.profile.ui

import app.route.RouteUri

val FriendsTabClick: () -> Unit = {
    RouteUri.buildUri("/party/contacts")
        .putExtra("tab", 0)
        .start()
}
