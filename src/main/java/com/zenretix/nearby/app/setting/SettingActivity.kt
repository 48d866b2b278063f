/*
 * Hosts the settings screen in Compose. settingScreen gets the SettingViewModel, which outlives
 * configuration changes, and this activity as its second argument.
 */
package com.zenretix.nearby.app.setting

import android.os.Bundle
import androidx.activity.viewModels
import app.setting.ui.settingScreen
import com.zenretix.nearby.app.setting.viewmodels.SettingViewModel
import compose.setComposeContent
import dagger.hilt.android.AndroidEntryPoint

/** The settings screen (opened from the profile tab). */
@AndroidEntryPoint
class SettingActivity : Hilt_SettingActivity() {
    private val viewModel: SettingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setComposeContent { settingScreen(viewModel, this) }
    }
}
