/*
 * A WebView subclass that applies fixed settings, serves requests from a local front-end cache,
 * and exposes JavaScript bridge plugins only while the loaded URL passes isAllowedHost. Each load
 * method (loadUrl, postUrl, loadDataWithBaseURL, loadData) first calls syncPlugins, which installs
 * or detaches plugins based on that URL and the pluginsInstalled flag. loadUrl, postUrl and
 * loadDataWithBaseURL then record the first non-empty target URL in extras. Every client passed to
 * setWebViewClient or setWebChromeClient is wrapped before it reaches the platform. destroy tears
 * down plugins and listeners before delegating to the platform.
 */
package com.valdator.app.browser

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import app.web.bridge.BridgePlugin
import app.web.bridge.BridgeScripts
import app.browser.webview.ConsoleLogBridge
import app.browser.webview.WebPage
import app.browser.webview.isAllowedHost
import app.browser.webview.pendingBridges
import app.browser.webview.sharedErrors
import app.webview.WebViewErrorListener
import java.io.File
import java.io.FileInputStream
import java.util.UUID

open class LitWebView : WebView {
    /**
     * A random UUID string is assigned once per instance in the constructor.
     */
    val webViewUUID: String
    /**
     * The getter always returns null and the setter discards its argument, so every read of this
     * property in the clients below yields null.
     */
    var interceptRequestListener: InterceptRequestListener?
        get() = null
        set(value) {}
    var statusListener: StatusListener?
        get() = null
        set(value) {}
    /**
     * Holds instance-level error listeners. It starts with the ConsoleLogBridge added in the
     * constructor and is emptied by destroy.
     */
    private val errors = ArrayList<WebViewErrorListener>()
    /**
     * Filled by installPlugins and emptied by detachPlugins; pluginsInstalled records which of the
     * two syncPlugins ran last.
     */
    private val plugins = ArrayList<BridgePlugin>()
    private var pluginsInstalled = false

    val extras: Bundle = Bundle()

    val targetView: LitWebView
        get() = this

    /**
     * Returns a new list each time, with instance listeners first and sharedErrors after them, so
     * callers who change it touch neither source.
     */
    val webViewErrors: List<WebViewErrorListener>
        get() {
            val list = ArrayList(errors)
            list.addAll(sharedErrors)
            return list
        }

    /**
     * Resolves the framework webViewStyle attribute through system resources and uses it as the
     * default style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        Resources.getSystem()
            .getIdentifier("webViewStyle", "attr", "android")
    )

    @SuppressLint(value = ["SetJavaScriptEnabled"])
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        webViewUUID = UUID.randomUUID().toString()
        settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true

            // File access stays on, but the next two settings stop file URLs from reading other
            // files or other origins.
            allowFileAccess = true
            allowUniversalAccessFromFileURLs = false
            allowFileAccessFromFileURLs = false
            setAppCacheEnabled(true)
            useWideViewPort = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            textZoom = 100
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            @Suppress("DEPRECATION")
            setSavePassword(false)
            defaultTextEncodingName = Charsets.UTF_8.toString()
        }
        // Remote debugging is on only when the app is built debuggable; this static call applies
        // to every WebView in the process.
        setWebContentsDebuggingEnabled((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        // Goes through the overridden setWebViewClient below, so this client is wrapped in
        // ClientWrapper.
        setWebViewClient(LitWebViewClient())
        setWebChromeClient(LitWebChromeClient())
        errors.add(ConsoleLogBridge(this))
    }

    fun setWebPage(page: WebPage) {

    }

    private fun setInitUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        val b = extras
        if (b.containsKey(EXTRAS_INIT_TARGET_URL) && !b.getString(
                EXTRAS_INIT_TARGET_URL
            ).isNullOrEmpty()) return
        b.putString(EXTRAS_INIT_TARGET_URL, url)
    }


    /**
     * WebJs install and detach
     */

    fun detachPlugins() {
        // Only official plugins get onDetach and have their interface removed, yet the whole list
        // is cleared, non-official entries included.
        val localPlugins = plugins
        localPlugins.filter { it.isOfficial }.forEachIndexed { index, it ->
            Log.d(TAG, "detach ${it.name}")
            it.onDetach(this)
            removeJavascriptInterface(it.name)
        }
        localPlugins.clear()
    }

    fun installPlugins() {
        val localPlugins = plugins

        // Creates new instances of pendingBridges reflectively on each call. A class that fails is
        // logged and skipped, so the others are still added.
        pendingBridges.forEachIndexed { _, clazz ->
            try {
                localPlugins.add(clazz.newInstance() as BridgePlugin)
            } catch (e: Exception) {
                Log.e(TAG, "newInstance exception..." + e.message)
            }
        }

        // Only official plugins reach JavaScript, each under its own name.
        localPlugins.filter { it.isOfficial }.forEachIndexed { _, plugin ->
            Log.d(TAG, "install ${plugin.name}")
            plugin.onAttach(this)
            addJavascriptInterface(plugin, plugin.name)
        }
    }

    /**
     * javascript: URLs leave plugin state unchanged, and a null URL counts as not allowed. For
     * example, loadUrl on an allowed host installs the plugins, and a later loadData passes null
     * and detaches them.
     */
    internal fun syncPlugins(url: String?) {
        if (url != null && url.startsWith("javascript:", true)) return
        val allowed = url != null && isAllowedHost(url)
        if (allowed && !pluginsInstalled) {
            installPlugins()
            pluginsInstalled = true
        } else if (!allowed && pluginsInstalled) {
            detachPlugins()
            pluginsInstalled = false
        }
    }
    /**
     * Any exception during teardown is logged, so super.destroy still runs.
     */
    final override fun destroy() {
        try {
            detachPlugins()
            errors.clear()
            (parent as ViewGroup?)?.removeView(this)
            stopLoading()
            settings.javaScriptEnabled = false
            settings.builtInZoomControls = true
            settings.javaScriptEnabled = false
            clearCache(false)
            clearHistory()
            clearView()
            removeAllViews()
            webChromeClient = null
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, e.message ?: "webView destroy exception")
        }
        super.destroy()
    }


    /**
     * With no base URL, this always passes null and so detaches any installed plugins.
     */
    final override fun loadData(data: String, mimeType: String?, encoding: String?) {
        syncPlugins(null)
        super.loadData(data, mimeType, encoding)
    }

    final override fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?,
    ) {
        syncPlugins(baseUrl)
        setInitUrl(baseUrl)
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    final override fun loadUrl(url: String) {
        syncPlugins(url)
        setInitUrl(url)
        super.loadUrl(url)
    }

    final override fun postUrl(url: String, postData: ByteArray) {
        syncPlugins(url)
        setInitUrl(url)
        super.postUrl(url, postData)
    }




    /**
     * Every client, including LitWebViewClient, is wrapped in ClientWrapper before the platform
     * sees it.
     */
    override fun setWebViewClient(client: WebViewClient) {
        super.setWebViewClient(ClientWrapper(client))
    }


    override fun setWebChromeClient(client: WebChromeClient?) {
        super.setWebChromeClient(ChromeClientWrapper(client))
    }

    interface StatusListener

    interface InterceptRequestListener

    inner class LitWebViewClient() : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            targetView.statusListener
            return super.shouldOverrideUrlLoading(view, url)
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            targetView.statusListener
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            targetView.statusListener
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            targetView.statusListener
        }

        /**
         * Serves a cached file when one exists and otherwise falls back to the normal network
         * handling.
         */
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            targetView.interceptRequestListener
            var response: WebResourceResponse? = null
            val context: Context? = targetView.context
            if (context != null) {
                val uri: Uri? = request?.url
                if (uri != null) {
                    val url = uri.toString()
                    try {
                        // Cached front-end files mirror the request path under filesDir/frontCache
                        val localFilePath = context.filesDir.toString() + "/frontCache" + uri.encodedPath
                        // Canonical paths resolve ".." segments, so a traversing path cannot point
                        // outside the cache root.
                        val cacheRoot = File(context.filesDir.toString() + "/frontCache").canonicalFile
                        val file = File(localFilePath).canonicalFile
                        // The trailing separator keeps a sibling directory such as frontCacheX
                        // from matching, and it also excludes the root itself.
                        if (file.path.startsWith(cacheRoot.path + File.separator) && file.exists() && file.isFile) {
                            val extension = MimeTypeMap.getFileExtensionFromUrl(url)
                            // The platform MIME map is tried first, then MimeTypes.byExtension. If
                            // neither knows the extension, the type is an empty string.
                            var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: ""
                            if (!extension.isNullOrEmpty() && mimeType.isEmpty()) {
                                mimeType = MimeTypes.byExtension[extension] ?: ""
                            }
                            // The stream is opened here and handed to the WebView, which reads the
                            // body from it.
                            response = WebResourceResponse(mimeType, "utf-8", FileInputStream(file))
                        }
                    } catch (e: Exception) {
                        // fall back to the regular request
                    }
                }
            }
            // A null response (no context or URL, no matching file, or an exception) uses the
            // default handling.
            return response ?: super.shouldInterceptRequest(view, request)
        }
    }

    inner class LitWebChromeClient(): WebChromeClient() {

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            statusListener
        }

        override fun getDefaultVideoPoster(): Bitmap? {
            // When the platform returns null, the run block also yields null.
            return super.getDefaultVideoPoster() ?: run {
                statusListener
                null
            }
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            targetView.statusListener
        }

    }

    companion object {
        /**
         * Public constant.
         */
        const val DEFAULT_VALUE = 0
        private const val TAG = "LitWebView"
        /**
         * Key in extras under which setInitUrl stores the first target URL.
         */
        private const val EXTRAS_INIT_TARGET_URL = "init_target_url"
    }
}
