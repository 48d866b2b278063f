package viewmodel.request

import com.zenretix.nearby.network.LitNetError

internal class ErrorForwarder(
    private val owner: BaseViewModel,
    private val onError: ((error: LitNetError) -> Unit)?,
) : (LitNetError) -> Unit {
    /**
     * errorLiveData is set before the caller's callback, which is the reverse of
     * ErrorHandler.
     */
    override fun invoke(e: LitNetError) {
        owner.errorLiveData.value = e
        onError?.invoke(e)
    }
}
