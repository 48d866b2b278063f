/*
 * Exposes a JavaScript entry point and fans each call out to the registered bridge modules. The
 * modules are created once, at construction, from BridgeScripts.registeredModules. invoke decodes
 * a URL-encoded JSON message and posts one BridgeCallTask per enabled module to the web view, so
 * handling runs on the view's thread.
 */
package app.jsbridge

import android.util.Log
import android.webkit.JavascriptInterface
import app.web.bridge.BridgeHost
import app.web.bridge.BridgeScripts
import com.valdator.app.browser.LitWebView
import java.net.URLDecoder
import org.json.JSONObject

class JsBridge : BridgeHost() {
    override val isOfficial: Boolean
        get() = true

    override val name: String
        get() = "LitProtocolBridge"

    private val modules = ArrayList<BridgeModule>()

    init {
        val registerModules = BridgeScripts.registeredModules
        for (key in registerModules) {
            try {
                // A class that cannot be instantiated or is not a BridgeModule is logged and left
                // out.
                val instance = key.newInstance() as BridgeModule
                modules.add(instance)
            } catch (e: Exception) {
                Log.e("LitProtocolBridge", "getRegisterBridgeModules()", e)
            }
        }
    }

    @JavascriptInterface
    fun invoke(json: String) {
        try {
            val temp = URLDecoder.decode(json, Charsets.UTF_8.name())
            Log.d("LitProtocolBridge", "${temp}invoke callbackToWeb(json)...")
            val jsonObject = JSONObject(temp)
            // Missing fields default to an empty action and a callback id of "-1"; malformed input
            // is logged and dropped.
            val action = jsonObject.optString("action", "")
            val callbackId = jsonObject.optString("callbackId", "-1")
            val params = jsonObject.optJSONObject("params")
            for (module in modules) {
                webView
                if (!module.isEnabled()) {
                    continue
                }
                // With no web view, nothing is posted.
                webView?.post(
                    BridgeCallTask(
                        bridgeModule = module,
                        bridge = this,
                        action = action,
                        callbackId = callbackId,
                        params = params
                    )
                )
            }
        } catch (e: Exception) {
            Log.e("LitProtocolBridge", "callbackToWeb(json)", e)
        }
    }

    override fun onAttach(targetView: LitWebView) {
        for (module in modules) {
            module.attach()
        }
        super.onAttach(targetView)
    }

    override fun onDetach(targetView: LitWebView) {
        // The modules are cleared and never rebuilt, so after detaching, invoke reaches none and a
        // later attach attaches none.
        super.onDetach(targetView)
        modules.clear()
    }
}
