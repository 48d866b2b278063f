package com.zenretix.nearby.app.setting.viewmodels

import androidx.lifecycle.MutableLiveData
import app.config2.ConfigModel
import app.files.KvStore
import app.home.NimiApi
import app.user.actions.UnreadFeedbackCountAction
import app.user.actions.UnreadFeedbackCountSetter
import com.zenretix.nearby.app.setting.entity.UnreadFeedbackCountBean
import viewmodel.request.BaseViewModel

class SettingViewModel(val userService: NimiApi) : BaseViewModel() {

    val unreadFeedbackCount = MutableLiveData<UnreadFeedbackCountBean>()

    val showSwitchNotify = MutableLiveData(false)

    val showRoomInReal = MutableLiveData(false)

    init {
        // Defaults to true, so the hint shows until a first leave clears it.
        showSwitchNotify.value =
            KvStore.getScopedBoolean("key_show_switch_notify", true)
        // Read once at creation; later config changes are not picked up.
        showRoomInReal.value =
            ConfigModel.userConfig.enable_show_room_in_real
    }

    /** Fetches the Help Center's unread feedback count into [unreadFeedbackCount] (each resume of the screen). */
    fun loadFeedbackUnread() {
        requestWithResult({ UnreadFeedbackCountAction(this)() }, UnreadFeedbackCountSetter(this))
    }

    override fun onCleared() {
        // The switch hint is only shown once; clear it when leaving the screen
        if (showSwitchNotify.value == true) {
            showSwitchNotify.value = false
            // Persisted, so later SettingViewModel instances start with the hint hidden.
            KvStore.putScopedBoolean("key_show_switch_notify", false)
        }
    }
}
