/*
 * Turns a route string into a router Request. A route starting with a slash first gets the scheme
 * and authority from RouteRegistry.settings as a prefix, and the settings become
 * DefaultRouteSettings if unset. Any other route is passed through unchanged.
 */
package app.route

import android.net.Uri
import com.didi.drouter.router.Request

object RouteUri {
    fun buildUri(route: String): Request {
        var finalRoute = route
        // Relative routes get the configured scheme and authority in front
        if (route.startsWith("/")) {
            val builder = Uri.Builder()
            if (RouteRegistry.settings == null) {
                RouteRegistry.settings = DefaultRouteSettings()
            }
            builder.scheme(RouteRegistry.settings?.getScheme())
            if (RouteRegistry.settings == null) {
                RouteRegistry.settings = DefaultRouteSettings()
            }
            builder.authority(RouteRegistry.settings?.getAuthority())
            finalRoute = builder.toString() + route
        }
        return Request.build(finalRoute)
    }
}
