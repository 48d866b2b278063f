/*
 * Callback for evaluateJavascript results: when a result arrives it logs the script text and then
 * the elapsed milliseconds since the given start time.
 */
package app.browser.webview

import android.util.Log
import android.webkit.ValueCallback

class JavascriptEvalCallback(
    private val javascript: String,
    private val startTime: Long
) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        Log.d("LitWebView", "$javascript" + "evaluateJavascript ==> ")
        val endTime = System.currentTimeMillis()
        Log.d(
            "LitWebView",
            "evaluateJavascript ==> startAt: $startTime , endAt: $endTime , ${endTime - startTime}ms"
        )

    }
}
