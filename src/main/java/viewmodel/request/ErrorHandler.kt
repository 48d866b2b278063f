package viewmodel.request

import com.zenretix.nearby.network.LitNetError

internal class ErrorHandler(
    private val owner: BaseViewModel,
    private val onError: ((error: LitNetError) -> Unit)?,
) : (LitNetError) -> Unit {
    /**
     * The caller's callback runs first, then errorLiveData is set with the same error.
     */
    override fun invoke(e: LitNetError) {
        onError?.invoke(e)
        owner.errorLiveData.value = e
    }
}
