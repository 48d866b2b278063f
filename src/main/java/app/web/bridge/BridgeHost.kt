/*
 * Base bridge plugin that holds the web view it is attached to and tells registered listeners
 * about attach and detach. On attach, webView is set before the listeners are notified. On detach,
 * the listeners are notified first, then webView is cleared and every listener is dropped, so
 * listeners must register again for a later attach. The context and main handler are null while
 * detached.
 */
package app.web.bridge

import com.valdator.app.browser.LitWebView

abstract class BridgeHost : BridgePlugin {
    private val listeners = mutableSetOf<BridgeListener>()

    var webView: LitWebView? = null

    fun getContext() = webView?.context

    fun getMainHandler() = webView?.handler


    override fun onAttach(targetView: LitWebView) {
        webView = targetView

        listeners.forEach { it.onBridgeAttached() }
    }

    override fun onDetach(targetView: LitWebView) {
        listeners.forEach { it.onBridgeDetached() }

        webView = null

        listeners.clear()
    }

    fun addBridgeListener(listener: BridgeListener) {
        listeners.add(listener)
    }

    fun removeBridgeListener(listener: BridgeListener) {
        listeners.remove(listener)
    }
}
