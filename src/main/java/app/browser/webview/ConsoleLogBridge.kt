package app.browser.webview

import com.valdator.app.browser.LitWebView
import app.webview.WebViewErrorLogger

/**
 * Errors are passed unchanged to the WebViewErrorLogger implementation.
 */
class ConsoleLogBridge(private val webView: LitWebView) : WebViewErrorLogger() {

    override fun logError(level: String, reason: String, url: String) {
        super.logError(level, reason, url)
    }
}
