/*
 * Route settings with a fixed scheme and authority, which RouteUri installs when no settings are
 * configured.
 */
package app.route

class DefaultRouteSettings : RouteSettings {
    override fun getScheme(): String = "appscheme"
    override fun getAuthority(): String = "app-host.example"
}
