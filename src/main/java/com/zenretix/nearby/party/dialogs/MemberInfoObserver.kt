/*
 * Launches a member-info request through the view model and calls VirtualUserModel.fetchValroVo
 * each time the observed owner resumes. Other lifecycle events are ignored.
 */
package com.zenretix.nearby.party.dialogs

import app.login2.UserSession
import app.login2.VirtualUserModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenretix.nearby.party.dialogs.viewmodels.MemberInfoViewModel
import dialogtasks.MemberInfoRequest
import dialogtasks.MemberInfoResult

/**
 * 成员信息弹窗生命周期观察者。
 *
 * 在 [Lifecycle.Event.ON_RESUME] 时通过 [MemberInfoViewModel.launchRequest] 发起成员信息请求，并刷新用户会话。
 */
internal class MemberInfoObserver(
    private val viewModel: MemberInfoViewModel?,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // With a null view model no request is launched, but fetchValroVo below still runs on
            // every resume.
            viewModel?.let { vm ->
                vm.launchRequest(
                    MemberInfoRequest(vm, null),
                    MemberInfoResult(vm),
                    null,
                )
            }
            VirtualUserModel.fetchValroVo()
        }
    }
}
