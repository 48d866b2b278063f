/*
 * Reads a request parameter from the extras first, then the URI query, and returns an empty string
 * if neither has it.
 */
package app.executor

import com.didi.drouter.router.Request

private val keys = LinkedHashSet<String>()

object RequestParams {
    fun getParameter(request: Request, key: String): String {
        val value: String? = request.extra.getString(key)
        return when (value) {
            null -> request.uri.getQueryParameter(key) ?: ""
            else -> value
        }

    }
}
