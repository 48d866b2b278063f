package app.camera

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observes a LiveData for as long as [owner] lives, handing each value to the block.
 */
object FlowObserver {
    fun <T> observe(owner: LifecycleOwner, data: LiveData<T>, onChanged: (T) -> Unit) {
        data.observe(owner) { onChanged(it) }
    }

    /** Like [observe], skipping null values. */
    fun <T> observeNonNull(owner: LifecycleOwner, data: LiveData<T?>, onChanged: (T) -> Unit) {
        data.observe(owner) { it?.let(onChanged) }
    }

    fun <T> collect(owner: LifecycleOwner, data: LiveData<T>, onChanged: (T) -> Unit) = observe(owner, data, onChanged)
}

fun <T> observe(owner: LifecycleOwner, data: LiveData<T>, onChanged: (T) -> Unit) =
    FlowObserver.observe(owner, data, onChanged)

@JvmName("observeWith")
fun <T> LifecycleOwner.observe(data: LiveData<T>, onChanged: (T) -> Unit) =
    FlowObserver.observe(this, data, onChanged)
