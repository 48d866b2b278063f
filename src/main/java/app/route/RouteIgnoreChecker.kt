/*
 * Decides whether a route is ignored by checking RouteRegistry.ignoreRoutes. An entry matches when
 * it equals the route or is a case-sensitive prefix of it, and an empty set returns false after
 * logging.
 */
package app.route

import com.didi.drouter.utils.RouterLogger

object RouteIgnoreChecker {
    fun isIgnored(route: String): Boolean {
        val ignoredRoutes = RouteRegistry.ignoreRoutes
        var ignored = false
        if (ignoredRoutes.size == 0) {
            RouterLogger.getCoreLogger().d("ignoreRoutes is empty")
        }
        val it = ignoredRoutes.iterator()
        while (it.hasNext()) {
            val pattern = it.next()
            // For example, the entry /chat matches /chat and /chat/room but not /Chat.
            if (route == pattern || route.startsWith(pattern, false)) {
                ignored = true
            }
        }
        return ignored
    }
}
