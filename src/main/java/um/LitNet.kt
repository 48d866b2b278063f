package um

import com.zenretix.nearby.network.ApiException
import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.network.LitNetError
import j00.k_2
import java.io.IOException
import java.net.ConnectException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Only ApiException keeps its own code; every other throwable maps to -9999. For k_2, an empty c
 * falls back to a message built from b.
 */
fun Throwable.toErrorPair(): Pair<Int, String?> {
    return when (this) {
        is ApiException -> errorCode to message
        is k_2 -> -9999 to c.ifEmpty { "Network Error[$b]" }
        is ConnectException -> -9999 to "Connect Failed"
        is IOException -> -9999 to "Connect Error"
        else -> -9999 to "Error Happen, $message"
    }
}

// pass to main thread
fun <T> withMain(block: (T) -> Unit, callback: T) {
    // GlobalScope ties the callback to no lifecycle, so it still runs after the caller's scope is
    // cancelled.
    GlobalScope.launch {
        withContext(Dispatchers.Main) {
            block.invoke(callback)
        }
    }
}

fun <T> CoroutineScope.launchRequest(
    block: suspend () -> IResult<T>,
    onSuccess: ((data: T?) -> Unit)? = null,
    errInfo: ((error: LitNetError) -> Unit)? = null
) {
    launch {
        RequestCoroutine(block, onSuccess, errInfo)
    }
}

fun <T> CoroutineScope.launchRequestWithError(
    block: suspend () -> IResult<T>,
    onSuccess: ((data: T?) -> Unit)? = null,
    errorAction: (error: LitNetError) -> Unit
) {
    this.launch {
        LiveRequestCoroutine(block, onSuccess, errorAction = errorAction)
    }
}

fun <T> requestSingle(
    block: suspend () -> IResult<T>,
    onSuccess: ((data: T?) -> Unit)? = null,
    errorAction: (error: LitNetError) -> Unit
) {
    GlobalScope.launch {
        try {
            withContext(Dispatchers.IO) {
                val result = block.invoke()
                // Runs in its own GlobalScope coroutine, so an exception thrown by onSuccess
                // escapes this try and never reaches errorAction.
                withMain({
                    onSuccess?.invoke(result.data)
                }, this)
            }
        } catch (e: Throwable) {
            if (e !is ApiException) {
                e.printStackTrace()
            }
            withMain({
                // The global handler sees the error before errorAction does.
                NetErrorHandler.instance.handleNetError(e)
                val (errCode, errorMsg) = e.toErrorPair()
                val error = LitNetError(errCode, errorMsg, e)
                errorAction.invoke(error)
            }, this@launch)
        }
    }
}
