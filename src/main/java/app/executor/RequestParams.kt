package app.executor

import router.RouteRequest

private val keys = LinkedHashSet<String>()

/**
 * A bundle value wins over the URI query; missing from both gives "".
 */
fun getParameter(request: RouteRequest, key: String): String {
    val value: String? = request.bundle.getString(key)
    return when (value) {
        null -> request.uri.getQueryParameter(key) ?: ""
        else -> value
    }

}
