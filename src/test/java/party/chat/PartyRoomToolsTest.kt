package party.chat

import android.Manifest
import android.app.Application
import app.files.DialogUtils
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.oblavex.partymusic.MusicInfo
import party.music.PartyMusicFragment
import party.music.PlayListFragment
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.dialog.CommonDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config2.SettingsReader
import imageloader.ImagePreloader
import app.balance.AccountManager
import app.gift.ui.GiftDialogFragment
import app.party.ui.CountdownDialog
import app.party.ui.RedPacketRainDialogFragment
import androidx.fragment.app.FragmentActivity
import com.zenretix.nearby.party.entity.CloseCounterBean
import org.robolectric.Robolectric
import app.gift.ui.GiftApi
import app.login2.TestAccounts
import app.net.ApiHolder
import kotlinx.coroutines.runBlocking
import app.ui.hiltlegacy.RoomMenuFragment
import backend.BalanceHandler
import backend.ConfigHandler
import com.google.gson.JsonParser
import com.zenretix.nearby.party.dialogs.RedPacketRainDialog
import com.zenretix.nearby.party.dialogs.RedPacketRainView
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import app.party3.ChatManager
import app.party3.PartyRoomManager
import com.zenretix.nearby.party.feature.store.StoreActivity
import backend.BackendRule
import backend.PartyHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import party.room.RoomScreens

/** D26-D34, D37: what a room offers beyond seats and chat, from its own screen. */
@RunWith(AndroidJUnit4::class)
class PartyRoomToolsTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var me = 0L
    private var ann = 0L
    private lateinit var party: PartyHandler

    @Before
    fun signIn() {
        ann = TestAccounts.signIn("Ann").user_id
        me = RoomScreens.signIn("tools")
        party = server.backend.handler()
    }

    @After
    fun leave() = RoomScreens.closeAll()

    private fun enter(room: PartyHandler.Room) = RoomScreens.open(RoomScreens.start(), room.id)

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theMoreMenuOfAListenerOffersTheStoreButNoRoomTools() {
        val screen = enter(party.createRoom(1, "Friday"))
        screen.binding.partyMenu.performClick()
        compose.onNodeWithText("More").assertExists()
        assertTrue(!shown("Room Tools"))
        compose.onNodeWithText("Store").performClick()
        assertEquals(StoreActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun theHostTurnsTheCounterOnAndOffAndTheRoomSeesWhatEachSeatCounted() {
        val room = party.createRoom(me, "Mine").apply { seats[1].userId = ann }
        val screen = enter(room)
        val session = PartyRoomManager.getInstance().room!!
        ChatManager.takeMicFromInvite(session, screen, 0)
        TestSession.idleUntil { session.isCurrentUserOnMic() }

        screen.binding.partyMenu.performClick()
        compose.onNodeWithText("Counter").performClick()
        // The room hears of the counter before the menu has the server's answer, which closes it.
        TestSession.idleUntil { session.room.counter_status && screen.supportFragmentManager.fragments.none { it is RoomMenuFragment } }
        assertTrue(room.counterOn)
        server.backend.handler<BalanceHandler>().add(me, 10)
        runBlocking { ApiHolder.api.create(GiftApi::class.java).sendGift(mapOf("receiver_uids" to listOf(ann), "resource_unique_key" to "heart", "resource_num" to 1, "room_id" to room.id.toLong())) }

        screen.binding.partyMenu.performClick()
        compose.onNodeWithText("Counter").performClick()
        TestSession.idleUntil { screen.supportFragmentManager.fragments.any { it is CommonDialog } }
        screen.supportFragmentManager.fragments.first { it is CommonDialog }.requireView().findViewById<android.view.View>(com.zenretix.app.R.id.ok).performClick()
        TestSession.idleUntil { screen.supportFragmentManager.fragments.any { it is CountdownDialog } }
        assertTrue(!room.counterOn)
        // Most first: Ann's heart above my nothing.
        val first = TestSession.shown(compose, "Ann").fetchSemanticsNode().positionInRoot.y
        assertTrue(first < compose.onNodeWithText("tools").fetchSemanticsNode().positionInRoot.y)
        compose.onNodeWithText("10").assertExists()
    }

    /** The list shown as the counter closes, when the app goes to the background before its countdown ends, closes at
     * the end without crashing the app. */
    @Test
    fun theClosedCountersListEndsInTheBackgroundWithoutACrash() {
        Robolectric.buildActivity(FragmentActivity::class.java).setup().use { page ->
            DialogUtils.showDialogSafely(page.get(), CountdownDialog().also {
                it.closeCounters = listOf(CloseCounterBean("2", "2", "Ann", "", 10))
            })
            ShadowLooper.idleMainLooper()
            TestSession.shown(compose, "OK(5s)")
            // to the background: the screen's state is saved
            page.pause().stop()
            ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS)
            page.start().resume()
            ShadowLooper.idleMainLooper()
            assertTrue(page.get().supportFragmentManager.fragments.none { it is CountdownDialog })
        }
    }

    @Test
    fun aSeatShowsItsUsersNameAndWithTheCounterOnWhatTheGiftsToThemCounted() {
        val room = party.createRoom(me, "Mine").apply { seats[1].userId = ann; counterOn = true }
        val seat = enter(room).binding.micLayout.avatarViews[1].binding!!
        TestSession.idleUntil { seat.name.text == "Ann" }
        assertEquals("0", seat.receiveGift.text)
        server.backend.handler<BalanceHandler>().add(me, 10)
        runBlocking { ApiHolder.api.create(GiftApi::class.java).sendGift(mapOf("receiver_uids" to listOf(ann), "resource_unique_key" to "heart", "resource_num" to 1, "room_id" to room.id.toLong())) }
        // The room hears of the new count.
        TestSession.idleUntil { seat.receiveGift.text == "10" }
    }

    @Test
    fun onTheMicTheSoundEffectsPanelPlaysATappedEffectAndTurningItOffClosesIt() {
        val screen = enter(party.createRoom(me, "Mine"))
        val session = PartyRoomManager.getInstance().room!!
        ChatManager.takeMicFromInvite(session, screen, 0)
        TestSession.idleUntil { session.isCurrentUserOnMic() && SettingsReader.getJSONArray("sound_effect").length() > 0 }

        screen.binding.partyMenu.performClick()
        compose.onNodeWithText("Sound Effect").performClick()
        val list = screen.binding.soundEffect.soundEffect.binding.recyclerView
        TestSession.idleUntil { list.childCount == 3 && ImagePreloader.getCachedFile("effects/drum.wav") != null }
        assertEquals("Drum", list.getChildAt(2).findViewById<TextView>(com.zenretix.app.R.id.tv_name).text)
        list.getChildAt(2).performClick()
        val engine = session.rtcManager.rtcEngine!!
        assertEquals(mapOf(2 to ImagePreloader.getCachedFile("effects/drum.wav")!!.path), engine.effectsPlaying)

        screen.binding.partyMenu.performClick()
        compose.onNodeWithText("Sound Effect").performClick()
        TestSession.idleUntil { screen.binding.soundEffect.root.visibility == View.GONE }
        assertTrue(engine.effectsPlaying.isEmpty())
    }

    @Test
    fun theMusicListsVolumeBarShowsTheVolumeTheFirstSongSets() {
        val screen = enter(party.createRoom(1, "Friday"))
        val session = PartyRoomManager.getInstance().room!!
        ChatManager.takeMicFromInvite(session, screen, 2)
        TestSession.idleUntil { session.isCurrentUserOnMic() }
        val player = session.audioMixer!!
        val song = MusicInfo("content://media/external/audio/media/7", "/sdcard/Music/a.mp3", "A", "B", "", false)
        player.playlist += song
        // The engine's volume as an earlier drag of the bar left it.
        player.setVolume(80, true)
        // What the menu's "Music" opens (on its device-music page, allowed to read it); its playlist page holds the volume bar.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val sheet = PlayListFragment()
        DialogUtils.showDialog(screen, sheet)
        ShadowLooper.idleMainLooper()
        sheet.binding!!.viewPager.setCurrentItem(0, false)
        TestSession.idleUntil { sheet.childFragmentManager.fragments.any { it is PartyMusicFragment && it.isResumed } }
        val list = sheet.childFragmentManager.fragments.first { it is PartyMusicFragment } as PartyMusicFragment
        var shown = -1f
        list.binding.seekbar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) { shown = leftValue }
            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
        })

        player.play(song)
        ShadowLooper.idleMainLooper()
        assertEquals(50f, shown)
    }

    /** The rain's settings, served and read as the app reads them. */
    private fun rainOpen() {
        server.backend.handler<ConfigHandler>().set("red_packet_rain_conf", JsonParser.parseString("""{"is_open_conf":{"ph":true}}"""))
        TestSession.fetchSettings { RedPacketRainDialog.RedPacketRainConfig.isOpen() }
    }

    @Test
    @Config(qualifiers = "h800dp") // the sheet is 650 dp high: its Send button lies below a default screen
    fun aRedPacketRainSentFromTheMenuIsPaidAndCountsDownInTheRoom() {
        rainOpen()
        val room = party.createRoom(1, "Friday")
        val screen = enter(room)
        server.backend.handler<BalanceHandler>().add(me, 700)
        AccountManager.loadBalance()
        TestSession.idleUntil { AccountManager.balanceLiveData.value?.balance == 700 }

        screen.binding.partyMenu.performClick()
        compose.onNodeWithText("Red Packet").performClick()
        compose.onNodeWithText("Send").performClick()
        TestSession.idleUntil { room.rains.isNotEmpty() }
        TestSession.idleUntil { screen.binding.flRedPacket.visibility == View.VISIBLE }
        // The sheet closes once the server's answer is in.
        TestSession.idleUntil { screen.supportFragmentManager.fragments.none { it is RedPacketRainDialogFragment } }
        assertEquals(600, room.rains.values.single().coins)
        assertEquals(100, server.backend.handler<BalanceHandler>().balanceOf(me))
    }

    @Test
    fun aPendingRainIsListedThenFallsAndWhatICatchIsSettledIntoMyWallet() {
        rainOpen()
        party.rainSeconds = 3
        val room = party.createRoom(1, "Friday")
        // Ann's rain, pending in the room: entering, the app asks for the pending ones.
        val rain = PartyHandler.Rain("r1", ann, 1000, "Luck", System.currentTimeMillis() + 60_000)
        room.rains[rain.id] = rain
        val screen = enter(room)
        TestSession.idleUntil { screen.binding.flRedPacket.visibility == View.VISIBLE }
        screen.binding.flRedPacket.performClick()
        compose.onNodeWithText("Sent by Ann").assertExists()
        compose.onNodeWithText("Luck").assertExists()
        compose.onNodeWithText("1000").assertExists()

        party.fall(room, rain)
        var dialog: RedPacketRainDialog? = null
        TestSession.idleUntil {
            dialog = screen.supportFragmentManager.fragments.filterIsInstance<RedPacketRainDialog>().firstOrNull()
            dialog?.viewBinding != null
        }
        // I tap the first packet that falls.
        dialog!!.viewBinding!!.rainView.skyLayer!!.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                if (child is RedPacketRainView.RainDrop && me !in rain.collected) parent.post { child.clickArea!!.performClick() }
            }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        TestSession.idleUntil { me in rain.collected }
        assertEquals(500, server.backend.handler<BalanceHandler>().balanceOf(me))
        TestSession.idleUntil { dialog!!.viewBinding!!.resultView.visibility == View.VISIBLE }
    }

    @Test
    fun theFirstRoomOfTheDayOffersFreeCoinsOnceAndTheClaimReachesTheWallet() {
        enter(party.createRoom(1, "Friday"))
        compose.onNodeWithText("+10").assertExists()
        compose.onNodeWithText("Claim").performClick()
        TestSession.idleUntil { ShadowToast.showedToast("Claimed successfully") }
        assertEquals(10, server.backend.handler<BalanceHandler>().balanceOf(me))

        PartyRoomManager.getInstance().room?.let { PartyRoomManager.getInstance().leaveRoom(it, 1) }
        val again = enter(party.createRoom(3, "Saturday"))
        assertTrue(again.supportFragmentManager.fragments.none { it is GiftDialogFragment })
    }
}
