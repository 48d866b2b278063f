/*
 * Single-method callback that hands a routing Request to its receiver.
 */
package app.callbacks2

import com.didi.drouter.router.Request

/**
 * 该接口定义了一个回调方法，接收一个 Request 对象作为参数
 */
fun interface RouteResultCallback {
    fun onResult(request: Request)
}
