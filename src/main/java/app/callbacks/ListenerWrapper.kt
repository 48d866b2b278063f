package app.callbacks

import androidx.core.util.Preconditions as Intrinsics
import androidx.core.util.Consumer as ValueListener

class ListenerWrapper<T> : ValueListener<T> {
    @JvmField
    var delegate: ValueListener<T>? = null

    /**
     * Throws if [delegate] is still null when a value arrives.
     */
    override fun accept(value: T) {
        Intrinsics.checkNotNull(delegate, "Listener is not set.")
        delegate!!.accept(value)
    }
}
