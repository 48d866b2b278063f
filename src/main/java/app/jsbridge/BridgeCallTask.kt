/*
 * Runnable posted by JsBridge.invoke that calls handle on one module when it runs on the web
 * view's thread.
 */
package app.jsbridge

import org.json.JSONObject

internal class BridgeCallTask(
    private val bridgeModule: BridgeModule,
    private val bridge: JsBridge,
    private val action: String,
    private val callbackId: String,
    private val params: JSONObject?
) : Runnable {
    override fun run() {
        bridge.webView
        bridgeModule.handle()
    }
}
