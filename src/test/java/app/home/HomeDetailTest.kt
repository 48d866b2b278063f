package app.home

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.EditText
import android.location.Location
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.balance.TestSession.idleUntil
import app.config2.ConfigModel
import app.config2.ConfigReader
import app.config2.SettingsReader
import app.location.CurrentLocationHolder
import app.files.KvStore
import app.login2.GuestFragment
import app.login2.TestAccounts
import app.login2.UserSession
import app.priletra.ChatGuideDialog
import app.priletra.FilterGuideDialog
import app.priletra.FullScreenGuideDialog
import app.priletra.ProfileImageDialog
import app.vip.ui.ChatLimitDialog
import backend.OssHandler
import backend.BackendRule
import backend.ConfigHandler
import backend.LocationApiHandler
import backend.NimiApiHandler
import backend.UserServiceHandler
import backend.VoiceCallApiHandler
import com.zenretix.app.R
import app.chat2.NoopCallBack
import com.hyphenate.chat.EMClient
import com.google.gson.JsonParser
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.app.login.entity.UserConfigBean
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel
import app.party3.PartyRoomManager
import app.config2.ConfigApi
import app.net.ApiHolder
import backend.PartyHandler
import kotlinx.coroutines.runBlocking
import party.room.RoomScreens
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The user detail cards opened from the home list (C2), their chat entry (C4) and its VIP upsell (I13), the guides (C6), the guest's photo (C8). */
@RunWith(AndroidJUnit4::class)
class HomeDetailTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var me = 0L
    private lateinit var home: MainActivity

    /** Signed in, with three others nearby: ids 1..3, named u1..u3, aged 21..23, nearest first. */
    @Before
    fun nearbyUsers() {
        TestAccounts.signedOut()
        me = TestAccounts.signIn("me").user_id
        val positions = server.backend.handler<LocationApiHandler>().positions
        positions[me] = 14.5 to 121.0
        for (id in 1L..3L) {
            server.backend.handler<NimiApiHandler>().profiles[id] = NimiApiHandler.Profile("u$id", 20 + id.toInt(), 0)
            positions[id] = 14.5 + id * 0.001 to 121.0
        }
    }

    @After
    fun clear() {
        RoomScreens.closeAll()
        EMClient.getInstance().logout(false)
        ConfigReader.cache = JSONObject()
        SettingsReader.cache = JSONObject()
        ConfigModel.userConfig = UserConfigBean()
        NearbyUserDetailFragment.detailList.clear()
        NearbyUserDetailFragment.currentUser = null
        NearbyUserDetailFragment.pageSource = ""
        CurrentLocationHolder.currentLocation = null
    }

    /** Runs [block] on the home tab once its list is there. */
    private fun onHome(block: () -> Unit) = ActivityScenario.launch(MainActivity::class.java).use { scenario ->
        scenario.onActivity { home = it }
        ShadowLooper.idleMainLooper()
        val list = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        idleUntil { list.homeViewModel.listReady.value == true }
        ShadowLooper.idleMainLooper()
        block()
    }

    private inline fun <reified T : Fragment> shown(): T? = home.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isAdded }

    /** Taps [name]'s card in the home list; returns the detail pager it opens. */
    private fun openCard(name: String): NearbyUserDetailFragment {
        compose.onNodeWithText(name).performClick()
        idleUntil { shown<NearbyUserDetailFragment>() != null }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        return shown()!!
    }

    /** The round entries at the foot of the card of the user aged [age], left to right: chat, then room. */
    private fun entries(age: Int) = compose.onAllNodes(hasClickAction() and hasContentDescription("") and
        !SemanticsMatcher.keyIsDefined(androidx.compose.ui.semantics.SemanticsProperties.Text) and hasAnyAncestor(hasText("$age")))
        .fetchSemanticsNodes().groupBy { it.boundsInRoot.bottom }.maxBy { it.key }.value.sortedBy { it.boundsInRoot.left }

    private fun tap(node: androidx.compose.ui.semantics.SemanticsNode) {
        compose.onAllNodes(SemanticsMatcher("node ${node.id}") { it.id == node.id }).onFirst().performClick()
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
    }

    /** The next screen started of [screen]'s class. */
    private fun started(screen: Class<*>): Intent? = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }

    /** C2: a tapped card opens the pager on that user, with the home list's users to swipe through. */
    @Test
    fun tappingACardOpensTheDetailPagerOnThatUser() = onHome {
        val detail = openCard("u2")
        val state = detail.detailViewModel.listState.value!!
        assertEquals(listOf(1L, 2L, 3L), state.items.map { it.user_id })
        assertEquals(1, state.currentPosition)
        assertTrue(entries(22).isNotEmpty())
    }

    /** C2: where the settings say so (mode 2), the card of a user more than 50 km away names their city, as the list does. */
    @Test
    fun aFarUsersCardNamesTheirCity() {
        TestSession.serve("""{"ab_settings":{"asr":{"enableDistanceDisplay":2}}}""") { SettingsReader.getInt("ab_settings.asr.enableDistanceDisplay", 0) == 2 }
        server.backend.handler<NimiApiHandler>().profiles[4L] = NimiApiHandler.Profile("u4", 24, 0, city = "Baguio")
        server.backend.handler<LocationApiHandler>().positions[4L] = 15.1 to 121.0
        CurrentLocationHolder.onLocationChanged(Location("network").apply { latitude = 14.5; longitude = 121.0 })
        onHome {
            openCard("u4")
            // The list's cell and the card.
            compose.onAllNodesWithText("Baguio").assertCountEquals(2)
        }
    }

    /** C4: the card's chat entry opens the chat with that user's conversation. */
    @Test
    fun theChatEntryOpensTheChatWithTheCardsUser() = onHome {
        openCard("u2")
        tap(entries(22).first())
        val chat = started(ChatActivity::class.java)!!
        assertEquals("u2", chat.getStringExtra("conversationId"))
        assertEquals("nearby_user_detail", chat.getStringExtra("fromSource"))
    }

    /** I13: with VIP on, a card's chat greets its user while under the server's daily greetings; past them, the VIP upsell shows and closes the chat. */
    @Test
    fun pastTheGreetingLimitTheCardsChatShowsTheVipUpsell() {
        TestSession.serve("""{"ab_settings":{"asr":{"enableNIMIVIP":true}}}""") { ConfigReader.getBoolean("ab_settings.asr.enableNIMIVIP", false) }
        val greetings = server.backend.handler<VoiceCallApiHandler>().apply { dailyGreetings = 1 }
        // Signed in to IM too, as a signed-in start is (NimiApp).
        EMClient.getInstance().loginWithToken(UserSession.userInfo.hx_username, "t", NoopCallBack())
        onHome {
            openCard("u1")
            tap(entries(21).first())
            ActivityScenario.launch<ChatActivity>(started(ChatActivity::class.java)!!).use { scenario ->
                scenario.onActivity { chat ->
                    chat.chatFragment().findViewById<EditText>(R.id.et_sendmessage).setText("hi")
                    chat.chatFragment().findViewById<View>(R.id.btn_send).performClick()
                }
                idleUntil { greetings.greeted[me] == setOf(1L) }
            }
            shown<NearbyUserDetailFragment>()!!.dismiss()
            openCard("u2")
            tap(entries(22).first())
            ActivityScenario.launch<ChatActivity>(started(ChatActivity::class.java)!!).use { scenario ->
                lateinit var chat: ChatActivity
                scenario.onActivity { chat = it }
                val upsell = TestSession.shown<ChatLimitDialog>(chat)
                assertTrue(upsell.vipAccostableInfo.is_vip_limit)
                upsell.onClose()
                assertTrue(chat.isFinishing)
            }
        }
    }

    /** I13: when the chat is recreated (turned) under the VIP upsell, the upsell shows once again and still closes the
     * chat, instead of crashing the app. */
    @Test
    fun theVipUpsellShowsOnceAgainWhenItsChatIsRecreated() {
        TestSession.serve("""{"ab_settings":{"asr":{"enableNIMIVIP":true}}}""") { ConfigReader.getBoolean("ab_settings.asr.enableNIMIVIP", false) }
        server.backend.handler<VoiceCallApiHandler>().dailyGreetings = 0
        EMClient.getInstance().loginWithToken(UserSession.userInfo.hx_username, "t", NoopCallBack())
        onHome {
            openCard("u2")
            tap(entries(22).first())
            ActivityScenario.launch<ChatActivity>(started(ChatActivity::class.java)!!).use { scenario ->
                lateinit var chat: ChatActivity
                scenario.onActivity { chat = it }
                TestSession.shown<ChatLimitDialog>(chat)
                scenario.recreate()
                scenario.onActivity { chat = it }
                val upsell = TestSession.shown<ChatLimitDialog>(chat)
                ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
                assertEquals(listOf(upsell), chat.supportFragmentManager.fragments.filterIsInstance<ChatLimitDialog>())
                assertTrue(upsell.vipAccostableInfo.is_vip_limit)
                upsell.onClose()
                assertTrue(chat.isFinishing)
            }
        }
    }

    /** C5: where the viewer shows rooms, the card of a user in a room has a room entry that joins that room and opens it. */
    @Test
    fun theRoomEntryJoinsTheCardUsersRoom() {
        val room = server.backend.handler<PartyHandler>().createRoom(2L, "Friday").apply { members += 2L }
        runBlocking { ApiHolder.api.create(ConfigApi::class.java).updateUserConfig(mapOf("enable_show_room_in_real" to true)) }
        ConfigModel.fetchUserConfig()
        idleUntil { ConfigModel.userConfig.enable_show_room_in_real }
        TestSession.startFacebookSdk()
        onHome {
            openCard("u2")
            tap(entries(22).last())
            val screen = RoomScreens.started()
            assertEquals(room.id, PartyRoomManager.getInstance().room!!.room.id)
            assertTrue(me in room.members)
            assertEquals("nearby_real", screen.intent.getStringExtra("source"))
            assertEquals("2", screen.intent.getStringExtra("tracking_user_id"))
        }
    }

    /** C6: the filter guide on the first home, the swipe and chat guides on the first cards; none a second time. */
    @Test
    fun theGuidesShowOnceEach() {
        onHome {
            assertTrue(shown<FilterGuideDialog>() != null)
            compose.onNodeWithText("Adjust the filter to find more friends!").performClick()
            ShadowLooper.idleMainLooper()
            assertNull(shown<FilterGuideDialog>())
            openCard("u1").dismiss()
            assertTrue(shown<FullScreenGuideDialog>() != null)
            assertTrue(shown<ChatGuideDialog>() != null)
            shown<FullScreenGuideDialog>()!!.dismiss()
            shown<ChatGuideDialog>()!!.dismiss()
            ShadowLooper.idleMainLooper()
        }
        onHome {
            openCard("u1")
            assertNull(shown<FilterGuideDialog>())
            assertNull(shown<FullScreenGuideDialog>())
            assertNull(shown<ChatGuideDialog>())
        }
    }

    /** C6: once the first card's photo has loaded, the profile-image guide shows a picture of that card, once. */
    @Test
    fun theProfileImageGuideShowsTheFirstCardOnceItsPhotoLoads() {
        val png = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        server.backend.handler<OssHandler>().objects["u1.png"] = OssHandler.StoredObject(png.toByteArray(), "image/png")
        server.backend.handler<NimiApiHandler>().profiles[1L] = NimiApiHandler.Profile("u1", 21, 0, "u1.png")
        onHome {
            // Robolectric draws no frames: the test draws the window, as the screen would, for the card's picture.
            idleUntil {
                home.window.decorView.run { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) }
                compose.mainClock.advanceTimeBy(50)
                shown<ProfileImageDialog>() != null
            }
            assertTrue(KvStore.getBoolean("home_list_guide_show", false))
        }
    }

    /** C8: a guest (no photo, where registration asks for one) is asked for a photo instead of the chat; with it, the chat opens. */
    @Test
    fun aGuestMustAddAPhotoBeforeChatting() {
        server.backend.handler<ConfigHandler>().set("ab_settings", JsonParser.parseString("""{"asr":{"registrationProcess":2}}"""))
        TestSession.fetchSettings { ConfigReader.getInt("ab_settings.asr.registrationProcess", 0) == 2 }
        onHome {
            openCard("u2")
            tap(entries(22).first())
            val guest = shown<GuestFragment>()!!
            compose.onNodeWithText("Please upload photos and go chat~").assertExists()
            assertNull(started(ChatActivity::class.java))
            // What the photo picker reports once the chosen photo is uploaded.
            ViewModelProvider(guest)[LoginViewModel::class.java].updatePicInfo(0, -1L, "guest.jpg", mutableIntStateOf(1), "nearby_guest") { _, _ -> }
            idleUntil { !UserSession.needsProfileImage() }
            assertEquals("guest.jpg", server.backend.handler<UserServiceHandler>().userInfo(me)["avatar_url"])
            guest.dismiss()
            ShadowLooper.idleMainLooper()
            tap(entries(22).first())
            assertEquals("u2", started(ChatActivity::class.java)!!.getStringExtra("conversationId"))
        }
    }
}
