/*
 * Shows the store in Compose, opens it on the tab named by the "type" intent extra, and sends one
 * "pv" analytics event per store category. StoreScreen gets the Hilt-provided view model. Six
 * coroutines in lifecycleScope each collect one of that view model's category states. The first
 * time a category's state has loadingState 0, its coroutine tracks the item count and the current
 * room id. The report flags are per-instance fields, while the tab list and selected index live in
 * the companion object and are shared by every instance in the process.
 */
package com.zenretix.nearby.party.feature.store

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.lifecycleScope
import analyse.EventBuilder
import app.binding.StoreAndBagBinding
import app.chat.ConversationFetchCallback
import app.party.ui2.StoreScreen
import app.party3.PartyRoomManager
import app.store.actions.StoreViewModel
import com.didi.drouter.annotation.Router
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Router(scheme = ".*", host = ".*", path = "/party/store")
@AndroidEntryPoint
class StoreActivity : Hilt_StoreActivity<StoreAndBagBinding>() {

    /**
     * Scoped to this activity by viewModels(), so it is kept across configuration changes while
     * the report flags below start again as false.
     */
    private val viewModel: StoreViewModel by viewModels()

    // PV 埋点去抖，保证每次进入只上报一次
    private var frameReported = false
    private var roomBubbleReported = false
    private var profileCardReported = false
    private var titleReported = false
    private var themeReported = false
    /**
     * Guards the vehicleState collector, whose events are reported with type "entryeffect".
     */
    private var entryEffectReported = false

    companion object {
        // 动态构建 Tab 名称列表
        val storeTabs get() = buildList {
            add("Frame")
            // Ring is added only when couples is enabled, which shifts every later tab's index by
            // one. The list is built on each read, so it follows a later change to that setting.
            if (ConversationFetchCallback.isCouplesEnabled()) add("Ring")
            // Example: with couples enabled, Title is index 2, and with it disabled, index 1.
            add("Title")
            add("Vehicle")
            add("RoomBubble")
            add("ProfileCard")
            add("Theme")
        }
        // 当前选中 Tab 索引
        val selectedTabIndex = mutableIntStateOf(0)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): StoreAndBagBinding {
        return StoreAndBagBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent.getStringExtra("type") ?: ""
        // The match is exact and case-sensitive. "Title" selects index 1 or 2, while a missing,
        // empty or unknown type gives -1 from indexOf, which is coerced to 0 (Frame). This writes
        // companion state, so it replaces the index left by any earlier store screen.
        selectedTabIndex.intValue = storeTabs.indexOf(type).coerceAtLeast(0)
        binding.composeView.setContent {
            StoreScreen(viewModel)
        }
        lifecycleScope.launch {
            // Each category follows the same rule. States whose loadingState is not 0 return early
            // and leave the flag false, so a later state with loadingState 0 still reports. The
            // flag is set before tracking, so repeated emissions send nothing more.
            viewModel.framesState.collectLatest { state ->
                if (state.loadingState != 0) return@collectLatest
                if (!frameReported) {
                    frameReported = true
                    EventBuilder("pv").apply {
                        setPageName("store")
                        putString("type", "frame")
                        // In this call the value comes first and the key second.
                        putInt(state.items.size, "item_num")
                        // Falls back to an empty string when there is no current room or room id.
                        putString("room_id", PartyRoomManager.getInstance().room?.room?.id ?: "")
                        track()
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.bubblesState.collectLatest { state ->
                if (state.loadingState != 0) return@collectLatest
                if (!roomBubbleReported) {
                    roomBubbleReported = true
                    EventBuilder("pv").apply {
                        setPageName("store")
                        putString("type", "room_bubble")
                        putInt(state.items.size, "item_num")
                        putString("room_id", PartyRoomManager.getInstance().room?.room?.id ?: "")
                        track()
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.profileCardsState.collectLatest { state ->
                if (state.loadingState != 0) return@collectLatest
                if (!profileCardReported) {
                    profileCardReported = true
                    EventBuilder("pv").apply {
                        setPageName("store")
                        putString("type", "profile_card")
                        putInt(state.items.size, "item_num")
                        putString("room_id", PartyRoomManager.getInstance().room?.room?.id ?: "")
                        track()
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.titlesState.collectLatest { state ->
                if (state.loadingState != 0) return@collectLatest
                if (!titleReported) {
                    titleReported = true
                    EventBuilder("pv").apply {
                        setPageName("store")
                        putString("type", "title")
                        putInt(state.items.size, "item_num")
                        putString("room_id", PartyRoomManager.getInstance().room?.room?.id ?: "")
                        track()
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.themesState.collectLatest { state ->
                if (state.loadingState != 0) return@collectLatest
                if (!themeReported) {
                    themeReported = true
                    EventBuilder("pv").apply {
                        setPageName("store")
                        putString("type", "theme")
                        putInt(state.items.size, "item_num")
                        putString("room_id", PartyRoomManager.getInstance().room?.room?.id ?: "")
                        track()
                    }
                }
            }
        }
        lifecycleScope.launch {
            // The vehicle flow is reported under the "entryeffect" type, not "vehicle".
            viewModel.vehicleState.collectLatest { state ->
                if (state.loadingState != 0) return@collectLatest
                if (!entryEffectReported) {
                    entryEffectReported = true
                    EventBuilder("pv").apply {
                        setPageName("store")
                        putString("type", "entryeffect")
                        putInt(state.items.size, "item_num")
                        putString("room_id", PartyRoomManager.getInstance().room?.room?.id ?: "")
                        track()
                    }
                }
            }
        }
    }
}
