/*
 * Singleton with two volatile listener slots and a pending counter; decrementPending lowers the
 * counter but never below zero.
 */
package app.chat

import app.listeners.ListenerHolder.Listener
import io.openim.android.sdk.listener.OnBase

object PendingRequestGuard : OnBase<Any> {
    @Volatile
    var secondaryListener: Listener? = null
    var pendingCount = 0
    @Volatile
    var sessionListener: Listener? = null

    fun decrementPending() {
        if (pendingCount > 0) {
            pendingCount--
        }
    }

    fun objectsEqual(x: Any?, y: Any?): Boolean {
        return x === y || x != null && x == y
    }
}
