package com.zenretix.nearby.app.profile.viewmodels

import androidx.compose.runtime.mutableIntStateOf
import app.balance.TestSession
import app.login2.UserService
import app.login2.UserSession
import app.net.ApiHolder
import app.profile.DeletePhotoListener
import app.profile.callbacks.AckVipNotifyJob
import app.profile.callbacks.ResetFlagAction
import app.profile.callbacks.VipDotCallback
import app.profile.callbacks.VipNotifyFetcher
import backend.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {
    @get:Rule
    val server = BackendRule()

    /**
     * H3/H4: the bio and relationship-goal editors save through updateInfo: what is saved comes back into the
     * profile and the session; a goal the server refuses leaves the saved one.
     */
    @Test
    fun editsAreSavedAndARefusedOneKeepsTheStoredProfile() {
        TestSession.signIn("profile-editor")
        val vm = ProfileViewModel(ApiHolder.api.create(UserService::class.java))
        vm.updateInfo(mapOf("bio" to "Hello there"))
        TestSession.idleUntil { vm.userInfo.value?.bio == "Hello there" }
        assertEquals("Hello there", UserSession.userInfo.bio)

        vm.updateInfo(mapOf("relationship_goal_id" to "302"))
        TestSession.idleUntil { vm.userInfo.value?.relationship_goal?.tag_name == "Chatting" }

        vm.updateInfo(mapOf("relationship_goal_id" to "999"))
        TestSession.idleUntil { vm.errorLiveData.value != null }
        assertEquals("Chatting", UserSession.userInfo.relationship_goal?.tag_name)
        assertEquals("Hello there", vm.userInfo.value?.bio)
    }

    /** H1: the "me" tab shows the stored profile at once, then the server's. */
    @Test
    fun theProfileTabShowsTheStoredProfileThenTheServers() {
        val me = TestSession.signIn("profile-owner")
        val service = ApiHolder.api.create(UserService::class.java)
        runBlocking { service.updateProfile(me, mapOf("bio" to "From the server")) }
        val vm = ProfileViewModel(service)
        vm.refreshUser()
        assertEquals("", vm.userInfo.value?.bio)
        TestSession.idleUntil { vm.userInfo.value?.bio == "From the server" }
        assertEquals("From the server", UserSession.userInfo.bio)
    }

    /** H2: the photo grid: a photo saved to a slot shows in the profile, and the delete dialog's delete removes it. */
    @Test
    fun aPhotoIsSavedToItsSlotAndDeleted() {
        TestSession.signIn("photo-owner")
        val vm = ProfileViewModel(ApiHolder.api.create(UserService::class.java))
        val state = mutableIntStateOf(1)
        vm.updatePicInfo(2, "photos/two.jpg", state, 1)
        TestSession.idleUntil { state.intValue == 2 }
        val image = UserSession.userInfo.profile_images!!.single()
        assertEquals(2L to "photos/two.jpg", image.image_id to image.file_id)

        DeletePhotoListener(vm, image).onCancel()
        TestSession.idleUntil { vm.userInfo.value?.profile_images?.isEmpty() == true }
        assertEquals(emptyList<Any>(), UserSession.userInfo.profile_images)
    }

    /** I14: the VIP card's red dot: shown until the card is opened, which acknowledges it at the server. */
    @Test
    fun theVipDotShowsUntilTheVipCardIsOpened() {
        TestSession.signIn("vip-dot")
        val vm = ProfileViewModel(ApiHolder.api.create(UserService::class.java))
        vm.requestWithResult(VipNotifyFetcher(vm), VipDotCallback(vm), null)
        TestSession.idleUntil { vm.busy.value == true }

        vm.request(ResetFlagAction(vm), AckVipNotifyJob(vm))
        TestSession.idleUntil { vm.busy.value == false }
        vm.busy.value = true
        vm.requestWithResult(VipNotifyFetcher(vm), VipDotCallback(vm), null)
        TestSession.idleUntil { vm.busy.value == false }
    }
}
