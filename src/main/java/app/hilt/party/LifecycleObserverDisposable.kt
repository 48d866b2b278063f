package app.hilt.party

import androidx.lifecycle.LifecycleOwner
import r1.k0_2

// DisposableEffect 释放块：移除生命周期观察者
class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: PartyHomeLifecycleObserver,
) : k0_2 {
    override fun dispose() {
        // Removes the same observer instance that was added, so it gets no events after disposal.
        lifecycleOwner.lifecycle.d(observer)
    }
}
