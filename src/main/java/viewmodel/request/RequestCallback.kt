/*
 * Splits a possibly null request result: non-null data goes to onSuccess, while null data becomes
 * a LitNetError with code 8888 passed to onError, and is dropped when onError is null.
 */
package viewmodel.request

import androidx.lifecycle.MutableLiveData

import com.zenretix.nearby.network.LitNetError

internal class RequestCallback<T : Any>(
    private val onError: ((error: LitNetError) -> Unit)?,
    private val onSuccess: ((data: T) -> Unit)?,
) : (T?) -> Unit {
    private val liveData: MutableLiveData<T>? = null

    override fun invoke(data: T?) {
        if (liveData != null) {
            liveData.value = data
        } else {
            if (data == null) {
                onError?.invoke(LitNetError(8888, "data is null", NullPointerException()))
            } else {
                onSuccess?.invoke(data)
            }
        }
    }
}
