/*
 * Lets view models launch requests in viewModelScope through launchRequestWithError, either
 * passing non-null data to a result callback or only running an optional action. Both routes
 * publish failures to errorLiveData and return viewModelScope for further work tied to the same
 * lifecycle.
 */
package viewmodel.request

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.net.launchRequestWithError

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.network.LitNetError

import kotlinx.coroutines.CoroutineScope

abstract class BaseViewModel : ViewModel() {

    val errorLiveData = MutableLiveData<LitNetError>()

    /**
     * This is the same LiveData instance as errorLiveData, so observers of either see the same
     * values.
     */
    val error: MutableLiveData<LitNetError> = errorLiveData

    fun <T : Any> requestWithResult(
        block: suspend () -> IResult<T>,
        resultBlock: (data: T) -> Unit,
        onError: ((error: LitNetError) -> Unit)? = null,
    ): CoroutineScope {
        val scope = viewModelScope
        // Null data is reported to onError as a LitNetError instead of reaching resultBlock; on
        // failure, onError runs before errorLiveData is set.
        scope.launchRequestWithError<T>(
            block = block,
            onSuccess = RequestCallback(onError, resultBlock),
            errorAction = ErrorHandler(this, onError)
        )
        return scope
    }

    fun <T> request(
        action: (() -> Unit)? = null,
        block: suspend () -> IResult<T>,
        onError: ((error: LitNetError) -> Unit)? = null,
    ): CoroutineScope {
        val scope = viewModelScope
        // Success data is discarded here, and on failure errorLiveData is set before onError runs.
        scope.launchRequestWithError(
            block = block,
            onSuccess = ActionInvoker(action),
            errorAction = ErrorForwarder(this, onError)
        )
        return scope
    }
}
