package app.route

import w9.c_2
import kotlin.text.r_2

object RouteIgnoreChecker {
    fun isIgnored(route: String): Boolean {
        val ignoredRoutes = RouteRegistry.ignoreRoutes
        var ignored = false
        // An empty set is only logged, and the method then returns false.
        if (ignoredRoutes.size == 0) {
            c_2.c().a("ignoreRoutes is empty")
        }
        val it = ignoredRoutes.iterator()
        while (it.hasNext()) {
            val pattern = it.next()
            // Scanning continues after a match; the result is true if any pattern matched.
            if (route == pattern || r_2.r(route, pattern, false)) {
                ignored = true
            }
        }
        return ignored
    }
}
