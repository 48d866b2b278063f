/*
 * Router interceptor that defers to RouteRegistry.primaryRouter. The request is interrupted only
 * when that router exists, asks for interception, and the URL is not on RouteIgnoreChecker's
 * ignore list; otherwise routing continues.
 */
package app.router.interceptor

import app.route.RouteIgnoreChecker
import app.route.RouteRegistry
import com.didi.drouter.router.IRouterInterceptor
import com.didi.drouter.router.Request
import com.didi.drouter.utils.RouterLogger

/**
 * 由外部设置的自定义拦截器决定是否拦截
 */
class BackendInterceptor : IRouterInterceptor {
    init {
        RouterLogger.getAppLogger().d("BackendInterceptor create")
    }

    override fun handle(request: Request) {
        val customInterceptor = RouteRegistry.primaryRouter
        // If no router is registered, nothing is intercepted.
        val shouldIntercept = if (customInterceptor == null) false else customInterceptor.shouldIntercept(request)
        val url = request.uri.toString()
        val isIgnore = RouteIgnoreChecker.isIgnored(url)
        if (shouldIntercept && !isIgnore) {
            RouterLogger.getAppLogger().d("custom backend intercept happened")
            request.interceptor.onInterrupt()
        } else {
            request.interceptor.onContinue()
        }
    }
}
