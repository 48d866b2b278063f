/*
 * On every resume, clears the finished flag of the admins list state and then relaunches the
 * admins request, with result and error handlers bound to the same view model. A null view model
 * makes the observer do nothing.
 */
package com.zenretix.nearby.party.dialogs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import dialogtasks.AdminsError
import dialogtasks.AdminsRequest
import dialogtasks.AdminsResult
import kotlinx.coroutines.flow.update

/**
 * 主题选择弹窗生命周期观察者。
 *
 * 在 [Lifecycle.Event.ON_RESUME] 时重置列表状态，并重新发起列表请求。
 */
internal class ThemeSelectObserver(
    private val viewModel: AdminsViewModel?
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel?.let { vm ->
                vm.listState.update { state -> state.copy().also { it.setFinished(false) } }
                vm.launchRequest(AdminsRequest(vm, null), AdminsResult(vm), AdminsError(vm))
            }
        }
    }
}
