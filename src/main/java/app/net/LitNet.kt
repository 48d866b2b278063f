/*
 * Runs network requests in coroutines and delivers results or errors to callbacks on the main
 * dispatcher. The launchRequest variants launch in the caller's scope and hand off to request
 * runners, while requestSingle runs on the IO dispatcher in GlobalScope and posts both outcomes
 * through withMain. Failures become a LitNetError built from toErrorPair plus the throwable.
 */
package app.net

import com.zenretix.nearby.network.ApiException
import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.network.LitNetError
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Only ApiException keeps its own code; every other throwable maps to -9999. For HttpException, an
 * empty message falls back to one built from the status code.
 */
fun Throwable.toErrorPair(): Pair<Int, String?> {
    // ConnectException is a subclass of IOException, so its branch must stay above the IOException
    // one or it would report "Connect Error".
    return when (this) {
        is ApiException -> errorCode to message
        is HttpException -> -9999 to message().ifEmpty { "Network Error[${code()}]" }
        is ConnectException -> -9999 to "Connect Failed"
        is IOException -> -9999 to "Connect Error"
        else -> -9999 to "Error Happen, $message"
    }
}

// pass to main thread
fun <T> T.withMain(block: (T) -> Unit) = withMain(block, this)

fun <T> withMain(block: (T) -> Unit, callback: T) {
    // The coroutine is tied to no lifecycle, so block still runs after the caller is gone, and
    // this call returns before block runs.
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
        // The casts erase T to Any? so one non-generic runner serves every result type, and the
        // launched scope is passed to it as its argument.
        @Suppress("UNCHECKED_CAST")
        RequestCoroutine(block as suspend () -> IResult<Any?>, onSuccess as ((Any) -> Unit)?, errInfo)(this)
    }
}

fun <T> CoroutineScope.launchRequestWithError(
    block: suspend () -> IResult<T>,
    onSuccess: ((data: T?) -> Unit)? = null,
    errorAction: (error: LitNetError) -> Unit
) {
    this.launch {
        @Suppress("UNCHECKED_CAST")
        LiveRequestCoroutine(block as suspend () -> IResult<Any?>, onSuccess as ((Any?) -> Unit)?, null, onError = errorAction)(this)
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
                // withMain starts a separate coroutine, so an exception thrown by onSuccess is not
                // caught by the catch below.
                withMain({
                    onSuccess?.invoke(result.data)
                }, this)
            }
        } catch (e: Throwable) {
            if (e !is ApiException) {
                e.printStackTrace()
            }
            // Global handling runs before the error is converted and passed to errorAction.
            withMain({
                NetErrorHandler.handleNetError(e)
                val (errCode, errorMsg) = e.toErrorPair()
                val error = LitNetError(errCode, errorMsg, e)
                errorAction.invoke(error)
            }, this@launch)
        }
    }
}
