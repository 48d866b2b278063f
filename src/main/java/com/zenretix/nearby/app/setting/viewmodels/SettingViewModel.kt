package com.zenretix.nearby.app.setting.viewmodels

import androidx.lifecycle.MutableLiveData
import app.config2.ConfigModel
import prefs.PrefsManager
import api.UserApi
import com.zenretix.nearby.app.setting.entity.UnreadFeedbackCountBean
import viewmodel.request.BaseViewModel

class SettingViewModel(val userService: UserApi) : BaseViewModel() {

    val unreadFeedbackCount = MutableLiveData<UnreadFeedbackCountBean>()

    val showSwitchNotify = MutableLiveData(false)

    val showRoomInReal = MutableLiveData(false)

    init {
        // Defaults to true, so the hint shows until a first leave clears it.
        showSwitchNotify.value =
            PrefsManager.getScopedBoolean("key_show_switch_notify", true)
        // Read once at creation; later config changes are not picked up.
        showRoomInReal.value =
            ConfigModel.userConfig.enable_show_room_in_real
    }

    override fun onCleared() {
        // The switch hint is only shown once; clear it when leaving the screen
        if (showSwitchNotify.value == true) {
            showSwitchNotify.value = false
            // Persisted, so later SettingViewModel instances start with the hint hidden.
            PrefsManager.putScopedBoolean("key_show_switch_notify", false)
        }
    }
}
