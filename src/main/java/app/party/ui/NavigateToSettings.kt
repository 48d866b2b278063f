/*
 * Opens the party settings route when invoked as a no-argument callback.
 */
package app.party.ui

import app.route.RouteUri

object NavigateToSettings : () -> Unit {

    override fun invoke() {
        RouteUri.buildUri("/party/settings").start()
    }
}
