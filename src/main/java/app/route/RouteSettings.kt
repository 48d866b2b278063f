/*
 * Supplies the scheme and authority that RouteUri puts in front of routes that start with a slash.
 */
package app.route

interface RouteSettings {
    fun getScheme(): String
    fun getAuthority(): String
}
