/*
 * Runs a suspend request on the IO dispatcher and, inside withMain, passes its data to onSuccess.
 * Throwables from the request or from onSuccess are caught. Each one is printed unless it is an
 * ApiException, then given to NetErrorHandler and wrapped into a LitNetError for onError.
 */
package app.net

import com.zenretix.nearby.network.ApiException
import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.network.LitNetError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestCoroutine<T : Any> constructor(
    private val request: suspend () -> IResult<T?>,
    private val onSuccess: ((T) -> Unit)?,
    private val onError: ((LitNetError) -> Unit)?
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        with(scope) {
            try {
                withContext(Dispatchers.IO) {
                    request().let { result ->
                        withMain {
                            (result.data)?.let {
                                onSuccess?.invoke(it)
                            }
                        }
                    }
                }
            } catch (throwable: Throwable) {
                if (throwable !is ApiException) {
                    throwable.printStackTrace()
                }

                withMain {
                    NetErrorHandler.handleNetError(throwable)
                    val (resId, msg) = throwable.toErrorPair()
                    // onError may be null, in which case the error is only handled by
                    // NetErrorHandler.
                    onError?.invoke(LitNetError(resId, msg, throwable))
                }
            }
        }
}
