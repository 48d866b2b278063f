/*
 * Router interceptor that lets a request through only when its scheme is listed in
 * RouteRegistry.allowedRoutes and its host matches an entry in RouteRegistry.blockedRoutes. On a
 * pass, it rebuilds the full URL, appends simple extras as query parameters when the URI has none,
 * and stores the result as the internal_page_url extra before continuing. On a fail, it interrupts
 * the request and passes it to routeHandler if one is registered.
 */
package app.router.interceptor

import android.text.TextUtils
import app.route.RouteRegistry
import com.didi.drouter.router.IRouterInterceptor
import com.didi.drouter.router.Request
import com.didi.drouter.utils.RouterLogger

/**
 * 校验 schema 和 host 是否在信任名单中
 */
class BasicSafetyInterceptor : IRouterInterceptor {
    init {
        RouterLogger.getAppLogger().d("BasicSafetyInterceptor create")
    }

    override fun handle(request: Request) {
        val uri = request.uri
        var schema = uri.scheme
        var host = uri.host
        // A missing scheme becomes empty, so it fails the check below without a lookup.
        if (schema == null) {
            schema = ""
        }
        var isSchemaValid = false
        if (!TextUtils.isEmpty(schema)) {
            val allowedRoutes = RouteRegistry.allowedRoutes
            if (allowedRoutes.size == 0) {
                RouterLogger.getAppLogger().d("trust schemas is empty")
            }
            // The scheme must equal a listed entry exactly.
            isSchemaValid = allowedRoutes.contains(schema)
        }
        if (host == null) {
            host = ""
        }
        var isHostValid = false
        if (!TextUtils.isEmpty(host)) {
            val trustHosts = RouteRegistry.blockedRoutes
            if (trustHosts.size == 0) {
                RouterLogger.getAppLogger().d("trust hosts is empty")
            }
            // 从外部获取白名单地址
            for (trustHost in trustHosts) {
                // A host passes if it equals an entry or ends with a dot plus that entry: entry
                // example.com admits a.example.com but not badexample.com.
                if (trustHost == host || (trustHost.isNotEmpty() && host.endsWith(".$trustHost"))) {
                    isHostValid = true
                }
            }
        }
        if (isSchemaValid && isHostValid) {
            try {
                val url = request.uri.toString()
                val stringBuilder = StringBuilder(url)
                //拦截前没有'?'，但RouteRequest中的extra包括所需参数，需解析出来
                if (!url.contains("?") && request.extra.size() > 0) {
                    for (key in request.extra.keySet()) {
                        if (TextUtils.equals(key, "router_request_build_uri")) {
                            continue
                        }
                        val value = request.extra[key]
                        var needAdd = !key.contains("://") && !key.startsWith("DRouter_")
                        if (needAdd && (value is String || value is Int || value is Long || value is Double || value is Float)) {
                            val builder = StringBuilder()
                            // The first appended pair starts with '?' and later ones with '&'.
                            if (!stringBuilder.contains("?")) {
                                builder.append('?')
                            } else {
                                builder.append('&')
                            }
                            builder.append(key)
                            builder.append('=')
                            builder.append(request.extra[key])
                            stringBuilder.append(builder.toString())
                        }
                    }
                }
                val realUrl = stringBuilder.toString()
                // 保存拼接参数后的完整地址
                request.putExtra("internal_page_url", realUrl)
            } catch (t: Throwable) {
                // A failure while building the URL is only logged; the request still continues
                // below.
                RouterLogger.getAppLogger()
                    .e(t.localizedMessage + "BasicSafetyInterceptor setCompatRouteToIntent ")
            }
            request.interceptor.onContinue()
        } else {
            RouterLogger.getAppLogger()
                .e("BasicSafetyInterceptor schema or host doesn't match , schema: " + uri.scheme + " , host: " + uri.host)
            request.interceptor.onInterrupt()
            // The request is interrupted first, and then the handler receives the rejected
            // request.
            val routeHandler = RouteRegistry.routeHandler
            if (routeHandler != null) {
                routeHandler.onResult(request)
            }
        }
    }
}
