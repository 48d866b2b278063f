package com.zenretix.nearby.app.setting.viewmodels

import app.balance.TestSession
import app.home.NimiApi
import app.net.ApiHolder
import backend.BackendRule
import backend.NimiApiHandler
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingUnreadTest {
    @get:Rule
    val server = BackendRule()

    // The settings hub shows the Help Center's unread feedback count of the signed-in user.
    @Test
    fun settingsLoadsTheUnreadFeedbackCount() {
        val me = TestSession.signIn("settings-user")
        server.backend.handler<NimiApiHandler>().unreadFeedbacks[me] = 3
        val vm = SettingViewModel(ApiHolder.api.create(NimiApi::class.java))
        vm.loadFeedbackUnread()
        TestSession.idleUntil { vm.unreadFeedbackCount.value != null }
        assertEquals(3, vm.unreadFeedbackCount.value!!.unread_count)
    }
}
