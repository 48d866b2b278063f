/*
 * Coroutine exception handler that moves failure handling onto the main thread through the given
 * scope. It passes the exception to NetErrorHandler, converts it into a code and message pair, and
 * then calls onError if one was given.
 */
package app.userinfo

import app.net.NetErrorHandler
import app.net.toErrorPair
import com.zenretix.nearby.network.LitNetError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 请求异常处理
 * 在主线程处理.
 */
class LoadErrorHandler(private val scope: CoroutineScope, private val onError: (() -> Unit)?) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        scope.launch(Dispatchers.Main) {
            NetErrorHandler.handleNetError(exception)

            val (code, msg) = exception.toErrorPair()
            val netError = LitNetError(code, msg, exception)
            onError?.invoke()
        }
    }
}
