package com.zenretix.nearby.app.setting

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.setting.ui.settingScreen
import com.zenretix.nearby.app.setting.viewmodels.SettingViewModel

/** The settings page (opened from the profile tab): blocklist, notices, about, log out. */
class SettingActivity : Hilt_SettingActivity() {

    private val viewModel: SettingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { settingScreen(viewModel, this) }
    }
}
