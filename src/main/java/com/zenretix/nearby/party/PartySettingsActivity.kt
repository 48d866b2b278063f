/*
 * Routed settings screen for the current party room: on creation it logs a page-view event tagged
 * with the room id, then renders the RoomSettings composable bound to the admins view model.
 */
package com.zenretix.nearby.party

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels

import com.didi.drouter.annotation.Router
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel

import analyse.EventBuilder

import app.party3.PartyRoomManager
import app.party3.RoomSettings

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Router(scheme = ".*", host = ".*", path = "/party/settings")
class PartySettingsActivity : Hilt_PartySettingsActivity() {

    private val viewModel: AdminsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val event = EventBuilder("pv").setPageName("room_settings")
        // The safe-call chain yields a null id when no room is held.
        event.putString("room_id", PartyRoomManager.getInstance().room?.room?.id)
        event.track()

        setContent {
            RoomSettings(viewModel)
        }
    }
}
