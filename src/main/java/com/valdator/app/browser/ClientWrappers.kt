/*
 * Sits between a LitWebView and the app's own clients. ClientWrapper resyncs the bridges through
 * LitWebView.syncPlugins on every page start and on each main-frame navigation its client lets
 * through. It also sends load, HTTP and SSL errors to webViewErrors before forwarding them, and
 * every value it returns is the wrapped client's. ChromeClientWrapper adds nothing of its own and
 * falls back to WebChromeClient's defaults when it has no client.
 */
package com.valdator.app.browser

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The client a LitWebView really runs: it hands every call to [client] and reports load errors to the
 * view's error listeners (LitWebView.webViewErrors).
 */
class ClientWrapper(private val client: WebViewClient) : WebViewClient() {

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
        @Suppress("DEPRECATION") client.shouldOverrideUrlLoading(view, url)

    /** A main-frame page the client lets load keeps the bridges only on a trusted host (LitWebView.syncPlugins). */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // true from the wrapped client means it took the navigation over, so nothing loads and the
        // bridges are left as they are.
        val handled = client.shouldOverrideUrlLoading(view, request)
        if (!handled && request?.isForMainFrame == true) (view as? LitWebView)?.syncPlugins(request.url?.toString())
        return handled
    }

    /**
     * Bridges are synced before the wrapped client hears of the start, so its onPageStarted
     * already runs with the set that fits the new URL.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        (view as? LitWebView)?.syncPlugins(url)
        client.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) = client.onPageFinished(view, url)

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? =
        client.shouldInterceptRequest(view, request)

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        (view as? LitWebView)?.webViewErrors?.forEach { it.onReceivedError(request, error) }
        client.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        (view as? LitWebView)?.webViewErrors?.forEach { it.onHttpErrorResponse(request, errorResponse) }
        client.onReceivedHttpError(view, request, errorResponse)
    }

    /**
     * Only the wrapped client gets the handler, so proceeding or cancelling is its decision alone;
     * the listeners see just the SslError.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        (view as? LitWebView)?.webViewErrors?.forEach { it.onSslError(error) }
        client.onReceivedSslError(view, handler, error)
    }
}

/** Hands every call of a LitWebView's chrome client to [client] (none: the platform's defaults). */
class ChromeClientWrapper(private val client: WebChromeClient?) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String?) {
        // The client's call yields Unit, never null, so super runs only when no client was given.
        client?.onReceivedTitle(view, title) ?: super.onReceivedTitle(view, title)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        client?.onProgressChanged(view, newProgress) ?: super.onProgressChanged(view, newProgress)
    }

    /**
     * Here super also runs when a client exists but returns no poster.
     */
    override fun getDefaultVideoPoster(): Bitmap? = client?.defaultVideoPoster ?: super.getDefaultVideoPoster()

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean = client?.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        ?: super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
}
