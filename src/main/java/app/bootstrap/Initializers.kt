package app.bootstrap

import android.app.Application

/**
 * The start-up work that can wait for the first idle pass of the main thread (see IdleInitializer):
 * the log files that AppLog's queued entries go to, and the WebView provider.
 */
object Initializers {
    fun init(application: Application) {
        LoganHelper.init(application)
        WebViewInitializer.initWebView(application)
    }
}
