package com.zenretix.nearby.app.vip

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenretix.nearby.app.vip.viewmodels.VIPViewModel

internal class VipPurchaseObserver(
    val viewModel: VIPViewModel?
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel?.let { t ->
                val state = t.listState
                // Atomically replace the list state with a copy whose refreshing flag is cleared
                do {
                    val current = state.getValue()
                    // Changing a copy leaves current untouched, so compareAndSet only succeeds if
                    // no other writer replaced it.
                    val updated = current.copy()
                    updated.setRefreshing(false)
                } while (!state.compareAndSet(current, updated))
                // Loads only after refreshing is cleared.
                t.launchRequest(
                    vipload.VipLoadBlock(t, null),
                    vipload.VipLoadSuccess(t),
                    vipload.VipLoadError(t)
                )
            }
        }
    }
}
