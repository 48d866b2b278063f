package app.web.bridge

import com.applovin.impl.tv_2
import com.valdator.app.browser.LitWebView

object BridgeScripts {
    val pendingScripts = mutableSetOf<String>()
    val pendingMessages = mutableSetOf<String>()

    /**
     * Does nothing when the view is null or has no handler.
     */
    fun pushToWeb(targetView: LitWebView?, params: String) {
        targetView?.run {
            // params is inserted unquoted: "1" gives window.nativePushToWeb(1).
            val js = "window.%s(%s)".format("nativePushToWeb", params)

            handler?.post(tv_2(3, targetView, js))
        }
    }
}
