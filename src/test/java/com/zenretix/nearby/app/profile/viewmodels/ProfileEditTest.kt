package com.zenretix.nearby.app.profile.viewmodels

import android.app.Application
import android.graphics.Bitmap
import android.text.format.DateFormat
import android.view.View
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.balance.TestSession
import app.dialog.CommonDialog
import app.login2.TestAccounts
import app.login2.UserService
import app.login2.UserSession
import app.net.ApiHolder
import app.profile.callbacks.AckVipNotifyJob
import app.profile.callbacks.ResetFlagAction
import app.profile.callbacks.VipDotCallback
import app.profile.callbacks.VipNotifyFetcher
import backend.BackendRule
import backend.UserServiceHandler
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.zenretix.app.R
import com.zenretix.nearby.app.MainActivity
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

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

    /**
     * The "me" tab of the main screen, for a user signed in as [account] (registered with an avatar, as the photo step
     * does) whose profile holds [elsewhere] at the server (changed on another device).
     */
    private fun meTab(account: String, elsewhere: Map<String, Any> = emptyMap(), block: (Long, MainActivity) -> Unit) {
        val me = TestAccounts.signIn(account).user_id
        val service = ApiHolder.api.create(UserService::class.java)
        UserSession.userInfo = runBlocking {
            service.initializeUser(mapOf("profile_images" to listOf(mapOf("image_id" to 0, "file_id" to "avatar.jpg")))).data!!
                .also { if (elsewhere.isNotEmpty()) service.updateProfile(me, elsewhere) }
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var main: MainActivity
            scenario.onActivity { main = it.apply { binding.naviTabView.setTabByPageName("me") } }
            block(me, main)
        }
    }

    /** H1: the "me" tab shows the server's profile (a bio set elsewhere) and the day the account was made. */
    @Test
    fun theProfileTabShowsTheServersProfileAndJoinDate() = meTab("profile-owner", mapOf("bio" to "From the server")) { me, _ ->
        val created = server.backend.handler<UserServiceHandler>().userInfo(me)["created_ts"] as Long
        TestSession.shown(compose, "Joined " + DateFormat.getDateFormat(ApplicationProvider.getApplicationContext()).format(Date(created * 1000)))
        TestSession.shown(compose, "From the server")
    }

    /**
     * H2/H12: the photo grid: a photo picked for an empty slot is added beside the avatar; the avatar's edit icon
     * replaces the avatar, a photo's delete icon deletes that photo.
     */
    @Test
    fun aPickedPhotoIsAddedBesideTheAvatarAndReplaceAndDeleteActOnTheirOwn() = meTab("photo-owner") { me, main ->
        fun photos() = (server.backend.handler<UserServiceHandler>().userInfo(me)["profile_images"] as List<*>)
            .map { (it as Map<*, *>)["image_id"] to it["file_id"] }
        fun pick() = SelectorProviders.getInstance().run {
            val photo = File(ApplicationProvider.getApplicationContext<Application>().cacheDir, "picked.png")
            photo.outputStream().use { Bitmap.createBitmap(3, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { cutPath = photo.path }))
            destroy()
        }
        // the gallery opens on no tap within 600 ms of the device's start or its last tap: a second passes before each
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        TestSession.shown(compose, "Daily Life").performClick()
        pick()
        TestSession.idleUntil { photos().size == 2 }
        val added = photos()[1].second
        assertEquals(listOf(1L to "avatar.jpg", 2L to added), photos())

        // the corner icons of the filled slots: the avatar's edit, the photo's delete; each asks first
        fun tapIcon(slot: Int) {
            TestSession.idleUntil { icons().size == 2 }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            compose.onNode(SemanticsMatcher("icon $slot") { it.id == icons()[slot].id }).performClick()
            TestSession.shown<CommonDialog>(main).requireView().findViewById<View>(R.id.cancel).performClick()
        }
        tapIcon(0)
        pick()
        TestSession.idleUntil { photos()[0].second != "avatar.jpg" }
        assertEquals(listOf(1L, 2L to added), listOf(photos()[0].first, photos()[1]))
        tapIcon(1)
        TestSession.idleUntil { photos().size == 1 }
        assertEquals(1L, photos()[0].first)
    }

    /** The small icons on the profile's page (not on the dialogs over it): the filled slots' corner icons. */
    private fun icons() = compose.onAllNodes(hasClickAction() and hasContentDescription("") and hasAnyAncestor(hasScrollAction()))
        .fetchSemanticsNodes().filter { it.size.width < 50 }.sortedBy { it.boundsInRoot.left }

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
