/*
 * Contract for a named bridge plugin that attaches to and detaches from a LitWebView.
 */
package app.web.bridge

import com.valdator.app.browser.LitWebView

interface BridgePlugin {
    val isOfficial: Boolean
    val name: String
    fun onAttach(targetView: LitWebView)
    fun onDetach(targetView: LitWebView)
}
