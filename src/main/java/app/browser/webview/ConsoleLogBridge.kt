package app.browser.webview

import com.valdator.app.browser.LitWebView
import app.webview.WebViewErrorLogger as WebLogger

/**
 * Errors are passed unchanged to the WebLogger implementation.
 */
class ConsoleLogBridge(private val webView: LitWebView) : WebLogger() {

    override fun logError(level: String, reason: String, url: String) {
        super.logError(level, reason, url)
    }
}
