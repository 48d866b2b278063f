package app.callbacks

import kotlin.jvm.internal.Intrinsics
import listeners.ValueListener

class ListenerWrapper<T> : ValueListener<T> {
    @JvmField
    var delegate: ValueListener<T>? = null

    /**
     * Throws if [delegate] is still null when a value arrives.
     */
    override fun accept(value: T) {
        Intrinsics.d(delegate, "Listener is not set.")
        delegate!!.accept(value)
    }
}
