/*
 * Serves the /setting/basicInfo route for any scheme and host. On creation it records a "pv" event
 * for page basic_Information, then renders BasicInfoScreen with the Hilt-provided
 * BasicInfoViewModel and this activity.
 */
package com.zenretix.nearby.app.setting.basicinfo

import android.os.Bundle
import analyse.EventBuilder
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import basicinfo.BasicInfoScreen
import com.didi.drouter.annotation.Router
import com.zenretix.nearby.app.setting.basicinfo.viewmodels.BasicInfoViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Router(scheme = ".*", host = ".*", path = "/setting/basicInfo")
class BasicInfoActivity : Hilt_BasicInfoActivity() {

    private val viewModel by viewModels<BasicInfoViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracking runs on every onCreate before the UI is set, so a recreated activity logs
        // another page view.
        EventBuilder("pv")
            .setPageName("basic_Information")
            .track()
        setContent {
            BasicInfoScreen(viewModel, this)
        }
    }

}
