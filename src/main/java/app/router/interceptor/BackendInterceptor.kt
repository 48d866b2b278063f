package app.router.interceptor

import app.route.RouteIgnoreChecker
import app.route.RouteRegistry
import logging.Logger
import router.Interceptor
import router.RouteRequest

/**
 * 由外部设置的自定义拦截器决定是否拦截
 */
class BackendInterceptor : Interceptor {
    init {
        Logger.getInstance().info("BackendInterceptor create")
    }

    /**
     * The chain stops only when primaryRouter is set, asks to intercept, and the URL is not
     * ignored. Otherwise the request proceeds.
     */
    override fun intercept(request: RouteRequest) {
        val customInterceptor = RouteRegistry.primaryRouter
        val shouldIntercept = if (customInterceptor == null) false else customInterceptor.shouldIntercept(request)
        val url = request.uri.toString()
        val isIgnore = RouteIgnoreChecker.isIgnored(url)
        if (shouldIntercept && !isIgnore) {
            Logger.getInstance().info("custom backend intercept happened")
            request.chain().stop()
        } else {
            request.chain().proceed()
        }
    }
}
