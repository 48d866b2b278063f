/*
 * Clears any render-process client previously set on the given WebView.
 */
package app.webview2;

import android.webkit.WebView;

public final class WebViewRenderHelper {

    public static void resetRenderProcessClient(WebView webView) {
        webView.setWebViewRenderProcessClient(null);
    }
}
