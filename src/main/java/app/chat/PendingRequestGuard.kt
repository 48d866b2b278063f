package app.chat

import app.listeners.ListenerHolder.Listener as SecondaryListener
import app.listeners.ListenerHolder.Listener as SessionListener
import io.openim.android.sdk.listener.OnBase

object PendingRequestGuard : OnBase<Any> {
    @Volatile
    var secondaryListener: SecondaryListener? = null
    var pendingCount = 0
    @Volatile
    var sessionListener: SessionListener? = null

    /**
     * Floors at zero; a call at zero changes nothing.
     */
    fun decrementPending() {
        if (pendingCount > 0) {
            pendingCount--
        }
    }

    fun objectsEqual(x: Any?, y: Any?): Boolean {
        return x === y || x != null && x == y
    }
}
