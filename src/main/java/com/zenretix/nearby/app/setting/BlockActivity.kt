package com.zenretix.nearby.app.setting

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.setting.ui.BlockPageScreen
import com.zenretix.nearby.app.setting.viewmodels.BlockViewModel

/** The blocklist (Settings > Blocklist): the users the current user blocked, each with Unblock. */
class BlockActivity : Hilt_BlockActivity() {

    private val viewModel: BlockViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { BlockPageScreen(viewModel) }
    }
}
