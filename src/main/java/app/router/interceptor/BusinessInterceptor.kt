package app.router.interceptor

import app.route.RouteIgnoreChecker
import app.route.RouteRegistry
import logging.Logger
import router.Interceptor
import router.RouteRequest

/**
 * 由外部设置的业务拦截器决定是否拦截
 */
class BusinessInterceptor : Interceptor {
    init {
        Logger.getInstance().info("BusinessInterceptor create")
    }

    /**
     * The chain stops only when secondaryRouter is set, asks to intercept, and the URL is not
     * ignored. Otherwise the request proceeds.
     */
    override fun intercept(request: RouteRequest) {
        val customInterceptor = RouteRegistry.secondaryRouter
        val shouldIntercept = if (customInterceptor == null) false else customInterceptor.shouldIntercept(request)
        val url = request.uri.toString()
        val isIgnore = RouteIgnoreChecker.isIgnored(url)
        if (shouldIntercept && !isIgnore) {
            Logger.getInstance().info("custom business intercept happened")
            request.chain().stop()
        } else {
            request.chain().proceed()
        }
    }
}
