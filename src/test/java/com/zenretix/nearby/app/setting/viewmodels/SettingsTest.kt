/*
 * Tests two jobs of the settings view model against the backend rule: loading the signed-in user's
 * unread feedback count, and turning off the real-identity room setting through its confirm
 * listener, which must land in the view model, in ConfigModel's user config and at the server.
 */
package com.zenretix.nearby.app.setting.viewmodels

import androidx.compose.runtime.mutableStateOf
import app.balance.TestSession
import app.config2.ConfigApi
import app.config2.ConfigModel
import app.home.NimiApi
import app.net.ApiHolder
import app.setting.ui.RealIdentityRoomListener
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
        // The count is seeded under this user's id before loading, so a 3 read back can only come
        // from this user.
        server.backend.handler<NimiApiHandler>().unreadFeedbacks[me] = 3
        val vm = SettingViewModel(ApiHolder.api.create(NimiApi::class.java))
        vm.loadFeedbackUnread()
        // Loading is asynchronous; the value stays null until the reply arrives.
        TestSession.idleUntil { vm.unreadFeedbackCount.value != null }
        assertEquals(3, vm.unreadFeedbackCount.value!!.unread_count)
    }

    /** L3: the switch "show my room under my real identity": confirming it off saves it at the server and here. */
    @Test
    fun turningTheRealIdentityRoomOffIsSaved() {
        TestSession.signIn("real-identity")
        val config = ApiHolder.api.create(ConfigApi::class.java)
        // The server starts at true, so reading false at the end shows that the listener saved the
        // change.
        runBlocking { config.updateUserConfig(mapOf("enable_show_room_in_real" to true)) }
        val vm = SettingViewModel(ApiHolder.api.create(NimiApi::class.java))
        vm.showRoomInReal.value = true
        // The listener sets this switch state to false when the save succeeds, which makes it the
        // wait condition below.
        val switch = mutableStateOf(true)
        RealIdentityRoomListener(vm, switch).onConfirm()
        TestSession.idleUntil { !switch.value }
        assertEquals(false, vm.showRoomInReal.value)
        assertEquals(false, ConfigModel.userConfig.enable_show_room_in_real)
        // A fresh fetch checks the server's copy, separately from the two local copies checked
        // above.
        assertEquals(false, runBlocking { config.fetchUserConfig() }.data!!.enable_show_room_in_real)
    }
}
