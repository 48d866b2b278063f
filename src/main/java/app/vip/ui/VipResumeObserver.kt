/*
 * On ON_RESUME, clears the view model's package-list loading flag and then requests a fresh
 * package list. Other events and a null view model are ignored.
 */
package app.vip.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.vip.lambdas.FetchVipPackageListSuspend
import app.vip.lambdas.VipPackageErrorHandler
import app.vip.lambdas.VipPackageListHandler
import com.zenretix.nearby.app.vip.viewmodels.VIPViewModel

class VipResumeObserver(
    private val viewModel: VIPViewModel?,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            val vm = viewModel ?: return
            // Atomically replace the state with a copy whose loading flag is cleared
            while (true) {
                val packages = vm.packages
                val oldState = packages.value
                // The flag is changed on the copy, so oldState stays as read and can still be
                // matched by compareAndSet.
                val newState = oldState.copy()
                newState.setLoadingState(false)
                // If another writer replaced the value after it was read, this fails and the loop
                // rereads and retries.
                if (packages.compareAndSet(oldState, newState)) {
                    break
                }
            }
            // The suspend fetch and both handlers are bound to the same view model that
            // requestWithResult runs on.
            vm.requestWithResult(
                { FetchVipPackageListSuspend(vm).invoke() },
                VipPackageListHandler(vm),
                VipPackageErrorHandler(vm),
            )
        }
    }
}
