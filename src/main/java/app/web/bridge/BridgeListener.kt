/*
 * Callbacks that a BridgeHost fires on attach to and detach from a web view.
 */
package app.web.bridge

interface BridgeListener {
    fun onBridgeAttached()
    fun onBridgeDetached()
}
