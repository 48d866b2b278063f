/*
 * On every resume, calls loadDetail and launches the user detail request on the view model, then
 * calls VirtualUserModel.fetchValroVo.
 */
package com.zenretix.nearby.party.profile

import app.login2.VirtualUserModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel
import profiletasks.UserDetailRequest
import profiletasks.UserDetailResult

internal class PartyUserDetailObserver(
    private val viewModel: PartyUserDetailModel?
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Both view model calls are skipped when it is null, while fetchValroVo below
                // still runs. loadDetail is called before the request is launched.
                viewModel?.loadDetail()
                viewModel?.launchRequest(
                    UserDetailRequest(viewModel, null),
                    UserDetailResult(viewModel),
                    null
                )
                VirtualUserModel.fetchValroVo()
            }
            else -> {}
        }
    }
}
