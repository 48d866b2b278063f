/*
 * Forwards each accepted value to a delegate that must be set first; with no delegate, accept
 * fails the not-null check with "Listener is not set."
 */
package app.callbacks

import androidx.core.util.Preconditions
import androidx.core.util.Consumer

class ListenerWrapper<T> : Consumer<T> {
    @JvmField
    var delegate: Consumer<T>? = null

    override fun accept(value: T) {
        Preconditions.checkNotNull(delegate, "Listener is not set.")
        delegate!!.accept(value)
    }
}
