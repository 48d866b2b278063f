/*
 * Turns each WebView failure callback into one error log line of level, reason and url. The four
 * callbacks are final and all funnel into logError, the only override point.
 */
package app.webview

import android.net.http.SslError
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

open class WebViewErrorLogger: WebViewErrorListener {

    final override fun onSslError(error: SslError?) {
        // Reasons join two fields with an underscore. A null error renders both as "null", giving
        // "null_null".
        val reason = "${error?.primaryError}_${error?.certificate}"
        val url = error?.url ?: ""
        logError("received_error_ssl", reason, url)
    }

    final override fun onReceivedError(request: WebResourceRequest?, error: WebResourceError?) {
        val reason = "${error?.errorCode}_${error?.description}"
        // Request-based callbacks fall back to "unknown url", while the SSL and HTTP-code ones
        // fall back to an empty string.
        var url = "unknown url"
        request?.url?.let {
            url = it.toString()
        }
        logError("received_error", reason, url)
    }

    final override fun onHttpError(code: Int, reason: String?, url: String?) {
        logError("received_error_http", "${code}_$reason", url ?: "")
    }

    final override fun onHttpErrorResponse(request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        val reason = "${errorResponse?.statusCode}_${errorResponse?.reasonPhrase}"
        var url = "unknown url"
        request?.url?.let {
            url = it.toString()
        }
        logError("received_error", reason, url)
    }

    open fun logError(level: String, reason: String, url: String) {
        Log.e("WebViewError", "level: $level , reason: $reason , url: $url")
    }
}
