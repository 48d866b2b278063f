package app.home

import androidx.lifecycle.LifecycleOwner
import r1.k0_2

class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: BannerAdObserver
) : k0_2 {
    /**
     * This detaches the banner observer so that later lifecycle events no longer reach it.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
