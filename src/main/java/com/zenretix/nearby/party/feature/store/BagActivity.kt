/*
 * Shows the bag screen in Compose, driven by BagViewModel, and sends one "pv" analytics event for
 * each item category the first time it finishes loading. onCreate turns the "type" extra into a
 * tab position through the shared bagTypes list and stores it in selectedIndex before setting the
 * content. It then starts six collectors on lifecycleScope, one per ViewModel state flow. Each
 * collector waits for a state whose loadingState is 0 and uses its own flag, so the event fires
 * once per activity instance.
 */
package com.zenretix.nearby.party.feature.store

import analyse.EventBuilder
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.chat.ConversationFetchCallback
import app.party.ui2.BagScreen
import app.party3.PartyRoomManager
import app.store.actions.BagViewModel
import com.didi.drouter.annotation.Router
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.binding.StoreAndBagBinding

@AndroidEntryPoint
@Router(scheme = ".*", host = ".*", path = "/party/bags")
class BagActivity : Hilt_BagActivity<StoreAndBagBinding>() {

    /**
     * The same ViewModel instance feeds both BagScreen and the six collectors below, so what the
     * screen shows and what gets reported come from one source.
     */
    val viewModel: BagViewModel by viewModels()

    // Each item type's page view is reported only once
    @JvmField
    var frameReported = false
    @JvmField
    var roomBubbleReported = false
    @JvmField
    var profileCardReported = false
    @JvmField
    var titleReported = false
    @JvmField
    var themeReported = false
    /**
     * Set by the vehiclesState collector, which reports its category as "entryeffect".
     */
    @JvmField
    var entryEffectReported = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes "", which never matches an entry of bagTypes and so falls
        // through to tab 0.
        val type = intent.getStringExtra("type") ?: ""
        // Matching is exact and case-sensitive. For example, "Title" gives 1 when couples is off
        // and 2 when it is on, while "title" gives -1.
        val idx = bagTypes.indexOf(type)
        // selectedIndex lives in the companion object, so this assignment replaces whatever tab an
        // earlier bag screen in the process left selected.
        selectedIndex.value = if (idx < 0) {
            0
        } else {
            idx
        }
        binding.composeView.setContent {
            BagScreen(viewModel)
        }
        // The collector runs until lifecycleScope is cancelled when the activity is destroyed.
        // Once the flag is true, later emissions, such as reloads that reach loadingState 0 again,
        // are ignored.
        lifecycleScope.launch {
            viewModel.framesState.collectLatest {
                if (it.loadingState == 0) {
                    if (!frameReported) {
                        // The flag is set before the event is built, so a second qualifying
                        // emission cannot report twice even if tracking is slow.
                        frameReported = true
                        val event = EventBuilder("pv")
                        event.setPageName("bag")
                        event.putString("type", "frame")
                        event.putInt(it.items.size, "item_num")
                        // The room id is "" when PartyRoomManager has no current room or that room
                        // has no id.
                        event.putString(
                            "room_id",
                            PartyRoomManager.getInstance().room?.room?.id ?: ""
                        )
                        event.track()
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.bubblesState.collectLatest {
                if (it.loadingState == 0) {
                    if (!roomBubbleReported) {
                        roomBubbleReported = true
                        val event = EventBuilder("pv")
                        event.setPageName("bag")
                        event.putString("type", "room_bubble")
                        event.putInt(it.items.size, "item_num")
                        event.putString(
                            "room_id",
                            PartyRoomManager.getInstance().room?.room?.id ?: ""
                        )
                        event.track()
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.profileCardsState.collectLatest {
                if (it.loadingState == 0) {
                    if (!profileCardReported) {
                        profileCardReported = true
                        val event = EventBuilder("pv")
                        event.setPageName("bag")
                        event.putString("type", "profile_card")
                        event.putInt(it.items.size, "item_num")
                        event.putString(
                            "room_id",
                            PartyRoomManager.getInstance().room?.room?.id ?: ""
                        )
                        event.track()
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.titlesState.collectLatest {
                if (it.loadingState == 0) {
                    if (!titleReported) {
                        titleReported = true
                        val event = EventBuilder("pv")
                        event.setPageName("bag")
                        event.putString("type", "title")
                        event.putInt(it.items.size, "item_num")
                        event.putString(
                            "room_id",
                            PartyRoomManager.getInstance().room?.room?.id ?: ""
                        )
                        event.track()
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.themesState.collectLatest {
                if (it.loadingState == 0) {
                    if (!themeReported) {
                        themeReported = true
                        val event = EventBuilder("pv")
                        event.setPageName("bag")
                        event.putString("type", "theme")
                        event.putInt(it.items.size, "item_num")
                        event.putString(
                            "room_id",
                            PartyRoomManager.getInstance().room?.room?.id ?: ""
                        )
                        event.track()
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Vehicles are reported under the type name "entryeffect" and tracked with
            // entryEffectReported.
            viewModel.vehiclesState.collectLatest {
                if (it.loadingState == 0) {
                    if (!entryEffectReported) {
                        entryEffectReported = true
                        val event = EventBuilder("pv")
                        event.setPageName("bag")
                        event.putString("type", "entryeffect")
                        event.putInt(it.items.size, "item_num")
                        event.putString(
                            "room_id",
                            PartyRoomManager.getInstance().room?.room?.id ?: ""
                        )
                        event.track()
                    }
                }
            }
        }
    }

    /**
     * Supplies the StoreAndBagBinding that onCreate reads through binding to reach composeView.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): StoreAndBagBinding {
        return StoreAndBagBinding.inflate(layoutInflater)
    }

    companion object {
        @JvmField
        val bagTypes: List<String> = if (ConversationFetchCallback.isCouplesEnabled()) {
            listOf("Frame", "Ring", "Title", "Vehicle", "RoomBubble", "ProfileCard", "Theme")
        } else {
            listOf("Frame", "Title", "Vehicle", "RoomBubble", "ProfileCard", "Theme")
        }

        /**
         * Compose int state shared by every BagActivity instance and, through it, readable by the
         * screen's tab selection.
         */
        @JvmField
        val selectedIndex = mutableIntStateOf(0)
    }
}
