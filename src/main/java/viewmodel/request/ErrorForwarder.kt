package viewmodel.request

import com.zenretix.nearby.network.LitNetError

internal class ErrorForwarder(
    private val owner: BaseViewModel,
    private val onError: ((error: LitNetError) -> Unit)?,
) : (LitNetError) -> Unit {
    /**
     * errorLiveData.j is called before the caller's callback, which is the reverse of
     * ErrorHandler.
     */
    override fun invoke(e: LitNetError) {
        owner.errorLiveData.j(e)
        onError?.invoke(e)
    }
}
