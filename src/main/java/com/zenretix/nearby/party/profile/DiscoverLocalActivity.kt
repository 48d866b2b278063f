/*
 * Opens the local discover screen for any scheme or host with path /party/discover, and sets the
 * Compose DiscoverLocalScreen as its content, driven by a DiscoverLocalModel scoped to this
 * activity.
 */
package com.zenretix.nearby.party.profile

import android.os.Bundle
import androidx.activity.viewModels
import com.didi.drouter.annotation.Router
import compose.setComposeContent
import party.profile.ui.DiscoverLocalScreen
import com.zenretix.nearby.party.profile.viewmodels.DiscoverLocalModel
import dagger.hilt.android.AndroidEntryPoint

@Router(scheme = ".*", host = ".*", path = "/party/discover")
@AndroidEntryPoint
class DiscoverLocalActivity : Hilt_DiscoverLocalActivity() {
    private val viewModel: DiscoverLocalModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setComposeContent {
            DiscoverLocalScreen(viewModel)
        }
    }
}
