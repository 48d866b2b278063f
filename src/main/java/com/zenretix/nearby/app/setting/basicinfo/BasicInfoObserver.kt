/*
 * Each resume requests the user again through refreshUserRequest on the view model and sends the
 * result to SaveUserInfoCallback, with null as the third argument. A null view model skips the
 * request, and inside the lambda the view model is already known to be non-null.
 */
package com.zenretix.nearby.app.setting.basicinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import basicinfo2.SaveUserInfoCallback
import basicinfo2.refreshUserRequest
import com.zenretix.nearby.app.setting.basicinfo.viewmodels.BasicInfoViewModel

class BasicInfoObserver(
    val viewModel: BasicInfoViewModel?
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel?.requestWithResult({ viewModel.refreshUserRequest() }, SaveUserInfoCallback(viewModel), null)
        }
    }

}
