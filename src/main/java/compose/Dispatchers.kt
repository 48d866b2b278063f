package compose

import coroutines.CoroutineDispatchers
import dispatch.MainDispatcherHolder

object Dispatchers {
    /**
     * Evaluated once, on first access. The stored value is the main dispatcher, not the default
     * one.
     */
    val dispatcher = run {
        // the default dispatcher is touched before the main one is read
        CoroutineDispatchers.Default
        MainDispatcherHolder.dispatcher
    }
}
