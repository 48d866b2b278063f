package app.router.interceptor

import com.didi.drouter.router.Request

/**
 * 自定义拦截器
 */
interface CustomInterceptor {
    /**
     * 此 url 是否需要被拦截
     *
     * @param request RouteRequest 中包含了 uri 信息和 extra 信息
     * @return true if the request should be intercept, false otherwise
     */
    fun shouldIntercept(request: Request): Boolean
}
