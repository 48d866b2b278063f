/*
 * Holds process-wide mutable state for the web views: a host allow-list that isAllowedHost checks,
 * shared error listeners, and bridge classes kept once per class name.
 */
package app.browser.webview

import android.net.Uri
import app.webview.WebViewErrorListener
import java.util.HashSet

@JvmField
val hosts: HashSet<String> = HashSet()

fun isAllowedHost(url: String): Boolean {
    val host = Uri.parse(url).host.orEmpty()
    return hosts.any { isSameOrSubdomain(host, it) }
}

private fun isSameOrSubdomain(host: String, allowed: String): Boolean {
    if (allowed.isEmpty()) return false
    if (host == allowed) return true
    // For example, allowed "example.com" becomes the suffix ".example.com", so "a.example.com"
    // matches and "badexample.com" does not; an entry that already starts with a dot is used as
    // the suffix as it is.
    val suffix = if (allowed.startsWith(".")) allowed else ".$allowed"
    return host.endsWith(suffix)
}

/** Error listeners every LitWebView reports to, besides its own. */
@JvmField
val sharedErrors = ArrayList<WebViewErrorListener>()

@JvmField
val pendingBridges = ArrayList<Class<*>>()

fun registerBridge(bridge: Class<*>) {
    // Duplicates are found by class name rather than by class identity.
    val existing = pendingBridges.firstOrNull { it.name == bridge.name }
    if (existing == null) {
        pendingBridges.add(bridge)
    }
}
