/*
 * Hosts the blocklist screen in Compose. The view model from viewModels() outlives configuration
 * changes and is handed to BlockPageScreen.
 */
package com.zenretix.nearby.app.setting

import android.os.Bundle
import androidx.activity.viewModels
import app.setting.ui.BlockPageScreen
import com.zenretix.nearby.app.setting.viewmodels.BlockViewModel
import compose.setComposeContent
import dagger.hilt.android.AndroidEntryPoint

/** The blocklist (opened from settings). */
@AndroidEntryPoint
class BlockActivity : Hilt_BlockActivity() {
    private val viewModel: BlockViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setComposeContent { BlockPageScreen(viewModel) }
    }
}
