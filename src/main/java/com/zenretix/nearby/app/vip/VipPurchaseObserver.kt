/*
 * On each resume, resets the package list state and then fetches the VIP packages again, with one
 * handler for the list and another for errors. The reset runs before the request, so the fetch
 * starts from a state whose loading flag is false.
 */
package com.zenretix.nearby.app.vip

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.vip.lambdas.FetchVipPackageListSuspend
import app.vip.lambdas.VipPackageErrorHandler
import app.vip.lambdas.VipPackageListHandler
import com.zenretix.nearby.app.vip.viewmodels.VIPViewModel

internal class VipPurchaseObserver(
    val viewModel: VIPViewModel?
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel?.let { t ->
                val state = t.packages
                // Atomically replace the list state with a copy whose refreshing flag is cleared
                do {
                    // compareAndSet succeeds only if no other writer has changed the value since
                    // this read. Otherwise the loop reads again and builds a new copy, so a
                    // concurrent update is never overwritten with stale data.
                    val current = state.value
                    val updated = current.copy()
                    updated.setLoadingState(false)
                } while (!state.compareAndSet(current, updated))
                t.requestWithResult(
                    { FetchVipPackageListSuspend(t).invoke() },
                    VipPackageListHandler(t),
                    VipPackageErrorHandler(t)
                )
            }
        }
    }
}
