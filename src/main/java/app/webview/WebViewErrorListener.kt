/*
 * Callbacks for four kinds of WebView load failure (SSL, resource error, HTTP status code and HTTP
 * error response), each taking nullable details.
 */
package app.webview

import android.net.http.SslError
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

interface WebViewErrorListener {
    fun onSslError(error: SslError?)
    fun onReceivedError(request: WebResourceRequest?, error: WebResourceError?)
    fun onHttpError(code: Int, reason: String?, url: String?)
    fun onHttpErrorResponse(request: WebResourceRequest?, errorResponse: WebResourceResponse?)
}
