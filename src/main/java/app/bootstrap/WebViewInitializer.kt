/*
 * Warms up the platform WebView through reflection on android.webkit classes. It first fetches the
 * provider from WebViewFactory, then calls WebViewDelegate.addWebViewAssetPath with the
 * application, and finally calls the provider's getStatics. Each stage's exceptions are caught and
 * logged through ErrorLogger instead of being thrown.
 */
package app.bootstrap

import app.analytics.ErrorLogger
import android.app.Application
import android.content.Context
import java.lang.reflect.Method

public object WebViewInitializer {

    public fun initWebView(application: Application) {
        var invoke: Any? = null
        try {
            val declaredMethod: Method =
                Class.forName("android.webkit.WebViewFactory").getDeclaredMethod("getProvider")
            declaredMethod.isAccessible = true
            // getProvider is static, hence the null receiver.
            invoke = declaredMethod.invoke(null)
        } catch (e: Exception) {
            ErrorLogger.log("getWebViewFactoryProvider error,msg:", e.localizedMessage, "WebViewUtil")
        }
        // The getStatics call below needs the provider as its receiver, so the second stage is
        // skipped entirely when none was obtained.
        if (invoke == null) return

        try {
            val loadClass = Class.forName("android.webkit.WebViewDelegate")
            val constructor = loadClass.getDeclaredConstructor()
            // isAccessible lets newInstance reach a constructor that need not be public.
            constructor.isAccessible = true
            val newInstance = constructor.newInstance()
            val declaredMethod = loadClass.getMethod("addWebViewAssetPath", Context::class.java)
            declaredMethod.isAccessible = true
            declaredMethod.invoke(newInstance, application)
            val declaredGetStaticsMethod = invoke.javaClass.getMethod("getStatics")
            declaredGetStaticsMethod.isAccessible = true
            declaredGetStaticsMethod.invoke(invoke)
        } catch (e: Exception) {
            ErrorLogger.log("doInitWebComponents error,msg:", e.localizedMessage, "WebViewUtil")
        }
    }
}
