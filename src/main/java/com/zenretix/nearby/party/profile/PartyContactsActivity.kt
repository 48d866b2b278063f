/*
 * Shows the contacts screen on the tab given in the intent. On creation it also clears the
 * follower tip, hiding the local flag and launching a request to mark the tip read.
 */
package com.zenretix.nearby.party.profile

import android.os.Bundle
import androidx.activity.viewModels
import com.didi.drouter.annotation.Router
import compose.setComposeContent
import app.coroutines.IoDispatchers
import app.locationdialog.ClearHomeTipAction
import app.locationdialog.MarkTipReadCoroutine
import app.locationdialog.NewTipModel
import app.net.launchRequest
import party.profile.ui.ContactsScreen
import com.zenretix.nearby.party.profile.viewmodels.PartyContactsModel
import dagger.hilt.android.AndroidEntryPoint

@Router(scheme = ".*", host = ".*", path = "/party/contacts")
@AndroidEntryPoint
class PartyContactsActivity : Hilt_PartyContactsActivity() {
    private val viewModel: PartyContactsModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setComposeContent {
            // A missing "tab" extra selects tab 0.
            var initTab  = intent.getIntExtra("tab",  0)
            ContactsScreen(initTab, viewModel)
        }

        // The flag is cleared before the IO request is launched, so the hint goes away without
        // waiting for that request.
        NewTipModel.followerTipState.value = false
        IoDispatchers.launchRequest(MarkTipReadCoroutine(type = 1), ClearHomeTipAction, null)
    }
}
