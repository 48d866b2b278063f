/*
 * Process-wide mutable routing state in one object: allowed, blocked and ignored route sets, a
 * result handler, two interceptors and the route settings, which RouteUri fills with defaults when
 * they are unset.
 */
package app.route

import app.callbacks2.RouteResultCallback
import app.router.interceptor.CustomInterceptor

object RouteRegistry {
    val allowedRoutes = hashSetOf<String>()
    val blockedRoutes = hashSetOf<String>()
    val ignoreRoutes = hashSetOf<String>()
    var routeHandler: RouteResultCallback? = null
    var primaryRouter: CustomInterceptor? = null
    var secondaryRouter: CustomInterceptor? = null
    var settings: RouteSettings? = null
}
