package app.web.bridge

import app.browser.webview.JavascriptEvalCallback
import com.valdator.app.browser.LitWebView

object BridgeScripts {
    val pendingScripts = mutableSetOf<String>()
    val pendingMessages = mutableSetOf<String>()
    /** The BridgeModule classes JsBridge builds one of each when it is created. */
    val registeredModules = ArrayList<Class<*>>()

    /**
     * Does nothing when the view is null or has no handler.
     */
    fun pushToWeb(targetView: LitWebView?, params: String) {
        targetView?.run {
            // params is inserted unquoted: "1" gives window.nativePushToWeb(1).
            val js = "window.%s(%s)".format("nativePushToWeb", params)

            handler?.post { evaluateJavascript(js, JavascriptEvalCallback(js, System.currentTimeMillis())) }
        }
    }
}
