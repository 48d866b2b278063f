package com.zenretix.nearby.app.setting.basicinfo.viewmodels

import app.balance.TestSession
import app.login2.UserService
import app.login2.UserSession
import app.net.ApiHolder
import backend.BackendRule
import backend.UserServiceHandler
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BasicInfoSaveTest {
    @get:Rule
    val server = BackendRule()

    /**
     * H10: name, gender and birthday are saved and the session takes the server's answer (age included);
     * a later save of the gender alone leaves the name, as an empty name is never sent.
     */
    @Test
    fun savedBasicInfoReachesTheSessionAndAnEmptyNameIsKept() {
        val me = TestSession.signIn("basic-info")
        val vm = BasicInfoViewModel(ApiHolder.api.create(UserService::class.java))
        BasicInfoViewModel.updateBasicInfo(vm, "Ann", 0, "2000-01-02")
        TestSession.idleUntil { vm.saveResult.value == true }
        assertEquals("Ann", UserSession.userInfo.nickname)
        assertEquals("2000-01-02", UserSession.userInfo.birthday)
        assertEquals(0, UserSession.userInfo.gender)

        vm.saveResult.value = null
        BasicInfoViewModel.updateBasicInfo(vm, "", 1, null)
        TestSession.idleUntil { vm.saveResult.value == true }
        assertEquals("Ann", server.backend.handler<UserServiceHandler>().userInfo(me)["nickname"])
        assertEquals(1, UserSession.userInfo.gender)
    }
}
