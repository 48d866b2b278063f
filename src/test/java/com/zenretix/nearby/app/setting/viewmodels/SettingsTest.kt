package com.zenretix.nearby.app.setting.viewmodels

import androidx.compose.runtime.mutableStateOf
import app.balance.TestSession
import app.config2.ConfigApi
import app.config2.ConfigModel
import app.home.NimiApi
import app.login2.UserService
import app.net.ApiHolder
import app.setting.ui.RealIdentityRoomListener
import app.setting.ui.UnblockConfirmCallback
import backend.BackendRule
import backend.NimiApiHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val server = BackendRule()

    /** L1: the settings hub shows the Help Center's unread feedback count of the signed-in user. */
    @Test
    fun settingsLoadsTheUnreadFeedbackCount() {
        val me = TestSession.signIn("settings-user")
        server.backend.handler<NimiApiHandler>().unreadFeedbacks[me] = 3
        val vm = SettingViewModel(ApiHolder.api.create(NimiApi::class.java))
        vm.loadFeedbackUnread()
        TestSession.idleUntil { vm.unreadFeedbackCount.value != null }
        assertEquals(3, vm.unreadFeedbackCount.value!!.unread_count)
    }

    /** L3: the switch "show my room under my real identity": confirming it off saves it at the server and here. */
    @Test
    fun turningTheRealIdentityRoomOffIsSaved() {
        TestSession.signIn("real-identity")
        val config = ApiHolder.api.create(ConfigApi::class.java)
        runBlocking { config.updateUserConfig(mapOf("enable_show_room_in_real" to true)) }
        val vm = SettingViewModel(ApiHolder.api.create(NimiApi::class.java))
        vm.showRoomInReal.value = true
        val switch = mutableStateOf(true)
        RealIdentityRoomListener(vm, switch).onConfirm()
        TestSession.idleUntil { !switch.value }
        assertEquals(false, vm.showRoomInReal.value)
        assertEquals(false, ConfigModel.userConfig.enable_show_room_in_real)
        assertEquals(false, runBlocking { config.fetchUserConfig() }.data!!.enable_show_room_in_real)
    }

    /**
     * L2: settings' block list shows the users blocked; confirming an unblock takes the user off the server's
     * blacklist and out of the list.
     */
    @Test
    fun blockedUsersAreListedAndUnblockRemovesThem() {
        val blocked = TestSession.signIn("blocked-user")
        val me = TestSession.signIn("block-list-owner")
        runBlocking { ApiHolder.api.create(NimiApi::class.java).updateBlacklist(mapOf("user_id" to blocked, "source" to 1)) }
        val vm = BlockViewModel(ApiHolder.api.create(UserService::class.java))
        vm.loadBlockList()
        TestSession.idleUntil { vm.uiState.value.items.isNotEmpty() }
        val user = vm.uiState.value.items.single()
        assertEquals(blocked, user.user_id)

        UnblockConfirmCallback(vm, user).onConfirm()
        TestSession.idleUntil { vm.uiState.value.items.isEmpty() }
        assertEquals(emptySet<Long>(), server.backend.handler<NimiApiHandler>().blacklists[me].orEmpty())
    }
}
