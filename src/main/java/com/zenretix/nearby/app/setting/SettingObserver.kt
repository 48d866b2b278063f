/*
 * Each resume reloads settings through the view model's launchRequest, passing a SettingLoadBlock
 * and a SettingLoadSuccess built on that same view model, with null as the third argument. Nothing
 * happens when the view model is null.
 */
package com.zenretix.nearby.app.setting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenretix.nearby.app.setting.viewmodels.SettingViewModel

internal class SettingObserver(
    val viewModel: SettingViewModel?
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel?.launchRequest(settingload.SettingLoadBlock(viewModel, null), settingload.SettingLoadSuccess(viewModel), null)
        }
    }

}
