package app.browser.webview

/** A page a LitWebView shows (LitWebView.setWebPage takes one). */
class WebPage
