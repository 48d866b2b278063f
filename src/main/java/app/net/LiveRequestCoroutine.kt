/*
 * Runs a suspend request on the IO dispatcher and hands its data to the caller inside withMain.
 * Any throwable from the request or from the delivery is caught, so a failing callback also lands
 * in the error path.
 */
package app.net

import androidx.lifecycle.MutableLiveData
import com.zenretix.nearby.network.ApiException
import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.network.LitNetError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**回调值通过data接收(wrapper)*/
class LiveRequestCoroutine constructor(
    private val request: suspend () -> IResult<Any?>,
    private val onSuccess: ((Any?) -> Unit)?,
    private val liveData: MutableLiveData<Any?>? ,
    private val onError: (LitNetError) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        with(scope) {
            try {
                withContext(Dispatchers.IO) {
                    request().let { result ->
                        withMain {
                            // onSuccess takes priority: liveData is written only when onSuccess is
                            // null, and nothing is delivered if both are null.
                            if (null != onSuccess) {
                                onSuccess?.invoke(result.data)
                            } else {
                                liveData?.value = result.data
                            }
                        }
                    }
                }
            } catch (throwable: Throwable) {
                // ApiException is left out of stack-trace printing; every other throwable is
                // printed.
                if (throwable !is ApiException) {
                    throwable.printStackTrace()
                }
                // Errors go first to NetErrorHandler, then to onError. onError gets a LitNetError
                // built from the two values of toErrorPair and the throwable.
                withMain {
                    NetErrorHandler.handleNetError(throwable)
                    val (resId, msg) = throwable.toErrorPair()
                    onError.invoke(LitNetError(resId, msg, throwable))
                }
            }
        }

}
